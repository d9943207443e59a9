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

/**
 * Shows one article. It first checks connectivity, then loads the "url" extra set by
 * RegionalActivity. Back walks the page history before closing.
 */
public class WebActivity extends AppCompatActivity {

	private WebView webview1;
	private ProgressBar progressbar1;
	private ImageView imageview1;
	private LinearLayout barra2;
	private TextView textview1;
	private ImageView imageview2;
	private LinearLayout barra;

	private ConnectionRequest req;
	private ConnectionRequest.RequestListener _req_request_listener;
	private Timer _timer = new Timer();
	private TimerTask timer;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.web);
		initialize(_savedInstanceState);
		initializeLogic();

		StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID",false);
	}
	
	private void initialize(Bundle _savedInstanceState) {
		LinearLayout linear2 = (LinearLayout) findViewById(R.id.linear2);
		barra = (LinearLayout) findViewById(R.id.barra);
		webview1 = (WebView) findViewById(R.id.webview1);
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setSupportZoom(true);
		barra2 = (LinearLayout) findViewById(R.id.barra2);
		LinearLayout linear4 = (LinearLayout) findViewById(R.id.linear4);
		progressbar1 = (ProgressBar) findViewById(R.id.progressbar1);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		textview1 = (TextView) findViewById(R.id.textview1);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		req = new ConnectionRequest(this);
		
		webview1.setWebViewClient(new WebViewClient(){
			
			@Override
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
				progressbar1.setVisibility(View.VISIBLE);
				// Mirrors the page load progress into the progress bar until the page finishes. A
				// redirect starts a page again before it finishes, so the earlier task stops first.
				if (timer != null) {
					timer.cancel();
				}
				timer  = new TimerTask() {
					@Override
					public void run() {
						// The TimerTask runs on the Timer's background thread, so view updates go
						// through runOnUiThread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								progressbar1.setProgress((int)webview1.getProgress());
							}
						});
					}
				};
				// A new task is created on each page start because a cancelled TimerTask cannot be
				// scheduled again. The first update comes after 10 ms, then one every 100 ms.
				_timer.scheduleAtFixedRate(timer, (int)(10), (int)(100));
				textview1.setText(webview1.getUrl());
				super.onPageStarted(_param1, _param2, _param3);
			}
			
			@Override
			public void onPageFinished(WebView _param1, String _param2) {
				progressbar1.setVisibility(View.GONE);
				timer.cancel();
				super.onPageFinished(_param1, _param2);
			}
		});
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				finish();
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// The shared text is the current URL shown in textview1, followed by the fixed
				// promotion lines.
				shareText = textview1.getText().toString().concat("\n Visto en *Periodicos Mexicanos* \n *Descargalo Aqui:* https://play.google.com/store/apps/details?id=com.garbetor.venezuela");
				
				final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				
				shareIntent.setType("text/plain");
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText);
				startActivity(Intent.createChooser(shareIntent, "Share using"));
			}
		});
		
		_req_request_listener = new ConnectionRequest.RequestListener() {
			@Override
			public void onSuccess(String _param1, String _param2) {
				ToastHelper.showToast(getApplicationContext(), "Conexion Segura");
				// The address comes from the intent extra "url" set by RegionalActivity.adsWeb.
				webview1.loadUrl(getIntent().getStringExtra("url"));
			}
			
			@Override
			public void onFailure(String _param1, String _param2) {
				ToastHelper.showToast(getApplicationContext(), "Conectate a Internet");
				// Without a connection this screen closes and the user is back at the list.
				finish();
			}
		};
	}
	
	private void initializeLogic() {
		barra.setElevation((int)10);
		barra2.setElevation((int)10);
		textview1.setTypeface(Typeface.createFromAsset(getAssets(),"fonts/station_more_block_20190903092116.ttf"), 0);
		// Checks connectivity first; the page is loaded only on success.
		req.send("GET", "https://www.google.com", "A", _req_request_listener);
		progressbar1.setIndeterminate(false);
	}
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		_timer.cancel();
	}
	
	@Override
	public void onBackPressed() {
		if (webview1.canGoBack()){
			webview1.goBack();
		}else{
			finish();
		}
	}
	
	
	private String shareText = "";
}
