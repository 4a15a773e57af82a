/*
 * Plain stand-in for the ad SDK's AdRequest (the real SDK is not served here): it only keeps
 * what the app sets on it.
 */
package com.google.ads;

import android.location.Location;

import java.util.Map;

public class AdRequest {

	public Map<String, Object> extras;
	public Location location;

	public void setExtras(Map<String, Object> extras) {
		this.extras = extras;
	}

	public void setLocation(Location location) {
		this.location = location;
	}
}
