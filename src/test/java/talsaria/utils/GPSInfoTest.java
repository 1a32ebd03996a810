/*
 * Checks GPSInfo's location handling under Robolectric, with a geocoder shadow that names every
 * place the same way. A last known position is chosen among the providers, named through the
 * geocoder, and restored by LoadFromPrefs after the statics are cleared. When there is no
 * position, a toast is shown only once. GPSInfo's statics and App's error flag are shared across
 * tests, so they are reset before each one.
 */
package talsaria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import talsaria.lwp.balloons.App;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GPSInfoTest.PlaceGeocoder.class)
public class GPSInfoTest {

	/** The geocoder names every place Springfield, US. */
	@Implements(Geocoder.class)
	public static class PlaceGeocoder {
		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
			Address address = new Address(Locale.US);
			address.setAddressLine(0, "1 Main St");
			address.setAddressLine(1, "Springfield");
			address.setCountryCode("US");
			address.setCountryName("United States");
			return Collections.singletonList(address);
		}
	}

	Context context;

	@Before
	public void reset() {
		context = RuntimeEnvironment.getApplication();
		App.showGPSError = false;
		GPSInfo.curLatitude = GPSInfo.curLongitude = 0;
		GPSInfo.curCity = GPSInfo.curCountryName = GPSInfo.curCountryCode = "";
	}

	/**
	 * Longitude is the negated latitude so the two can be told apart in asserts. The time is set
	 * age milliseconds in the past, and accuracy is fixed at 10.
	 */
	static Location location(String provider, double latitude, long age) {
		Location location = new Location(provider);
		location.setLatitude(latitude);
		location.setLongitude(-latitude);
		location.setAccuracy(10);
		location.setTime(System.currentTimeMillis() - age);
		return location;
	}

	@Test
	public void lastKnownPositionIsNamedAndKept() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		List<String> providers = manager.getAllProviders();
		// The first provider has a fix a minute old at latitude 10 and the second a fix one second
		// old at 20; the expected result is the fix at 20.
		shadowOf(manager).setLastKnownLocation(providers.get(0), location(providers.get(0), 10, 60000));
		shadowOf(manager).setLastKnownLocation(providers.get(1), location(providers.get(1), 20, 1000));
		GPSInfo.GetLastKnownPosition(context);
		assertEquals(20, GPSInfo.curLatitude, 0);
		assertEquals(-20, GPSInfo.curLongitude, 0);
		assertEquals("Springfield", GPSInfo.curCity);
		assertEquals("US", GPSInfo.curCountryCode);

		reset();
		GPSInfo.LoadFromPrefs(context);
		assertEquals(20, GPSInfo.curLatitude, 0);
		assertEquals(-20, GPSInfo.curLongitude, 0);
		assertEquals("Springfield", GPSInfo.curCity);
		assertEquals("United States", GPSInfo.curCountryName);
		// Finding a position shows no toast.
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void noPositionToastsOnce() {
		GPSInfo.GetLastKnownPosition(context);
		// With no provider holding a fix, the first call toasts. The second call adds none, which
		// is why the reset clears App.showGPSError before each test.
		assertEquals("Turn on GPS to get coordinates!", ShadowToast.getTextOfLatestToast());
		GPSInfo.GetLastKnownPosition(context);
		assertEquals(1, ShadowToast.shownToastCount());
	}
}
