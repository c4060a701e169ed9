// Stand-in for Google's ad request (ad services are not rebuilt): it carries nothing and is sent nowhere.
package com.google.android.gms.ads;

public final class AdRequest {

	public static final class Builder {

		/**
		 * This stub ignores deviceId, while the real builder marks that device to receive test
		 * ads.
		 */
		public Builder addTestDevice(String deviceId) {
			return this;
		}

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
