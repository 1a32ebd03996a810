// Stand-in for the AdColony ad SDK: there is no ad server here, so no ad is ever ready.
package com.jirbo.adcolony;

public interface AdColonyAdAvailabilityListener {
	void onAdColonyAdAvailabilityChange(boolean available, String zone_id);
}
