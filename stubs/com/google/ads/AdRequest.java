// Stand-in for the old com.google.ads SDK, which can't be had here: the members the app calls, no ad service.
package com.google.ads;

public class AdRequest {
	/** Why an ad was not received; the stand-in never fails, so it names no reason. */
	public enum ErrorCode {
	}
}
