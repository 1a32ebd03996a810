// Stand-in for the AdColony ad SDK: there is no ad server here, so no ad is ever ready.
package com.jirbo.adcolony;

public class AdColonyVideoAd extends AdColonyAd {
	private AdColonyAdListener listener;

	public AdColonyVideoAd(final String zone_id) { }

	public AdColonyVideoAd withListener(final AdColonyAdListener listener) {
		this.listener = listener;
		return this;
	}

	public boolean isReady() {
		return false;
	}

	/** Nothing to play: the attempt finishes at once. */
	public void show() {
		if (listener != null) listener.onAdColonyAdAttemptFinished(this);
	}
}
