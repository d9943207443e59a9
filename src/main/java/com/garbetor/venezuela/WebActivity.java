/*
 * Shows one web page inside a WebView, taking its address from the "url" extra of the launching
 * Intent. Setup first sends a GET through ConnectionRequest, and its listener either loads that
 * address or shows a toast and closes. During each page load, a Timer task copies the WebView's
 * progress into the bar every 100 ms. The top bar shows the current URL, which the share button
 * sends together with fixed promotional text. Back steps through the page history before leaving.
 */
package com.garbetor.venezuela;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.Timer;
import java.util.TimerTask;

public class WebActivity extends AppCompatActivity {

	private WebView webView;
	private ProgressBar progressBar;
	private ImageView backButton;
	private LinearLayout progressRow;
	private TextView urlView;
	private ImageView shareButton;
	private LinearLayout topBar;

	private ConnectionRequest req;
	private ConnectionRequest.RequestListener requestListener;
	/**
	 * One Timer serves the whole activity. Each page start schedules a new task on it, and
	 * onDestroy cancels it so its thread stops.
	 */
	private Timer timer = new Timer();
	private TimerTask progressTask;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.web);
		initialize(_savedInstanceState);
		// initialize must run first: it creates req and requestListener, which the send call in
		// initializeLogic uses.
		initializeLogic();

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID",false);
	}
	
	private void initialize(Bundle _savedInstanceState) {
		LinearLayout linear2 = (LinearLayout) findViewById(R.id.linear2);
		topBar = (LinearLayout) findViewById(R.id.barra);
		webView = (WebView) findViewById(R.id.webview1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		progressRow = (LinearLayout) findViewById(R.id.barra2);
		LinearLayout linear4 = (LinearLayout) findViewById(R.id.linear4);
		progressBar = (ProgressBar) findViewById(R.id.progressbar1);
		backButton = (ImageView) findViewById(R.id.imageview1);
		urlView = (TextView) findViewById(R.id.textview1);
		shareButton = (ImageView) findViewById(R.id.imageview2);
		req = new ConnectionRequest(this);
		
		webView.setWebViewClient(new WebViewClient(){
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				progressBar.setVisibility(View.VISIBLE);
				// Mirrors the page load progress into the progress bar until the page finishes. A
				// redirect starts a page again before it finishes, so the earlier task stops first.
				if (progressTask != null) {
					progressTask.cancel();
				}
				progressTask  = new TimerTask() {
					@Override
					public void run() {
						// TimerTask.run executes on the Timer's own thread, so the view update is
						// posted to the UI thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressBar.setProgress(webView.getProgress());
							}
						});
					}
				};
				// The first tick comes after 10 ms, then one every 100 ms. At a fixed rate, late
				// ticks run back to back to catch up.
				timer.scheduleAtFixedRate(progressTask, 10, 100);
				urlView.setText(webView.getUrl());
				super.onPageStarted(view, url, favicon);
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
				// Cancelling only the task leaves the Timer usable for the next page's task.
				progressTask.cancel();
				super.onPageFinished(view, url);
			}
		});
		
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		shareButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The shared text is the current URL shown in urlView, followed by the fixed
				// promotion lines.
				shareText = urlView.getText().toString().concat("\n Visto en *Periodicos Mexicanos* \n *Descargalo Aqui:* https://play.google.com/store/apps/details?id=com.garbetor.venezuela");
				
				final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				
				shareIntent.setType("text/plain");
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
				startActivity(Intent.createChooser(shareIntent, "Share using"));
			}
		});
		
		requestListener = new ConnectionRequest.RequestListener() {
			@Override
			public void onSuccess(String tag, String message) {
				ToastHelper.showToast(getApplicationContext(), "Conexion Segura");
				// getIntent returns the launching Intent, so this loads the address the caller put
				// under "url".
				webView.loadUrl(getIntent().getStringExtra("url"));
			}
			
			@Override
			public void onFailure(String tag, String message) {
				ToastHelper.showToast(getApplicationContext(), "Conectate a Internet");
				finish();
			}
		};
	}
	
	private void initializeLogic() {
		topBar.setElevation(10);
		progressRow.setElevation(10);
		urlView.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/station_more_block_20190903092116.ttf"), Typeface.NORMAL);
		// Checks connectivity first; the page is loaded only on success.
		req.send("GET", "https://www.google.com", "A", requestListener);
		// Determinate mode makes the values passed to setProgress show as a filling bar.
		progressBar.setIndeterminate(false);
	}
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Timer.cancel drops any scheduled task and ends the timer thread; without it, ticks would
		// keep posting to a destroyed activity.
		timer.cancel();
	}
	
	@Override
	public void onBackPressed() {
		// The back key walks back through pages visited in this WebView and closes only when none
		// remain.
		if (webView.canGoBack()){
			webView.goBack();
		}else{
			finish();
		}
	}
	
	
	/**
	 * Replaced on each share tap; it stays empty until the first one.
	 */
	private String shareText = "";
}
