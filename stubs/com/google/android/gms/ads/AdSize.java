// Stand-in for Google's ad size (ad services are not rebuilt): only the size the app asks for.
package com.google.android.gms.ads;

public final class AdSize {

	/**
	 * This stub's BANNER carries no dimensions, unlike the real one, which is 320 by 50 dp.
	 */
	public static final AdSize BANNER = new AdSize();
}
