/*
 * Shows the main menu of news categories and sends each tap to a screen for that category.
 * onCreate inflates the layout. bindViews then looks up the views and attaches the click
 * listeners, and setupStyles applies the font and the rounded panel backgrounds. setupStyles reads
 * the fields that bindViews fills, so this order must hold. Category taps all reuse the single
 * navIntent. The share button, the info button and the back key open a chooser or a dialog
 * instead.
 */
package com.garbetor.venezuela;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppSDK;

public class MenuActivity extends AppCompatActivity {
	
	private LinearLayout topBar;
	private ScrollView scrollView;
	private ImageView infoButton;
	private TextView titleView;
	private ImageView shareButton;
	private TextView subtitleView;
	private LinearLayout generalPanel;
	private LinearLayout regionalPanel;
	private TextView generalLabel;
	private TextView regionalLabel;
	private LinearLayout economiaPanel;
	private LinearLayout deportePanel;
	private TextView economiaLabel;
	private TextView deporteLabel;
	private LinearLayout celebridadPanel;
	private TextView celebridadLabel;
	
	/**
	 * Set only inside the share listener, where it is rebuilt on every tap.
	 */
	private String shareText = "";
	/**
	 * Shared by all five category listeners. Each listener overwrites the target class and the
	 * flags before starting it, so nothing from an earlier tap carries over.
	 */
	private Intent navIntent = new Intent();
	/**
	 * Reused on every rating press. Its action and data are set again each time.
	 */
	private Intent rateIntent = new Intent();
	/**
	 * Created once in bindViews and reconfigured on every back press. Each set call replaces the
	 * title, message or button from the previous press.
	 */
	private AlertDialog.Builder dialogBuilder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		bindViews(savedInstanceState);
		setupStyles();
		// Initialises the StartApp ad SDK for this activity with the given app id string, after
		// the views are bound and styled.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
	}
	
	/**
	 * Gives a panel a dark grey rounded background and a shadow elevation. Both numbers are cast
	 * to float and passed on without conversion, so the 5.0 and 20.0 from setupStyles reach
	 * setElevation and setCornerRadius as they are.
	 */
	private void styleCard(View target, double elevationDp, double radiusPx) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			target.setElevation((float) elevationDp);
		}
		// A new drawable is made on each call, so each panel owns its own background.
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.parseColor("#FF505050"));
		bg.setCornerRadius((float) radiusPx);
		target.setBackground(bg);
	}
	
	/**
	 * Inflates the info layout with no parent and shows it as the whole body of a new dialog. No
	 * buttons are added to it.
	 */
	private void showInfoDialog() {
		AlertDialog infoDialog = new AlertDialog.Builder(this).create();
		View infoView = getLayoutInflater().inflate(R.layout.info, null);
		infoDialog.setView(infoView);
		infoDialog.show();
	}
	
	/**
	 * Looks up every view in the menu layout. Only the views that other methods use are kept in
	 * fields; the rest stay local here. This must run after setContentView, or findViewById finds
	 * nothing and the listener setup below fails.
	 */
	private void bindViews(Bundle savedInstanceState) {
		LinearLayout root = findViewById(R.id.linear1);
		topBar = findViewById(R.id.barra);
		scrollView = findViewById(R.id.vscroll1);
		LinearLayout headerRow = findViewById(R.id.linear19);
		infoButton = findViewById(R.id.imageview8);
		titleView = findViewById(R.id.textview1);
		shareButton = findViewById(R.id.imageview1);
		LinearLayout card1 = findViewById(R.id.linear4);
		LinearLayout card1Inner = findViewById(R.id.linear17);
		LinearLayout card1Header = findViewById(R.id.linear15);
		LinearLayout card2 = findViewById(R.id.linear6);
		LinearLayout card1SubHeader = findViewById(R.id.linear5);
		LinearLayout card1SubSection = findViewById(R.id.linear11);
		subtitleView = findViewById(R.id.textview8);
		generalPanel = findViewById(R.id.panel_general);
		regionalPanel = findViewById(R.id.panel_regional);
		ImageView generalIcon = findViewById(R.id.imageview2);
		generalLabel = findViewById(R.id.textview2);
		ImageView regionalIcon = findViewById(R.id.imageview3);
		regionalLabel = findViewById(R.id.textview3);
		economiaPanel = findViewById(R.id.panel_economia);
		deportePanel = findViewById(R.id.panel_deporte);
		ImageView economiaIcon = findViewById(R.id.imageview4);
		economiaLabel = findViewById(R.id.textview4);
		ImageView deporteIcon = findViewById(R.id.imageview5);
		deporteLabel = findViewById(R.id.textview5);
		celebridadPanel = findViewById(R.id.panel_celebridad);
		LinearLayout card2SubSection = findViewById(R.id.linear14);
		ImageView celebridadIcon = findViewById(R.id.imageview7);
		celebridadLabel = findViewById(R.id.textview6);
		// The builder is kept for onBackPressed, which reconfigures it on each press.
		dialogBuilder = new AlertDialog.Builder(this);
		
		infoButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showInfoDialog();
			}
		});
		
		shareButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// ACTION_SEND with type text/plain lets any app that accepts plain text receive
				// the message. createChooser shows the app picker on every tap.
				shareText = "Hola, Descarga la aplicación *Periódicos Venezolanos*, navega por todos los periódicos mas reconocidos del pais desde la aplicación y mantente informado las 24 horas del día. \n *Descárgalo ahora gratis* \nhttps://play.google.com/store/apps/details?id=com.garbetor.venezuela";
				Intent share = new Intent(android.content.Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
				startActivity(Intent.createChooser(share, "Share using"));
			}
		});
		
		generalPanel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// setClass replaces the target left by any earlier tap. setFlags, unlike addFlags,
				// replaces all flags, so only CLEAR_TOP is set: if the category screen is already
				// in the task, the screens above it are cleared.
				navIntent.setClass(getApplicationContext(), GeneralActivity.class);
				navIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(navIntent);
			}
		});
		
		regionalPanel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				navIntent.setClass(getApplicationContext(), RegionalActivity.class);
				navIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(navIntent);
			}
		});
		
		economiaPanel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				navIntent.setClass(getApplicationContext(), EconomiaActivity.class);
				navIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(navIntent);
			}
		});
		
		deportePanel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				navIntent.setClass(getApplicationContext(), DeporteActivity.class);
				navIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(navIntent);
			}
		});
		
		celebridadPanel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The celebrity panel opens ModaActivity.
				navIntent.setClass(getApplicationContext(), ModaActivity.class);
				navIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(navIntent);
			}
		});
	}
	
	/**
	 * Must run after bindViews, because it dereferences the label and panel fields. The font asset
	 * is loaded again for each of the seven text views, and then all five category panels get the
	 * same elevation and radius.
	 */
	private void setupStyles() {
		titleView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		subtitleView.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		generalLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		regionalLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		economiaLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		deporteLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		celebridadLabel.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		// Lifts the top bar by 10 pixels so it casts a shadow over the scrolling content.
		topBar.setElevation(10.0f);
		scrollView.setVerticalScrollBarEnabled(false);
		styleCard(generalPanel, 5.0, 20.0);
		styleCard(regionalPanel, 5.0, 20.0);
		styleCard(economiaPanel, 5.0, 20.0);
		styleCard(deportePanel, 5.0, 20.0);
		styleCard(celebridadPanel, 5.0, 20.0);
	}
	
	/**
	 * Only forwards to the superclass. No result is handled here.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * Replaces the default back action. Because super is never called, back does not close the
	 * screen by itself and shows a rating prompt instead. Only Salir finishes the activity. The
	 * rating button opens the store page and leaves the menu in place, and Cancelar does nothing
	 * beyond the dialog closing.
	 */
	@Override
	public void onBackPressed() {
		dialogBuilder.setTitle("IMPORTANTE");
		dialogBuilder.setMessage("Te gusta esta aplicación?\n\nPor favor, dejanos saber tu experiencia sobre esta aplicación, no te llevará mas de un minuto.\n\nCalificar   •      ★ ★ ★ ★ ★");
		dialogBuilder.setPositiveButton("Calificar ahora", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// ACTION_VIEW on the store https link lets whichever installed app handles that
				// link open it.
				rateIntent.setAction(Intent.ACTION_VIEW);
				rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.garbetor.venezuela"));
				startActivity(rateIntent);
			}
		});
		dialogBuilder.setNeutralButton("Salir", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		dialogBuilder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		// Each back press builds and shows a separate dialog from the reused builder.
		dialogBuilder.create().show();
	}
}
