// Stand-in for the AdColony ad SDK: there is no ad server here, so no ad is ever ready.
package com.jirbo.adcolony;

import android.app.Activity;

public class AdColony {
	public static void configure(final Activity activity, final String client_options, final String app_id, final String... zone_ids) { }
	public static void pause() { }
	public static void resume(final Activity activity) { }
	public static void addAdAvailabilityListener(final AdColonyAdAvailabilityListener listener) { }
}
