// Stand-in for the YouTube Android Player API YouTubeInitializationResult (a parameter type only).
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
}
