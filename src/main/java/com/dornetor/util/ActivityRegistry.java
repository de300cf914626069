/*
 * Keeps one process-wide registry that maps string keys to running activities, plus a separate
 * slot for the current activity. Callers register an activity under one of the key constants, look
 * it up later, and remove it when done. Looking up a key that is not registered returns null.
 */
package com.dornetor.util;

import android.app.Activity;

import com.dornetor.SpadesActivity;

import java.util.concurrent.ConcurrentHashMap;

public class ActivityRegistry {

	public final static String WAITING_ROOM_ACTIVITY = "WAITING_ROOM_ACTIVITY";
	
	public final static String GAME_ACTIVITY = "GAME_ACTIVITY";
	
	public final static String JOIN_GAME_ACTIVITY = "JOIN_GAME_ACTIVITY";
	
	private static ActivityRegistry instance = null;
	
	/**
	 * ConcurrentHashMap allows put, get and remove from different threads; it rejects null keys
	 * and values, so registering null throws NullPointerException.
	 */
	private ConcurrentHashMap<String, Activity> runningActivities = new ConcurrentHashMap<String, Activity>();
	
	private SpadesActivity currentActivity = null;
	
	private ActivityRegistry(){}
	
	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized ActivityRegistry getInstance(){
		if(instance == null){
			instance = new ActivityRegistry();
		}
		
		return instance;
	}
	
	/**
	 * Registering again under the same key replaces the earlier activity.
	 */
	public void registerActivity(String key, Activity activity){
		runningActivities.put(key, activity);
	}
	
	public void removeActivity(String key){
		runningActivities.remove(key);
	}
	
	public Activity getActivity(String key){
		return runningActivities.get(key);
	}
	
	public void setCurrentActivity(SpadesActivity activity){
		this.currentActivity = activity;
	}
	
	public SpadesActivity getCurrentActivity(){
		return this.currentActivity;
	}
}
