/*
 * Splash screen. It makes sure the shared "ads" counter exists and styles its two texts with the
 * block font. After two seconds it opens MenuActivity and closes itself. GeneralActivity depends
 * on the initial "0" stored here, because it parses the counter as a number.
 */
package com.garbetor.venezuela;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends AppCompatActivity {
	
	private TextView titleView;
	private TextView subtitleView;
	
	/**
	 * One Timer per activity instance. Its thread runs splashTask, and onDestroy cancels it.
	 */
	private Timer timer = new Timer();
	private TimerTask splashTask;
	private SharedPreferences adPrefs;
	
	private Intent launchIntent = new Intent();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		bindViews(savedInstanceState);
		scheduleSplash();
	}
	
	private void bindViews(Bundle savedInstanceState){
		final LinearLayout rootLayout = (LinearLayout) findViewById(R.id.linear1);
		final LinearLayout linear2Layout = (LinearLayout) findViewById(R.id.linear2);
		titleView = (TextView) findViewById(R.id.textview2);
		final ImageView iconView = (ImageView) findViewById(R.id.imageview1);
		subtitleView = (TextView) findViewById(R.id.textview1);
		adPrefs = getSharedPreferences("ads", MODE_PRIVATE);
	}
	
	private void scheduleSplash(){
		
		// Initialise the ad counter on first launch
		if(adPrefs.getString("ads", "").equals("")){
			// commit writes synchronously, so the value is stored before any later screen parses
			// it.
			adPrefs.edit().putString("ads", "0").commit();
		}
		subtitleView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		
		titleView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		
		// The task fires on the Timer's own thread, so the navigation is posted to the main thread
		// with runOnUiThread.
		splashTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						launchIntent.setClass(getApplicationContext(), MenuActivity.class);
						launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(launchIntent);
						// Finishing removes the splash from the back stack, so pressing Back in
						// the menu does not return to it.
						finish();
					}
				});
			}
		};
		// Runs once, after a 2000 ms delay.
		timer.schedule(splashTask, 2000);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A splash left before two seconds pass opens no menu.
		timer.cancel();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
