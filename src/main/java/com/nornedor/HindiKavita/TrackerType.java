/*
 * Serves as the key type of trackingClass's tracker map and has a single constant.
 */
package com.nornedor.HindiKavita;

/**
 * The kinds of analytics tracker that trackingClass hands out.
 */
public enum TrackerType {
	APP_TRACKER
}
