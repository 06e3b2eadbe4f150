package com.peltavio.unbox.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.peltavio.unbox.R;
import com.peltavio.unbox.view.fragments.SpeakerProfileFragment;

/**
 * Hosts a SpeakerProfileFragment; callers pass the speaker under SPEAKER_ID_KEY.
 */
public class SpeakerProfileActivity extends BaseActivity {
	
	/**
	 * This key is required for passing the speaker to be viewed to the UI
	 */
	public static String SPEAKER_ID_KEY = "SpeakerID";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_speaker_profile);
		// Only on a fresh start. On recreation the fragment manager restores the fragment, so
		// adding it again would duplicate it.
		if (savedInstanceState == null) {
			// Uses the support fragment manager here.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new SpeakerProfileFragment()).commit();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_speaker_profile, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}
}
