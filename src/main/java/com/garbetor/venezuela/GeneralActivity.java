/*
 * Shows a scrolling list of news-site tiles and opens the tapped site in WebActivity. onCreate
 * binds views and listeners, styles the tiles as bold, rounded grey boxes, and then initialises
 * the ad SDK. Each tile listener writes its address into the shared webIntent under "url" and
 * calls openSite. openSite advances an ad counter in the "ads" preferences file, which
 * MainActivity also uses, and then launches the page. The back image only finishes this activity.
 */
package com.garbetor.venezuela;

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

public class GeneralActivity extends AppCompatActivity {
	
	private ScrollView scrollView;
	private ImageView backButton;
	
	private TextView headerTitle;
	private TextView nacionalView;
	private TextView iguanaView;
	private TextView aldiaView;
	private TextView globoView;
	private TextView ultimaView;
	private TextView talcualView;
	private TextView ndView;
	private TextView primiciasView;
	private TextView universalView;
	private TextView informe21View;
	private TextView year2001View;
	private TextView lavozView;
	private TextView primeraView;
	private TextView caraotaView;
	private TextView caracasView;
	private TextView ccsView;
	
	/**
	 * Holds the private "ads" preferences file. Its "ads" key stores the interstitial counter as a
	 * decimal string, which MainActivity sets to "0" on first launch.
	 */
	private SharedPreferences adPrefs;
	
	/**
	 * One Intent is reused by every tile. Each click overwrites its "url" extra just before
	 * openSite sends it, so only the address set by the latest click is carried.
	 */
	private Intent webIntent = new Intent();
	private LinearLayout headerBar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.general);
		
		// bindViews must run before setupViews, because setupViews dereferences the view fields
		// that bindViews assigns; in the other order it would throw NullPointerException.
		bindViews(savedInstanceState);
		setupViews();
		// The ad SDK is initialised here, once the layout is built; openSite later calls
		// StartAppAd.showAd.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
	}
	
	private void bindViews(Bundle savedInstanceState){
		final LinearLayout rootLayout = (LinearLayout) findViewById(R.id.linear1);
		headerBar = (LinearLayout) findViewById(R.id.barra);
		scrollView = (ScrollView) findViewById(R.id.vscroll1);
		final LinearLayout linear19Layout = (LinearLayout) findViewById(R.id.linear19);
		backButton = (ImageView) findViewById(R.id.imageview1);
		headerTitle = (TextView) findViewById(R.id.textview2);
		final LinearLayout linear2Layout = (LinearLayout) findViewById(R.id.linear2);
		final LinearLayout linear16Layout = (LinearLayout) findViewById(R.id.linear16);
		final TextView textview3View = (TextView) findViewById(R.id.textview3);
		final LinearLayout linear3Layout = (LinearLayout) findViewById(R.id.linear3);
		final LinearLayout linear4Layout = (LinearLayout) findViewById(R.id.linear4);
		final LinearLayout linear5Layout = (LinearLayout) findViewById(R.id.linear5);
		final LinearLayout linear6Layout = (LinearLayout) findViewById(R.id.linear6);
		final LinearLayout linear8Layout = (LinearLayout) findViewById(R.id.linear8);
		final LinearLayout linear9Layout = (LinearLayout) findViewById(R.id.linear9);
		final LinearLayout linear10Layout = (LinearLayout) findViewById(R.id.linear10);
		final LinearLayout linear11Layout = (LinearLayout) findViewById(R.id.linear11);
		nacionalView = (TextView) findViewById(R.id.textview_nacional);
		iguanaView = (TextView) findViewById(R.id.textview_iguana);
		aldiaView = (TextView) findViewById(R.id.textview_aldia);
		globoView = (TextView) findViewById(R.id.textview_globo);
		ultimaView = (TextView) findViewById(R.id.textview_ultima);
		talcualView = (TextView) findViewById(R.id.textview_talcual);
		ndView = (TextView) findViewById(R.id.textview_nd);
		primiciasView = (TextView) findViewById(R.id.textview_primicias);
		universalView = (TextView) findViewById(R.id.textview_universal);
		informe21View = (TextView) findViewById(R.id.textview_informe21);
		year2001View = (TextView) findViewById(R.id.textview_2001);
		lavozView = (TextView) findViewById(R.id.textview_lavoz);
		primeraView = (TextView) findViewById(R.id.textview_primera);
		caraotaView = (TextView) findViewById(R.id.textview_caraota);
		caracasView = (TextView) findViewById(R.id.textview_caracas);
		ccsView = (TextView) findViewById(R.id.textview_ccs);
		// Uses the same file name and key as MainActivity, so both activities read and write one
		// counter.
		adPrefs = getSharedPreferences("ads", MODE_PRIVATE);
		
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				finish();
			}
		});
		
		// Every tile listener follows this pattern: store the site address, then call openSite.
		// Adding a source needs a view id, a field, a listener, a font line and a background line.
		nacionalView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				webIntent.putExtra("url", "https://www.elnacional.com/");
				openSite();
			}
		});
		
		iguanaView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				webIntent.putExtra("url", "https://www.laiguana.tv/");
				openSite();
			}
		});
		
		aldiaView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				webIntent.putExtra("url", "https://noticialdia.com/");
				openSite();
			}
		});
		
		globoView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				webIntent.putExtra("url", "https://globovision.com/");
				openSite();
			}
		});
		
		ultimaView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				webIntent.putExtra("url", "https://ultimasnoticias.com.ve/");
				openSite();
			}
		});
		
		talcualView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				webIntent.putExtra("url", "https://talcualdigital.com/");
				openSite();
			}
		});
		
		ndView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				webIntent.putExtra("url", "https://www.noticierodigital.com/");
				openSite();
			}
		});
		
		primiciasView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				webIntent.putExtra("url", "https://primiciasuno.com/");
				openSite();
			}
		});
		
		universalView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				webIntent.putExtra("url", "https://www.eluniversal.com/");
				openSite();
			}
		});
		
		informe21View.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				webIntent.putExtra("url", "https://www.informe21.com/");
				openSite();
			}
		});
		
		year2001View.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				webIntent.putExtra("url", "https://2001online.com/");
				openSite();
			}
		});
		
		lavozView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				webIntent.putExtra("url", "https://diariolavoz.net/");
				openSite();
			}
		});
		
		primeraView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				webIntent.putExtra("url", "https://www.primerahora.com/");
				openSite();
			}
		});
		
		caraotaView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				webIntent.putExtra("url", "https://www.caraotadigital.net/");
				openSite();
			}
		});
		
		caracasView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				webIntent.putExtra("url", "https://noticiascaracas.com/amp/");
				openSite();
			}
		});
		
		ccsView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v){
				webIntent.putExtra("url", "https://www.senderosdeapure.net/?m=1");
				openSite();
			}
		});
	}
	
	/**
	 * Styles the views in a fixed order: tile fonts, tile backgrounds, then the header. All of
	 * these need the fields that bindViews filled.
	 */
	private void setupViews(){
		applyFonts();
		applyBackgrounds();
		
		// If the font file has no bold face, Android fakes one.
		headerTitle.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		
		// setElevation takes pixels, not dp, so the shadow under the header bar looks larger or
		// smaller depending on screen density.
		headerBar.setElevation(10);
		scrollView.setVerticalScrollBarEnabled(false);
	}
	
	/**
	 * Gives all sixteen tile views the same asset font in bold. createFromAsset is called once per
	 * view, so a missing or renamed font file makes the first call throw and stops onCreate.
	 */
	private void applyFonts(){
		
		nacionalView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		
		universalView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		
		aldiaView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		
		iguanaView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		
		ultimaView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		
		informe21View.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		
		ndView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		
		globoView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		
		talcualView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		
		year2001View.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		
		lavozView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		
		primeraView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		
		ccsView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		
		caraotaView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		
		caracasView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		
		primiciasView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
	}
	
	/**
	 * Advances the ad counter, shows an interstitial every second site opened, and then starts
	 * WebActivity with whatever "url" the caller just stored in webIntent.
	 */
	private void openSite(){
		// Count opened sites; every second one shows an interstitial ad and resets the counter
		adPrefs.edit().putString("ads", String.valueOf((long)(Double.parseDouble(adPrefs.getString("ads", "")) + 1.0d))).commit();
		// This is an exact string match. Only "2" shows the toast and the ad and then resets the
		// counter to "0", so the sequence of stored values is "1", "2" (ad, then reset to "0"),
		// "1" again.
		if(adPrefs.getString("ads", "").equals("2")){
			ToastHelper.showToast(getApplicationContext(), "Anuncio Publicitario");
			StartAppAd.showAd(this);
			adPrefs.edit().putString("ads", "0").commit();
		}
		
		// Catches values above 2 that the equality test misses. For example, a stored "5" becomes
		// "6" and is reset to "0" without showing an ad.
		if(Double.parseDouble(adPrefs.getString("ads", "")) > 2.0d){
			adPrefs.edit().putString("ads", "0").commit();
		}
		
		webIntent.setClass(getApplicationContext(), WebActivity.class);
		// With CLEAR_TOP, if a WebActivity is already in the task, the activities above it are
		// closed instead of a new copy being stacked on top.
		webIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(webIntent);
	}
	
	/**
	 * Creates a new GradientDrawable on each call, so no two views share one instance. It gives a
	 * flat #EEEEEE fill with 15-pixel corners and replaces any background set in the layout.
	 */
	private void applyRoundedBackground(View view){
		
		GradientDrawable drawable = new GradientDrawable();
		
		drawable.setColor(Color.parseColor("#EEEEEE"));
		
		drawable.setCornerRadius(15.0f);
		
		view.setBackground(drawable);
	}
	
	/**
	 * Applies the rounded background to the same sixteen tile views that applyFonts styles.
	 */
	private void applyBackgrounds(){
		
		applyRoundedBackground(nacionalView);
		
		applyRoundedBackground(universalView);
		
		applyRoundedBackground(aldiaView);
		
		applyRoundedBackground(iguanaView);
		
		applyRoundedBackground(ultimaView);
		
		applyRoundedBackground(informe21View);
		
		applyRoundedBackground(ndView);
		
		applyRoundedBackground(globoView);
		
		applyRoundedBackground(talcualView);
		
		applyRoundedBackground(year2001View);
		
		applyRoundedBackground(lavozView);
		
		applyRoundedBackground(primeraView);
		
		applyRoundedBackground(ccsView);
		
		applyRoundedBackground(caraotaView);
		
		applyRoundedBackground(caracasView);
		
		applyRoundedBackground(primiciasView);
	}
	
	/**
	 * Passes results to the superclass unchanged; no request code is handled here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
}
