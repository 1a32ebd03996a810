/*
 * Holds one day's weather values as public fields and can fetch and free an icon bitmap for that
 * day.
 */
package talsaria.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

public class DayProperties {
	
	public String tempHigh="";
	public String tempLow="";
	public String description;
	public String icon_url="";
	public Calendar cal=null;
	public float windSpeed=0;
	public float Humidity=0;
	
	public boolean isLightning=false;
	public int isRaining=0;
	public int isSnow=0;
	public int isClouds=0;
	public Bitmap bmp=null;
	
	/**
	 * Opens a blocking HTTP connection to icon_url and decodes the response body; any exception
	 * leaves bmp null.
	 */
	public void GenerateBitmapFromURL() {
		try {
        URL url = new URL(icon_url);
        HttpURLConnection urlConn = (HttpURLConnection)url.openConnection();
        urlConn.setDoInput(true);
        urlConn.connect();
        InputStream is = urlConn.getInputStream();
        bmp=BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			bmp=null;
		}
	}
	
	/**
	 * Releases the bitmap's pixel memory and clears the reference, so repeated calls do nothing
	 * further.
	 */
	public void RecycleBitmap() {
		try {
			if (bmp!=null) bmp.recycle();
			bmp=null;
		} catch (Exception e) {
	
		}
	}
}
