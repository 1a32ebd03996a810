/*
 * Application subclass that keeps process-wide static state: a lazily cached default
 * SharedPreferences, option flags for sound, sun rays, water ripple and background, named opt-in
 * flags, and a persisted run counter. Most methods take a Context only to create the cached
 * preferences on first use. getCommonOptions refreshes the option fields at most once every five
 * seconds.
 */
package talsaria.lwp.balloons;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class App extends Application
{	
	public static boolean onStartRunInThisApp=false;
	public static boolean wasWriteCount = false;
	public static SharedPreferences sharedPref=null;
	public static long lastPrefsLoad = 0;
	/**
	 * Ten seconds, in milliseconds.
	 */
	public static final long pauseBetweenPlaying = 10*1000;
	public static boolean showGPSError = false;
	public static boolean playSound=true;
	public static int prfBkg = 0;
	public static boolean prfSunrays = true;
	public static boolean prfWaterRipple = true;
	public static long lastPlayingSound = 0;
	
	/**
	 * Minimum gap in milliseconds between two preference reloads in getCommonOptions.
	 */
	static final long MIN_BEFORE_LOAD_INTERVAL = 5 * 1000;

	
	public static boolean checkIsOptIn(Context _mContext, String adv_name)
	{		
		if(sharedPref == null)
			sharedPref = PreferenceManager.getDefaultSharedPreferences(_mContext);
		
		return sharedPref.getBoolean(adv_name, false);
	}
	
	public static void writeOptIn(Context _mContext, String adv_name)
	{
		if(sharedPref == null)
			sharedPref = PreferenceManager.getDefaultSharedPreferences(_mContext);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putBoolean(adv_name, true);
		
		editor.commit();
	}
	
	public static void getCommonOptions(Context _mContext)
	{
	    // Skips the reload if the last one was under 5000 ms ago, e.g. lastPrefsLoad 1000 and now
	    // 4000 gives 3000, so it returns. Since lastPrefsLoad starts at 0, the first call loads.
	    if (System.currentTimeMillis() - lastPrefsLoad < MIN_BEFORE_LOAD_INTERVAL)
	    return;
	    
	    if(sharedPref == null)
			sharedPref = PreferenceManager.getDefaultSharedPreferences(_mContext);
	    lastPrefsLoad = System.currentTimeMillis();
	   
	    playSound  = sharedPref.getBoolean("playSound", true);
		prfSunrays = sharedPref.getBoolean("prfSunrays", true);
		prfWaterRipple = sharedPref.getBoolean("prfWaterRipple", true);
	    // The background choice is stored as a string, so it is parsed here, and a non-numeric
	    // value falls back to 0.
	    prfBkg=getListPrefToInt("prfBkg", 0);
	}
	
	
	private static int getListPrefToInt(String key, int defValue)
	{
	    // Needs sharedPref to be set already, which getCommonOptions does before calling this.
	    String value = sharedPref.getString(key, Integer.toString(defValue));
	    int result = defValue;
	    try 
	    {
	      result = Integer.parseInt(value);
	    } 
	    catch (NumberFormatException e) {
	    }
	    return result;
	}
	
	public static void OnStart(Context ctx)
	{
		if(!onStartRunInThisApp)
		{
			try
			{
				// The returned context is discarded and any exception is swallowed, so the flag
				// below is set either way.
				ctx.getApplicationContext();
			}
			catch(Exception e)
			{
			}
				onStartRunInThisApp=true;
		}
	}
	
	public static boolean isSecondRun(Context ctx)
	{
		// Reads through a local preferences reference, not the cached static one.
		SharedPreferences sharedPref=PreferenceManager.getDefaultSharedPreferences(ctx);
		int count=sharedPref.getInt("prfRunCount", 0);
		return count>0;
	}
	
	public static  boolean WriteRunCount(Context ctx)
	{
		// Writes at most once per process. A repeated call returns false without touching storage.
		if(wasWriteCount)
			return false;
		SharedPreferences sharedPref=PreferenceManager.getDefaultSharedPreferences(ctx);
		int count=sharedPref.getInt("prfRunCount", 0);
		SharedPreferences.Editor editor=sharedPref.edit();
		editor.putInt("prfRunCount", count+1);
		editor.commit();
		wasWriteCount=true;
		// Reports the count from before the increment, e.g. stored 2 becomes 3 and returns true.
		return count>0;
	}

}
