/*
 * Checks that a day's icon is fetched from its URL and decoded into a bitmap, that recycling frees
 * the bitmap and clears the field, and that a URL that cannot be reached leaves no bitmap.
 */
package talsaria.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DayPropertiesTest {

	@Test
	public void iconIsFetchedDecodedAndRecycled() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_ARGB), "png", png);
		// A local HTTP server on a free loopback port serves a 4x3 PNG, so no outside network is
		// needed; the finally block stops it even if the fetch throws.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/icon.png", exchange -> {
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		server.start();
		DayProperties day = new DayProperties();
		try {
			day.icon_url = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
			day.GenerateBitmapFromURL();
		} finally {
			server.stop(0);
		}
		Bitmap bmp = day.bmp;
		assertEquals(4, bmp.getWidth());
		assertEquals(3, bmp.getHeight());

		day.RecycleBitmap();
		assertNull(day.bmp);
		assertTrue(bmp.isRecycled());
	}

	@Test
	public void iconThatCannotBeHadIsNull() {
		DayProperties day = new DayProperties();
		// Nothing normally listens on port 1 of the loopback address, so the connection fails and
		// bmp stays null.
		day.icon_url = "http://127.0.0.1:1/icon.png";
		day.GenerateBitmapFromURL();
		assertNull(day.bmp);
	}
}
