/*
 * Keeps one static ad request shared by every caller, fills it with colour extras and an optional
 * location, and hands it to an ad view to load. initialize must run before loadAd for the colours
 * to be on the request.
 */
package vet.trivial;

import android.content.Context;
import android.location.Location;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.HashMap;
import java.util.Map;

public class MyAdManager {

    private static AdRequest adRequest = new AdRequest();
    
    static void initialize(Context ctx) {
        
    	// Setup the ad request.
    	Map<String, Object> extras = new HashMap<String, Object>();
    	// Background, top and border keys get colorbg; link, text and URL keys get colorfg.
    	String colorbg = "000000";
    	String colorfg = "ffffff";
    	extras.put("color_bg", colorbg);
    	extras.put("color_bg_top", colorbg);
    	extras.put("color_border", colorbg);
    	extras.put("color_link", colorfg);
    	extras.put("color_text", colorfg);
    	extras.put("color_url", colorfg);
    	adRequest.setExtras(extras);
    }
    
    static void setLocation(final Location location){
    	adRequest.setLocation(location);
    }
    
    static void loadAd(final AdView adView){    	
    	adView.loadAd(adRequest);
    }
}
