/*
 * Plain stand-in for the ad SDK's AdView (the real SDK is not served here): an empty view,
 * inflated from the layout, that keeps the last request it was asked to load and shows nothing.
 */
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

	public AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		this.request = request;
	}
}
