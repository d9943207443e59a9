// Stand-in for the StartApp ad SDK: the ad service is not rebuilt here, so init does nothing.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppSDK {
	
	/**
	 * Does nothing, unlike StartApp's init.
	 */
	public static void init(Context context, String appId, boolean returnAds) {
	}
}
