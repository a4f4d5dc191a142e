// Stand-in for the old com.google.ads SDK, which can't be had here: the members the app calls, no ad service.
package com.google.ads;

public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
