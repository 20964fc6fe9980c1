// Stand-in for the ad service's AdRequest, which no registry here serves: only the members the
// project calls. A request carries nothing and no ad is ever fetched.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
