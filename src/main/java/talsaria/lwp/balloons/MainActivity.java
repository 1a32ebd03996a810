/*
 * Shows a start screen whose set button sends the user to the system wallpaper picker for
 * LiveWallpaperService, while the rate button, exit button and back key call the Adv helper.
 */
package talsaria.lwp.balloons;

import adv.Adv;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.Toast;

public class MainActivity extends Activity {

	Adv advShower = null;
	
	@Override
	public void onBackPressed() {
		// The default back handling is replaced: super is not called.
		advShower.showBackAdv();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate);
        
        this.advShower = new Adv(this);
        
        final Button btnSet = findViewById(R.id.buttonSet);
        btnSet.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					// First asks the system to preview this wallpaper directly; if that throws,
					// for example when no activity handles the intent, it opens the general live
					// wallpaper chooser and tells the user to pick this app from the list. Only if
					// that also fails does an error toast appear. The activity finishes after
					// either launch succeeds.
					try { 
			        	ComponentName componentWallpaper = new ComponentName(MainActivity.this,LiveWallpaperService.class);
			        	Intent wallpaperIntent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			        	wallpaperIntent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, componentWallpaper);
			        	startActivity(wallpaperIntent);
			        	finish();
					}catch (Exception e1) { 
						// fall back to the live wallpaper chooser
						try {
							Intent intent = new Intent();
					        intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		        			startActivity(intent);
							Toast.makeText(getApplicationContext(),getString(R.string.choose) + " "+getString(R.string.app_name)+" "+getString(R.string.fromlist), Toast.LENGTH_LONG).show();
							finish();
						}catch(Exception e2) {
				        	Toast.makeText(getApplicationContext(),getString(R.string.setup_err), Toast.LENGTH_LONG).show();				        	
						}
					}
				}//onClick
        	}//OnClickListener
        );//btnSet.setOnClickListener
        
        final Button btnRate = findViewById(R.id.buttonRate);
        btnRate.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					advShower.showAdv();
				}
        	}//OnClickListener
        );//btnRate.setOnClickListener

        
        final Button btnExit = findViewById(R.id.buttonExit);
        btnExit.setOnClickListener(new OnClickListener(){
				@Override
				public void onClick(View v) {
					advShower.showBackAdv();
				}
        	}//OnClickListener
        );//btnExit.setOnClickListener
        
    }
}
