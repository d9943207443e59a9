/*
 * Checks that ConnectionRequest reports success or failure on the main thread, and how WebActivity
 * reacts to its connection check. The listener writes each callback into result, and waitFor keeps
 * running main-thread work until a result arrives or a timeout ends. The proxy properties let a
 * test choose whether the check is refused or never answered; the properties are cleared after
 * each test.
 */
package com.garbetor.venezuela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The connection check and the article screen. The check's https address goes through a proxy
 * setting that points at this machine, so no test reaches a remote host.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
	
	/**
	 * Holds the outcome, the tag and the message of the last callback; a null outcome means that
	 * no callback has arrived yet.
	 */
	private final String[] result = new String[3];
	
	private final ConnectionRequest.RequestListener listener = new ConnectionRequest.RequestListener() {
		public void onSuccess(String tag, String message) {
			record("success", tag, message);
		}
		
		public void onFailure(String tag, String message) {
			record("failure", tag, message);
		}
	};
	
	private void record(String outcome, String tag, String message) {
		// Fails the test if a callback runs off the main thread.
		assertEquals(Looper.getMainLooper(), Looper.myLooper());
		result[0] = outcome;
		result[1] = tag;
		result[2] = message;
	}
	
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Gives up after 500 rounds of 20 ms, about 10 seconds; callers check the result
		// afterwards.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
	
	/**
	 * JVM-wide settings that HttpURLConnection reads for https addresses only; the http addresses
	 * in the send tests connect directly.
	 */
	private static void proxyTo(int port) {
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(port));
	}
	
	/**
	 * Binds a free port and closes it, so a connection to that port is normally refused.
	 */
	private static int closedPort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}
	
	@After
	public void noProxy() {
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}
	
	@Test
	public void sendDeliversBodyOnMainThread() throws Exception {
		// Port 0 lets the system pick a free port; a backlog of 0 means the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = "hola".getBytes("UTF-8");
			// Declares the exact length, 4 bytes, so the client reads the body to its end.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
			new ConnectionRequest(activity).send("GET", "http://127.0.0.1:" + server.getAddress().getPort() + "/", "A", listener);
			waitFor(() -> result[0] != null);
			assertEquals("success", result[0]);
			assertEquals("A", result[1]);
			// The body comes back decoded as UTF-8 and unchanged.
			assertEquals("hola", result[2]);
		} finally {
			server.stop(0);
		}
	}
	
	@Test
	public void sendReportsRefusedConnection() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// A refused connect throws, which produces onFailure; the message is not checked because
		// its wording depends on the system.
		new ConnectionRequest(activity).send("GET", "http://127.0.0.1:" + closedPort() + "/", "B", listener);
		waitFor(() -> result[0] != null);
		assertEquals("failure", result[0]);
		assertEquals("B", result[1]);
	}
	
	@Test
	public void withoutConnectionToastsAndCloses() throws Exception {
		// The check's https request goes to a refused proxy, so it fails.
		proxyTo(closedPort());
		Intent intent = new Intent().putExtra("url", "https://www.elnacional.com/");
		WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		waitFor(web::isFinishing);
		assertTrue(web.isFinishing());
		assertEquals("Conectate a Internet", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void pageShowsProgressSharesAddressAndWalksBackThroughHistory() throws Exception {
		// A proxy that never answers keeps the check pending, so the screen stays open.
		try (ServerSocket silent = new ServerSocket(0)) {
			proxyTo(silent.getLocalPort());
			Intent intent = new Intent().putExtra("url", "https://www.elnacional.com/");
			WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
			WebView page = web.findViewById(R.id.webview1);
			WebViewClient client = shadowOf(page).getWebViewClient();
			// getUrl returns the last entry pushed, here the sports page.
			shadowOf(page).pushEntryToHistory("https://www.elnacional.com/");
			shadowOf(page).pushEntryToHistory("https://www.elnacional.com/deportes/");
			client.onPageStarted(page, page.getUrl(), null);
			assertEquals(View.VISIBLE, web.findViewById(R.id.progressbar1).getVisibility());
			// A redirect starts the page again before it finishes; no progress update runs after.
			client.onPageStarted(page, page.getUrl(), null);
			client.onPageFinished(page, page.getUrl());
			assertEquals(View.GONE, web.findViewById(R.id.progressbar1).getVisibility());
			// Any update posted with a delay would be due by now; idle() runs it, and the looper
			// must stay empty afterwards.
			Thread.sleep(150);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(300);
			assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
			
			web.findViewById(R.id.imageview2).performClick();
			Intent share = shadowOf(web).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
			// The share text starts with the address that is shown now.
			assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://www.elnacional.com/deportes/"));
			
			web.onBackPressed();
			// With history behind it, Back goes to the previous page instead of closing.
			assertFalse(web.isFinishing());
			assertEquals("https://www.elnacional.com/", page.getUrl());
			web.onBackPressed();
			// With no history left, Back closes the screen.
			assertTrue(web.isFinishing());
		}
	}
}
