/*
 * Shared helpers for logging, random ranges, screen-relative sizing and a network check; all
 * random methods lazily create and share one Random in rand.
 */
package talsaria.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.util.Random;

public class Utils {

	public static Random rand = null; 
	public static void mLoge(Exception e, String where) {
		String text = " ";
		if (e!=null) text = text + e.getMessage();
		text = where + text;
		Log.e("mLoge", text);
	}	
	
	/**
	 * Returns a value in [_from, _to): (3, 8) gives 3..7, and reversed (8, 3) gives 8..17; equal
	 * bounds make nextInt(0) throw IllegalArgumentException.
	 */
	public static int RandomFromTo(int _from, int _to) {

		if (rand == null) rand = new Random();

		int distance = _to - _from;
		// reversed bounds fall back to a range of 10 above _from
		if (_to < _from) {
			distance = 10;
		}
				
		return _from + rand.nextInt(distance);
	}	

	public static float RandomFromToF(float _fromfl, float _tofl) {
		if (rand == null) rand = new Random();

		// Works in thousandths: (0.5, 1.2) becomes 500..1199 and returns 0.5..1.199 in steps of
		// 0.001.
		float from = _fromfl * 1000.0f;
		float to = _tofl * 1000.0f;
		int distance = (int) (to - from);
		// reversed bounds fall back to a small range above from
		if (to < from) {
			distance = (int) ((from + 10) - from);
		}
		return (from + rand.nextInt(distance)) / 1000.0f;
	}
	
	public static boolean getRandomBoolean() {
		if (rand == null) rand = new Random();
		return rand.nextBoolean();
	}
	
	public static float proportionalF(float wasScreenSize, float newScreenSize,
			float originalSize) {
		if (wasScreenSize != 0)
			return (originalSize * newScreenSize) / wasScreenSize;
		else
			return originalSize;
	}

	/**
	 * Scales testSize by the smaller screen side: 1280x720 with testScreenSize 480 and testSize 48
	 * gives 720*48/480 = 72; results below 5 are raised to 5.
	 */
	public static float getProportionalToSmallSide(float screenWidth, float screenHeight, float testScreenSize, float testSize) {
		float newScreenSize = screenWidth;
		if (screenWidth>screenHeight) newScreenSize = screenHeight;
		
		float result = proportionalF(testScreenSize, newScreenSize, testSize);
		if (result<5) result = 5;
		return result;
	}

	public static boolean isOnline(Context context) {
	    ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    // A connection that is still being set up also counts as online.
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}
}
