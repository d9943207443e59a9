/*
 * Fetches a URL on a new thread for each execute call and reports once, on the UI thread of the
 * activity from request.getActivity(): onSuccess with the whole body decoded as UTF-8, or
 * onFailure with the exception's message. The shared instance has no fields, so overlapping calls
 * do not affect each other.
 */
package com.garbetor.venezuela;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes the HTTP request of a ConnectionRequest on a background thread and hands the result to its
 * listener on the UI thread of the request's activity.
 */
public class ConnectionController {
	
	private static ConnectionController instance;
	
	/**
	 * Synchronized so two threads asking at the same moment cannot each create an instance.
	 */
	public static synchronized ConnectionController getInstance() {
		if (instance == null) {
			instance = new ConnectionController();
		}
		return instance;
	}
	
	public void execute(final ConnectionRequest request, final String method, final String url, final String tag, final ConnectionRequest.RequestListener listener) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String body;
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					connection.setRequestMethod(method);
					// An error status throws here, so only a page that was served counts as success.
					InputStream in = connection.getInputStream();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					// Copies up to 8 KB per read until read returns -1 at the end of the stream.
					for (int n; (n = in.read(buffer)) != -1; ) {
						out.write(buffer, 0, n);
					}
					in.close();
					body = out.toString("UTF-8");
				} catch (final Exception e) {
					request.getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// String.valueOf turns a missing message into the text "null" instead
							// of passing null to the listener.
							listener.onFailure(tag, String.valueOf(e.getMessage()));
						}
					});
					// Returns so that a failed request never also reports success.
					return;
				}
				final String response = body;
				request.getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						listener.onSuccess(tag, response);
					}
				});
			}
		}).start();
	}
}
