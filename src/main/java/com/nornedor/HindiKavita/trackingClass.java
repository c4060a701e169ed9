/*
 * getTracker checks the map and, on a miss, asks GoogleAnalytics for a tracker with PROPERTY_ID.
 * Each key therefore keeps one Tracker for the life of the Application.
 */
package com.nornedor.HindiKavita;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The app's Application: hands out one analytics tracker per TrackerType, made on first use and
 * kept.
 */
public class trackingClass extends Application {

	private static final String PROPERTY_ID = "YOUR_ANALYTICS_PROPERTY_ID";

	HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();

	/**
	 * The method is synchronized so that two threads asking at once cannot both miss and create
	 * two trackers for one key.
	 */
	public synchronized Tracker getTracker(TrackerType trackerId) {
		if (!trackers.containsKey(trackerId)) {
			trackers.put(trackerId, GoogleAnalytics.getInstance(this).newTracker(PROPERTY_ID));
		}
		return trackers.get(trackerId);
	}
}
