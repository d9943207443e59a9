/*
 * Lists six entertainment and lifestyle sites and opens the chosen one in WebActivity, showing an
 * interstitial ad on every second opening. Each label's listener puts its site address into the
 * shared webIntent under "url" and then calls openWebPage. openWebPage updates a counter saved in
 * the "ads" preferences before it starts the web screen. onCreate calls bindViews before
 * setupViews because the styling reads the fields that bindViews fills.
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

public class ModaActivity extends AppCompatActivity {
	
	private LinearLayout topBar;
	private ScrollView scrollView;
	private ImageView backButton;
	private TextView titleView;
	private TextView salud180Label;
	private TextView rondaLabel;
	private TextView rvLabel;
	private TextView estampasLabel;
	private TextView nacionalLabel;
	private TextView vanidadesLabel;
	
	/**
	 * Private preferences file "ads", which holds the open counter under the key "ads" as a
	 * decimal string. The counter persists across restarts, so the every-second-page rhythm
	 * continues between sessions.
	 */
	private SharedPreferences adPrefs;
	/**
	 * Shared by all six listeners. The "url" extra is overwritten just before each openWebPage
	 * call, so WebActivity receives the address that was tapped last.
	 */
	private Intent webIntent = new Intent();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moda);
		bindViews(savedInstanceState);
		setupViews();
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
	}
	
	/**
	 * Loads the font asset again for each of the six site labels.
	 */
	private void applyFonts() {
		salud180Label.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		rondaLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		rvLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		estampasLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		nacionalLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		vanidadesLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
	}
	
	/**
	 * Worked example: a stored "0" becomes "1" and no ad shows. On the next call "1" becomes "2",
	 * so the toast and the ad show and the counter goes back to "0". The value is written through
	 * a long cast, so it has no decimal part and the string comparison with "2" can match.
	 */
	private void openWebPage() {
		// Counts opened pages and shows an ad on every second one
		adPrefs.edit().putString("ads", String.valueOf((long)(Double.parseDouble(adPrefs.getString("ads", "")) + 1))).commit();
		if (adPrefs.getString("ads", "").equals("2")) {
			ToastHelper.showToast(getApplicationContext(), "Anuncio Publicitario");
			StartAppAd.showAd(this);
			adPrefs.edit().putString("ads", "0").commit();
		}
		// Resets any stored value above 2 without showing an ad. For example, "5" is incremented
		// to "6" above and then set to "0" here.
		if (Double.parseDouble(adPrefs.getString("ads", "")) > 2) {
			adPrefs.edit().putString("ads", "0").commit();
		}
		// The web screen opens whether or not an ad was shown. setFlags replaces all flags, so
		// only CLEAR_TOP applies.
		webIntent.setClass(getApplicationContext(), WebActivity.class);
		webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(webIntent);
	}
	
	/**
	 * Puts a light grey background with 15 pixel corners directly on a label. A new drawable is
	 * made for each label.
	 */
	private void styleCard(View target) {
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.parseColor("#EEEEEE"));
		bg.setCornerRadius(15.0f);
		target.setBackground(bg);
	}
	
	private void styleCards() {
		styleCard(rondaLabel);
		styleCard(salud180Label);
		styleCard(estampasLabel);
		styleCard(rvLabel);
		styleCard(nacionalLabel);
		styleCard(vanidadesLabel);
	}
	
	private void bindViews(Bundle savedInstanceState) {
		LinearLayout root = findViewById(R.id.linear1);
		topBar = findViewById(R.id.barra);
		scrollView = findViewById(R.id.vscroll1);
		LinearLayout infoContainer = findViewById(R.id.linear10);
		backButton = findViewById(R.id.imageview1);
		titleView = findViewById(R.id.textview1);
		LinearLayout contentSection = findViewById(R.id.linear3);
		LinearLayout cardSection = findViewById(R.id.linear9);
		TextView subTitle = findViewById(R.id.textview2);
		LinearLayout row1 = findViewById(R.id.linear4);
		LinearLayout row2 = findViewById(R.id.linear5);
		LinearLayout row3 = findViewById(R.id.linear6);
		salud180Label = findViewById(R.id.textview_180);
		rondaLabel = findViewById(R.id.textview_ronda);
		rvLabel = findViewById(R.id.textview_rv);
		estampasLabel = findViewById(R.id.textview_estampas);
		nacionalLabel = findViewById(R.id.textview_nacional);
		vanidadesLabel = findViewById(R.id.textview_vanidades);
		
		// Opened before the listeners are attached, so adPrefs is set before any tap can reach
		// openWebPage.
		adPrefs = getSharedPreferences("ads", Activity.MODE_PRIVATE);
		
		// Finishing this screen returns to the screen that launched it.
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		
		salud180Label.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				webIntent.putExtra("url", "https://m.salud180.com/");
				openWebPage();
			}
		});
		
		rondaLabel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				webIntent.putExtra("url", "https://revistaronda.net");
				openWebPage();
			}
		});
		
		rvLabel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				webIntent.putExtra("url", "https://www.revistavenezolana.com/");
				openWebPage();
			}
		});
		
		estampasLabel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				webIntent.putExtra("url", "https://www.estampas.com/");
				openWebPage();
			}
		});
		
		nacionalLabel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				webIntent.putExtra("url", "https://www.elnacional.com/entretenimiento/");
				openWebPage();
			}
		});
		
		vanidadesLabel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				webIntent.putExtra("url", "https://www.vanidades.com/");
				openWebPage();
			}
		});
	}
	
	/**
	 * Applies the card backgrounds, then the label fonts, then the title font. It also lifts the
	 * top bar by 10 pixels and hides the scroll bar.
	 */
	private void setupViews() {
		styleCards();
		applyFonts();
		titleView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		topBar.setElevation(10.0f);
		scrollView.setVerticalScrollBarEnabled(false);
	}
	
	/**
	 * Only forwards to the superclass. No result is handled here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
