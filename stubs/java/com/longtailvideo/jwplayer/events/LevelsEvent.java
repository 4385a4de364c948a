// Stand-in for JW Player LevelsEvent (a parameter type only).
package com.longtailvideo.jwplayer.events;

public class LevelsEvent {
}
