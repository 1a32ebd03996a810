/*
 * Keeps the device's last known coordinates and place names in static fields shared across the
 * app. GetLastKnownPosition fills the coordinates from the location providers, resolves place
 * names with GetPositionNames and persists all five values with SavePrefs. LoadFromPrefs restores
 * them from the default shared preferences.
 */
package talsaria.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import talsaria.lwp.balloons.App;

public class GPSInfo {

	
	public static double curLongitude = 0;
	public static double curLatitude =0;
	public static String curCity="";
	public static String curCountryName="";
	public static String curCountryCode="";
	
	public static void SavePrefs(Context context) {
		try { 
			SharedPreferences sharedPref = PreferenceManager
					.getDefaultSharedPreferences(context);
			SharedPreferences.Editor editor = sharedPref.edit();
			// Doubles are stored as strings and parsed back in LoadFromPrefs; these key spellings
			// are exactly what LoadFromPrefs reads, so both places must change together.
			editor.putString("curLongituteDoubleStr", Double.valueOf(curLongitude)
					.toString());
			editor.putString("curLatitudeDoubleStr", Double.valueOf(curLatitude)
					.toString());
			editor.putString("curCity", curCity);
			editor.putString("curCountryName", curCountryName);
			editor.putString("curCountryCode", curCountryCode);
			editor.commit();
		} catch (Exception ex) {
			
		}
	} 
	
	public static void LoadFromPrefs(Context context) {
		try { 
		SharedPreferences sharedPref = PreferenceManager
				.getDefaultSharedPreferences(context);

		// A missing key yields "0", and an unparsable value keeps the current field, so each
		// coordinate is restored independently.
		String longitudeStr = sharedPref.getString("curLongituteDoubleStr", "0");
		try {
			curLongitude = Double.parseDouble(longitudeStr);
		} catch (Exception ex) {
		
		}
		String latitudeStr = sharedPref.getString("curLatitudeDoubleStr", "0");
		try {
			curLatitude = Double.parseDouble(latitudeStr);
		} catch (Exception ex) {

		}
		curCity = sharedPref.getString("curCity", "");
		curCountryName = sharedPref.getString("curCountryName", "");
		curCountryCode = sharedPref.getString("curCountryCode", "");
		
		} catch (Exception ex) {
			
		}
	}
	
	public static void GetLastKnownPosition(Context context) {
		
		try {
		LocationManager mlocManagerNetwork=(LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
		
		
		// Only fixes newer than five milliseconds before now count as recent.
		long minTime = new Date().getTime()-5;
		Location bestResult = null;
		long bestTime = Long.MIN_VALUE;
		float bestAccuracy = Float.MAX_VALUE;

		List<String> matchingProviders = mlocManagerNetwork
				.getAllProviders();
		for (String provider : matchingProviders) {
			Location location = mlocManagerNetwork
					.getLastKnownLocation(provider);
			// The first provider's result, even null, seeds bestResult and is returned if no later
			// fix qualifies.
			if (bestResult == null) bestResult = location;
			if (location != null) {
				float accuracy = location.getAccuracy();
				long time = location.getTime();

				// A recent fix wins on accuracy; otherwise, while no recent fix has been taken, an
				// older fix wins if it is newer than the best time so far.
				if (time > minTime && accuracy < bestAccuracy) {
					bestResult = location;
					bestAccuracy = accuracy;
					bestTime = time;
				} else if (time < minTime
						&& bestAccuracy == Float.MAX_VALUE
						&& time > bestTime) {
					bestResult = location;
					bestTime = time;
				}
			}
		}
		// If no provider had a location, bestResult is null here and the resulting exception goes
		// to the catch, skipping geocoding and saving.
		curLatitude = bestResult.getLatitude();
		curLongitude = bestResult.getLongitude();
		GetPositionNames(context);
		SavePrefs(context);
		} catch (Exception ex) {
			// The toast shows only while App.showGPSError is false, and setting the flag first
			// keeps later failures silent.
			if (!App.showGPSError) {
				App.showGPSError = true;
				try {
					Toast.makeText(context, "Turn on GPS to get coordinates!", Toast.LENGTH_LONG).show();
				} catch (Exception e) {

				}
			}
		}
	}
		
	public static void GetPositionNames(Context context) {
		Geocoder geocoder = new Geocoder(context, Locale.getDefault());
		List<Address> listAddresses;
		try {
			listAddresses = geocoder.getFromLocation(curLatitude, curLongitude,1);
			if (listAddresses != null && listAddresses.size() > 0) {
				// The city is taken from the first address's second address line.
				curCity = listAddresses.get(0).getAddressLine(1);
				curCountryCode=listAddresses.get(0).getCountryCode();
				curCountryName=listAddresses.get(0).getCountryName();
			}
		} catch (IOException e) {
			
			e.printStackTrace();
		}

	
	}
	
}
