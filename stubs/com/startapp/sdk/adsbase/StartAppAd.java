// Stand-in for the StartApp ad SDK: the ad service is not rebuilt here, so no ad is shown.
package com.startapp.sdk.adsbase;

import android.content.Context;

public class StartAppAd {
	
	/**
	 * Shows nothing, unlike StartApp's showAd.
	 */
	public static void showAd(Context context) {
	}
}
