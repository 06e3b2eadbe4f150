/*
 * Shows a progress bar while event data is fetched, then replaces itself with MainActivity.
 * onCreate registers this activity as the data listener on the ParseDataProvider singleton and
 * starts the fetch. eventDataArrived, called when the data comes in, hides the bar, launches the
 * main screen and finishes. It extends plain Activity, so BaseActivity's title styling and
 * transitions are not applied.
 */
package com.peltavio.unbox.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peltavio.unbox.R;
import com.peltavio.unbox.model.IEventDataArrivedListener;
import com.peltavio.unbox.model.ParseDataProvider;
import com.peltavio.unbox.utils.LogUtil;

public class SplashScreenActivity extends Activity implements IEventDataArrivedListener {

	// Splash screen timer
    private static final int SPLASH_DISPLAY_LENGTH = 3000;
    
    @InjectView(R.id.splash_progressbar)
    ProgressBar mProgressBar;
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_splash_screen);
        
        //butterknife
        ButterKnife.inject(this);
        
        // The listener is set before the fetch starts so that a callback issued during
        // fetchEventData still reaches this screen.
        ParseDataProvider.getInstance().setDataArrivedListener(this);
        ParseDataProvider.getInstance().fetchEventData();
        mProgressBar.setVisibility(View.VISIBLE);
        
        Log.d(LogUtil.Tag, "Splash Screen onCreate done");
    }

	@Override
	public void eventDataArrived() {
		Log.d(LogUtil.Tag, "Data arrived in splash screen");
		
		mProgressBar.setVisibility(View.GONE);
		Intent mainIntent = new Intent(SplashScreenActivity.this, MainActivity.class);
		startActivity(mainIntent);
		// Finishing removes the splash from the back stack, so Back from MainActivity does not
		// return here.
		finish();
		
		Log.d(LogUtil.Tag, "Main activity launched from splash screen`");
	}
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_splash_screen, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }
}
