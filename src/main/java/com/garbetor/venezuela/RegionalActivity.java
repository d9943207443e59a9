/*
 * Lists regional news outlets as styled text entries inside a scroll view and, on a tap, opens the
 * chosen site in WebActivity. onCreate builds everything in a fixed order: initialize binds views
 * and attaches click listeners, then initializeLogic sets fonts, elevation and the background of
 * each entry. Every listener writes its address into one shared Intent and calls adsWeb. adsWeb
 * keeps a tap counter in the private preferences file "ads", may show a StartApp interstitial, and
 * then launches the web page. The back arrow simply closes the screen.
 */
package com.garbetor.venezuela;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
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
 * Holds one TextView field per outlet, each assigned in initialize and then styled by the helpers
 * that initializeLogic calls.
 */
public class RegionalActivity extends AppCompatActivity {

	private ScrollView scrollView;
	private ImageView backButton;
	private TextView titleView;
	private TextView textview_panorama;
	private TextView textview_ntt;
	private TextView textview_cc;
	private TextView textview_tiempo;
	private TextView textview_c24;
	private TextView textview_chilango;
	private TextView textview_siglo;
	private TextView textview_periodico;
	private TextView textview_quepasa;
	private TextView textview_araqueno;
	private TextView textview_monagas;
	private TextView textview_peri;
	private TextView textview_hora;
	private TextView textview_lanacion;
	private TextView textview_frontera;
	private TextView textview_barinas;
	private TextView textview_informador;
	private TextView textview_losandes;
	private LinearLayout topBar;
	/**
	 * Preferences file named "ads". Its key "ads" stores the tap counter as a whole-number string
	 * such as "0", "1" or "2", which adsWeb reads and rewrites.
	 */
	private SharedPreferences ads;

	/**
	 * One Intent is reused for every launch. Listeners only replace its "url" extra, and adsWeb
	 * sets the target class and flags on each call, so a tap always starts WebActivity with the
	 * latest address.
	 */
	private Intent web = new Intent();

	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.regional);
		// initialize must come first: initializeLogic and its helpers use titleView, topBar,
		// scrollView and the entry fields, which stay null until initialize assigns them.
		initialize(_savedInstanceState);
		initializeLogic();

		// The SDK is initialised here in onCreate, before any tap can lead adsWeb to call
		// StartAppAd.showAd.
		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID",false);

	}

	/**
	 * Looks up every view from the regional layout and wires the click handlers. It must run after
	 * setContentView; otherwise findViewById returns null and the setOnClickListener calls below
	 * throw NullPointerException.
	 */
	private void initialize(Bundle _savedInstanceState) {
		LinearLayout linear1 = (LinearLayout) findViewById(R.id.linear1);

		topBar = (LinearLayout) findViewById(R.id.barra);
		scrollView = (ScrollView) findViewById(R.id.vscroll1);
		LinearLayout linear16 = (LinearLayout) findViewById(R.id.linear16);
		backButton = (ImageView) findViewById(R.id.imageview1);
		titleView = (TextView) findViewById(R.id.textview1);
		LinearLayout linear4 = (LinearLayout) findViewById(R.id.linear4);
		LinearLayout linear13 = (LinearLayout) findViewById(R.id.linear13);
		TextView textview2 = (TextView) findViewById(R.id.textview2);
		LinearLayout linear5 = (LinearLayout) findViewById(R.id.linear5);
		LinearLayout linear6 = (LinearLayout) findViewById(R.id.linear6);
		LinearLayout linear7 = (LinearLayout) findViewById(R.id.linear7);
		LinearLayout linear8 = (LinearLayout) findViewById(R.id.linear8);
		LinearLayout linear9 = (LinearLayout) findViewById(R.id.linear9);
		LinearLayout linear10 = (LinearLayout) findViewById(R.id.linear10);
		LinearLayout linear17 = (LinearLayout) findViewById(R.id.linear17);
		LinearLayout linear18 = (LinearLayout) findViewById(R.id.linear18);
		LinearLayout linear19 = (LinearLayout) findViewById(R.id.linear19);
		textview_panorama = (TextView) findViewById(R.id.textview_panorama);
		textview_ntt = (TextView) findViewById(R.id.textview_ntt);
		textview_cc = (TextView) findViewById(R.id.textview_cc);
		textview_tiempo = (TextView) findViewById(R.id.textview_tiempo);
		textview_c24 = (TextView) findViewById(R.id.textview_c24);
		textview_chilango = (TextView) findViewById(R.id.textview_chilango);
		textview_siglo = (TextView) findViewById(R.id.textview_siglo);
		textview_periodico = (TextView) findViewById(R.id.textview_periodico);
		textview_quepasa = (TextView) findViewById(R.id.textview_quepasa);
		textview_araqueno = (TextView) findViewById(R.id.textview_araqueno);
		textview_monagas = (TextView) findViewById(R.id.textview_monagas);
		textview_peri = (TextView) findViewById(R.id.textview_peri);
		textview_hora = (TextView) findViewById(R.id.textview_hora);
		textview_lanacion = (TextView) findViewById(R.id.textview_lanacion);
		textview_frontera = (TextView) findViewById(R.id.textview_frontera);
		textview_barinas = (TextView) findViewById(R.id.textview_barinas);
		textview_informador = (TextView) findViewById(R.id.textview_informador);
		textview_losandes = (TextView) findViewById(R.id.textview_losandes);
		// MODE_PRIVATE keeps the counter file private to this app. The same name is used both for
		// the file and for the key inside it.
		ads = getSharedPreferences("ads", MODE_PRIVATE);

		// Closing with finish returns to the screen that started this one, and no result is set.
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});

		// Every entry follows the same pattern: set the url extra, then call adsWeb. A new entry
		// needs a view in the layout, a field, a listener here, a background in applyBackgrounds
		// and a typeface in applyFonts.
		textview_panorama.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// putExtra replaces any earlier value under "url". A tap after returning from
				// another article therefore opens this site and not the previous one.
				web.putExtra("url", "https://www.panorama.com.ve/");
				adsWeb();
			}
		});

		textview_ntt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				web.putExtra("url", "https://www.notitarde.com/");
				adsWeb();
			}
		});

		textview_cc.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				web.putExtra("url", "https://www.el-carabobeno.com/");
				adsWeb();
			}
		});

		textview_tiempo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				web.putExtra("url", "https://eltiempo.com.ve/");
				adsWeb();
			}
		});

		textview_c24.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				web.putExtra("url", "https://cactus24.com.ve/");
				adsWeb();
			}
		});

		textview_chilango.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				web.putExtra("url", "https://www.laverdad.com/movil/");
				adsWeb();
			}
		});

		textview_siglo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				web.putExtra("url", "https://elsiglo.com.ve/");
				adsWeb();
			}
		});

		textview_periodico.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				web.putExtra("url", "https://www.elperiodiquito.com/");
				adsWeb();
			}
		});

		textview_quepasa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				web.putExtra("url", "https://www.quepasa.com.ve/");
				adsWeb();
			}
		});

		textview_araqueno.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				web.putExtra("url", "https://elaragueno.com.ve/");
				adsWeb();
			}
		});

		textview_monagas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				web.putExtra("url", "https://laverdaddemonagas.com/sitio/");
				adsWeb();
			}
		});

		textview_peri.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				web.putExtra("url", "https://elperiodicodemonagas.com.ve/");
				adsWeb();
			}
		});

		textview_hora.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				web.putExtra("url", "https://lahora.com/");
				adsWeb();
			}
		});

		textview_lanacion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				web.putExtra("url", "https://lanacionweb.com/?amp=1");
				adsWeb();
			}
		});

		textview_frontera.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				web.putExtra("url", "https://www.fronteradigital.com.ve/");
				adsWeb();
			}
		});

		textview_barinas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				web.putExtra("url", "https://www.barinas.net.ve/");
				adsWeb();
			}
		});

		textview_informador.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				web.putExtra("url", "https://www.elinformadorvenezuela.com/");
				adsWeb();
			}
		});

		textview_losandes.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				web.putExtra("url", "https://diariodelosandes.com/site/");
				adsWeb();
			}
		});
	}

	/**
	 * The title takes the normal style of the font, while applyFonts sets the entries in bold.
	 * The elevation value is in pixels.
	 */
	private void initializeLogic() {
		// The font is decoded from the APK assets on the main thread. If the file is absent,
		// createFromAsset throws and onCreate fails.
		titleView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/station_more_block_20190903092116.ttf"), Typeface.NORMAL);
		topBar.setElevation(10);
		// Only hides the scroll bar indicator; the list still scrolls by touch.
		scrollView.setVerticalScrollBarEnabled(false);
		// Backgrounds are set before fonts, but the two helpers touch different properties, so
		// swapping them would not change the result.
		applyBackgrounds();
		applyFonts();
	}

	/**
	 * Only delegates to the superclass. The entries start WebActivity with startActivity, so no
	 * result comes back from them.
	 */
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}

	// Counts opened articles and shows an interstitial ad on every second one before opening the page.
	private void adsWeb() {
		// Increments the stored counter: the string is parsed as a double, 1 is added, and the
		// cast to long drops the fraction before the value is written. Example: a stored "1"
		// becomes 1.0 + 1 = 2.0, then 2, then "2". commit writes to disk before returning.
		ads.edit().putString("ads", String.valueOf((long)(Double.parseDouble(ads.getString("ads", "")) + 1))).commit();
		// The check is an exact string match, and it works only because of the long cast above. A
		// value written as "2.0" would never equal "2", and the ad would not show.
		if (ads.getString("ads", "").equals("2")) {
			// The toast labels the ad that follows. It uses the application context rather than
			// this activity.
			ToastHelper.showToast(getApplicationContext(), "Anuncio Publicitario");
			StartAppAd.showAd(RegionalActivity.this);
			// Resetting to "0" after the ad makes the cycle repeat: taps count 1, then 2 (ad,
			// reset to 0), then 1, then 2 (ad), and so on.
			ads.edit().putString("ads", "0").commit();
		}
		// Catches counts that are already past 2. For example, a stored "5" becomes "6", skips the
		// ad branch and is reset here, so the next tap counts as 1.
		if (Double.parseDouble(ads.getString("ads", "")) > 2) {
			ads.edit().putString("ads", "0").commit();
		}
		// The target is set on every call because web is a field created before any tap. The
		// application context is enough here, since only its package name goes into the component.
		web.setClass(getApplicationContext(), WebActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP: if a WebActivity is already in the task, the activities above
		// it are closed and this Intent goes to that instance, by default recreating it, rather
		// than stacking a second copy on top.
		web.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Starting the page comes last, after the counter and any ad call, so every tap opens its
		// site whether or not an ad was shown.
		startActivity(web);
	}


	/**
	 * Gives each entry a rounded light-grey fill. Every view gets its own GradientDrawable,
	 * because one Drawable instance keeps a single callback view and shared bounds and state.
	 * Reusing one drawable across entries would tie their redraws and sizes together.
	 */
	private void applyBackgrounds () {
		android.graphics.drawable.GradientDrawable panoramaText = new android.graphics.drawable.GradientDrawable();
		 // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException on
		 // any other format.
		 panoramaText.setColor(Color.parseColor("#EEEEEE")); 
		// setCornerRadius takes pixels, not dp, so a radius of 15 looks smaller on denser screens.
		panoramaText.setCornerRadius(15); 
		textview_panorama.setBackground(panoramaText);
		android.graphics.drawable.GradientDrawable nttText = new android.graphics.drawable.GradientDrawable();
		 nttText.setColor(Color.parseColor("#EEEEEE")); 
		nttText.setCornerRadius(15); 
		textview_ntt.setBackground(nttText);
		android.graphics.drawable.GradientDrawable ccText = new android.graphics.drawable.GradientDrawable();
		 ccText.setColor(Color.parseColor("#EEEEEE")); 
		ccText.setCornerRadius(15); 
		textview_cc.setBackground(ccText);
		android.graphics.drawable.GradientDrawable tiempoText = new android.graphics.drawable.GradientDrawable();
		 tiempoText.setColor(Color.parseColor("#EEEEEE")); 
		tiempoText.setCornerRadius(15); 
		textview_tiempo.setBackground(tiempoText);
		android.graphics.drawable.GradientDrawable c24Text = new android.graphics.drawable.GradientDrawable();
		 c24Text.setColor(Color.parseColor("#EEEEEE")); 
		c24Text.setCornerRadius(15); 
		textview_c24.setBackground(c24Text);
		android.graphics.drawable.GradientDrawable chilangoText = new android.graphics.drawable.GradientDrawable();
		 chilangoText.setColor(Color.parseColor("#EEEEEE")); 
		chilangoText.setCornerRadius(15); 
		textview_chilango.setBackground(chilangoText);
		android.graphics.drawable.GradientDrawable sigloText = new android.graphics.drawable.GradientDrawable();
		 sigloText.setColor(Color.parseColor("#EEEEEE")); 
		sigloText.setCornerRadius(15); 
		textview_siglo.setBackground(sigloText);
		android.graphics.drawable.GradientDrawable periodicoText = new android.graphics.drawable.GradientDrawable();
		 periodicoText.setColor(Color.parseColor("#EEEEEE")); 
		periodicoText.setCornerRadius(15); 
		textview_periodico.setBackground(periodicoText);
		android.graphics.drawable.GradientDrawable quepasaText = new android.graphics.drawable.GradientDrawable();
		 quepasaText.setColor(Color.parseColor("#EEEEEE")); 
		quepasaText.setCornerRadius(15); 
		textview_quepasa.setBackground(quepasaText);
		android.graphics.drawable.GradientDrawable araquenoText = new android.graphics.drawable.GradientDrawable();
		 araquenoText.setColor(Color.parseColor("#EEEEEE")); 
		araquenoText.setCornerRadius(15); 
		textview_araqueno.setBackground(araquenoText);
		android.graphics.drawable.GradientDrawable monagasText = new android.graphics.drawable.GradientDrawable();
		 monagasText.setColor(Color.parseColor("#EEEEEE")); 
		monagasText.setCornerRadius(15); 
		textview_monagas.setBackground(monagasText);
		android.graphics.drawable.GradientDrawable periText = new android.graphics.drawable.GradientDrawable();
		 periText.setColor(Color.parseColor("#EEEEEE")); 
		periText.setCornerRadius(15); 
		textview_peri.setBackground(periText);
		android.graphics.drawable.GradientDrawable horaText = new android.graphics.drawable.GradientDrawable();
		 horaText.setColor(Color.parseColor("#EEEEEE")); 
		horaText.setCornerRadius(15); 
		textview_hora.setBackground(horaText);
		android.graphics.drawable.GradientDrawable lanacionText = new android.graphics.drawable.GradientDrawable();
		 lanacionText.setColor(Color.parseColor("#EEEEEE")); 
		lanacionText.setCornerRadius(15); 
		textview_lanacion.setBackground(lanacionText);
		android.graphics.drawable.GradientDrawable fronteraText = new android.graphics.drawable.GradientDrawable();
		 fronteraText.setColor(Color.parseColor("#EEEEEE")); 
		fronteraText.setCornerRadius(15); 
		textview_frontera.setBackground(fronteraText);
		android.graphics.drawable.GradientDrawable barinasText = new android.graphics.drawable.GradientDrawable();
		 barinasText.setColor(Color.parseColor("#EEEEEE")); 
		barinasText.setCornerRadius(15); 
		textview_barinas.setBackground(barinasText);
		android.graphics.drawable.GradientDrawable informadorText = new android.graphics.drawable.GradientDrawable();
		 informadorText.setColor(Color.parseColor("#EEEEEE")); 
		informadorText.setCornerRadius(15); 
		textview_informador.setBackground(informadorText);
		android.graphics.drawable.GradientDrawable losandesText = new android.graphics.drawable.GradientDrawable();
		 losandesText.setColor(Color.parseColor("#EEEEEE")); 
		losandesText.setCornerRadius(15); 
		textview_losandes.setBackground(losandesText);
	}
	/**
	 * Applies the bold style of the bundled font to every entry. Each call loads the asset
	 * again, so renaming or moving the font file means changing every path here, in
	 * initializeLogic and in WebActivity.
	 */
	private void applyFonts () {
		// The setTypeface overload that takes a style asks for bold. If the font has no bold face
		// of its own, Android draws a synthetic bold on all 18 entries.
		textview_panorama.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		textview_ntt.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		textview_cc.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		textview_tiempo.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		textview_c24.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		textview_chilango.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		textview_siglo.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		textview_periodico.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		textview_quepasa.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		textview_araqueno.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		// peri comes before monagas here, unlike in the other lists. Each call is independent, so
		// the order has no effect.
		textview_peri.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		textview_monagas.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		textview_hora.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		textview_lanacion.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		textview_frontera.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		textview_barinas.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		textview_informador.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
		textview_losandes.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/station_more_block_20190903092116.ttf"), Typeface.BOLD);
	}
}
