// Stand-in for Facebook Audience Network AdView (a field type only).
package com.facebook.ads;

public class AdView {
}
