/*
 * Shows a brief Android toast with the given message; the activities use it for ad and connection
 * notices.
 */
package com.garbetor.venezuela;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {
	
    public static void showToast(final Context context, final String message) {
   		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
   		
    }
}
