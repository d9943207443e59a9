/*
 * Shows a list of site labels and opens WebActivity with the tapped one's address. onCreate sets
 * the layout, then bindViews styles each label and hooks its tap, which stores the address on the
 * shared intent and calls openWebPage. That method steps a counter kept in the "ads" preferences
 * and then starts the page. Subclasses change only the constructor arguments.
 */
package com.garbetor.venezuela;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

/**
 * Lists economy sites. Each tap opens WebActivity with that site's URL and may show a full-screen
 * ad first. DeporteActivity is the same screen with its own layout and sites.
 */
public class EconomiaActivity extends AppCompatActivity {
	
	/**
	 * The layout resource that onCreate passes to setContentView.
	 */
	private final int layout;
	/**
	 * The label ids, each with the address at the same index in urls.
	 */
	private final int[] labelIds;
	private final String[] urls;
	
	/**
	 * Set in bindViews during onCreate, before any tap can call openWebPage.
	 */
	private SharedPreferences adPrefs;
	/**
	 * All labels share this intent. Each tap puts its own "url" extra before openWebPage starts it.
	 */
	private Intent webIntent = new Intent();
	
	public EconomiaActivity() {
		this(R.layout.economia,
				new int[] {R.id.textview_banca, R.id.textview_finanzas, R.id.textview_nacional},
				new String[] {"https://www.bancaynegocios.com/", "https://www.finanzasdigital.com/", "https://www.elnacional.com/economia/"});
	}
	
	/**
	 * Android creates the screen through its public no-argument constructor, so each subclass
	 * needs one that calls this.
	 */
	protected EconomiaActivity(int layout, int[] labelIds, String[] urls) {
		this.layout = layout;
		this.labelIds = labelIds;
		this.urls = urls;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(layout);
		bindViews(savedInstanceState);
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
	}
	
	/**
	 * Counts opened pages in the "ads" preferences and shows an ad on every second one, as
	 * ModaActivity does.
	 */
	private void openWebPage() {
		// The stored value must parse as a number, which the splash seeds as "0". It is written
		// back through a long, so 1 is stored as "1" and not "1.0", and the equals check below can
		// match. commit writes before returning, so the next read sees the new count.
		adPrefs.edit().putString("ads", String.valueOf((long)(Double.parseDouble(adPrefs.getString("ads", "")) + 1))).commit();
		// Trace from "0": the first tap stores "1" and opens the page with no ad; the second
		// stores "2", shows the toast and the ad, and resets the count to "0".
		if (adPrefs.getString("ads", "").equals("2")) {
			ToastHelper.showToast(getApplicationContext(), "Anuncio Publicitario");
			StartAppAd.showAd(this);
			adPrefs.edit().putString("ads", "0").commit();
		}
		// Catches a count above 2, which the equality check misses, so a stored "3" goes back to
		// "0".
		if (Double.parseDouble(adPrefs.getString("ads", "")) > 2) {
			adPrefs.edit().putString("ads", "0").commit();
		}
		webIntent.setClass(getApplicationContext(), WebActivity.class);
		// If a WebActivity is already in the task, the screens above it are closed before it gets
		// the intent.
		webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(webIntent);
	}
	
	/**
	 * Runs after setContentView, because every findViewById here reads the constructor's layout.
	 */
	private void bindViews(Bundle savedInstanceState) {
		LinearLayout topBar = findViewById(R.id.barra);
		ScrollView scrollView = findViewById(R.id.vscroll1);
		ImageView backButton = findViewById(R.id.imageview1);
		TextView titleView = findViewById(R.id.textview1);
		adPrefs = getSharedPreferences("ads", Activity.MODE_PRIVATE);
		
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		// Reads urls at each index of labelIds, so urls must be at least as long.
		for (int i = 0; i < labelIds.length; i++) {
			// A final local per pass, so each listener keeps its own address.
			final String url = urls[i];
			TextView label = findViewById(labelIds[i]);
			GradientDrawable bg = new GradientDrawable();
			bg.setColor(Color.parseColor("#EEEEEE"));
			bg.setCornerRadius(15.0f);
			label.setBackground(bg);
			label.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
			label.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// Replaces the previous tap's address on the shared intent.
					webIntent.putExtra("url", url);
					openWebPage();
				}
			});
		}
		titleView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		topBar.setElevation(10.0f);
		scrollView.setVerticalScrollBarEnabled(false);
	}
}
