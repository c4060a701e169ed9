// Stand-in for Google Analytics' tracker (analytics services are not rebuilt): it sends nothing.
package com.google.android.gms.analytics;

/**
 * This stub is empty, unlike the real Tracker, which sends hits.
 */
public class Tracker {
}
