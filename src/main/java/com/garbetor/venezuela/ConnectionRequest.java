/*
 * Carries a request's context, meaning an Activity plus two mutable maps and a counter, and in
 * send passes itself with the method, URL, tag and listener to the ConnectionController singleton.
 */
package com.garbetor.venezuela;

import android.app.Activity;

import java.util.HashMap;

public class ConnectionRequest {
	
	
	private HashMap<String, Object> sharedValues = new HashMap<>();
	private HashMap<String, Object> localValues = new HashMap<>();
	private int counter = 0;
	private Activity activity;
	public ConnectionRequest ( Activity activity){
		this.activity = activity;
		
	}
	public Activity getActivity (){
		return this.activity;
	
	}
	public HashMap<String, Object> getLocalValues(){
		return this.localValues;
	
	}
	public HashMap<String, Object> getSharedValues(){
		return this.sharedValues;
	
	}
	public int getCounter(){
		return this.counter;
	
	}
	/**
	 * WebActivity calls this with tag "A" and reacts through the listener: onSuccess loads the
	 * page and onFailure closes the screen.
	 */
	public void send (String requestMethod ,String url , String requestTag, RequestListener listener ){
		 ConnectionController.getInstance().execute(this , requestMethod , url , requestTag , listener );
	}
	public interface RequestListener {
		public void onSuccess ( String tag ,String message );
		public void onFailure ( String tag ,String message );
	}
}
