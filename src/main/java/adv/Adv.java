/*
 * Shows AdColony video ads for one Activity. The constructor configures the SDK on the UI thread,
 * creates one video ad for the zone and registers this object for availability callbacks. Pause
 * and resume pass the activity's lifecycle on to the SDK. Ads are shown on request or
 * automatically when availability changes.
 */
package adv;

import android.app.Activity;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;

public class Adv implements AdColonyAdListener, AdColonyAdAvailabilityListener
{
    private final String ZONE="ADCOLONY_ZONE_ID";
	private Activity activity;
	private AdColonyVideoAd videoAd;
	
	public Adv(Activity _activity)
	{
		activity = _activity;
		// Configuration is queued on the UI thread, so videoAd stays null until it runs; a showAdv
		// call before then fails inside its try and is ignored.
		InitAsync();
	}
	
	public void onPause()
	{
		try
		{
			AdColony.pause();
		}
		catch (Exception e)
		{
		}
	}
	
	public void onResume()
	{
		try
		{
			AdColony.resume(activity);
		}
		catch (Exception e)
		{
		}
	}
	
	private void InitAsync()
	{
		if(activity!=null)
		{
			activity.runOnUiThread(new Runnable() { 
    	        public void run() 
    	        { 
    	        	try 
    	        	{
    	         		AdColony.configure(activity, "version:1.0,store:google", "ADCOLONY_APP_ID", 
    	        				ZONE);
    	        		videoAd = new AdColonyVideoAd(ZONE).withListener(Adv.this);
    	        		// This is registered after videoAd is assigned, so availability callbacks
    	        		// never see it null.
    	        		AdColony.addAdAvailabilityListener(Adv.this);
    	        	}
    	        	catch (Exception e)
    	        	{	        		
    	        	}
    	        } 
    		});
		}
	}
	
	public void showAdv()
	{
        activity.runOnUiThread(new Runnable() { 
        public void run() 
        { 
        	try
        	{
				videoAd.show();
        	}
        	catch (Exception e)
        	{
        		
        	}
        }
        });
	}
	
	public void showBackAdv()
	{
		// Closes the activity without showing an ad.
		activity.finish();
	} 
	
	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd arg0) {
			
	}
	@Override
	public void onAdColonyAdStarted(AdColonyAd arg0) {

	}
	@Override
	public void onAdColonyAdAvailabilityChange(boolean available, String zone_id)
	{
		// The ad shows when it is ready, whatever the flag or zone say, and is then replaced by a
		// fresh ad for the same zone.
		if(videoAd.isReady())
		{
			videoAd.show();
			videoAd = new AdColonyVideoAd(ZONE).withListener(this);
		}
	}
}
