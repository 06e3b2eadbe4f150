package com.peltavio.unbox.view;

import android.os.Bundle;
import android.view.MenuItem;

import com.peltavio.unbox.R;
import com.peltavio.unbox.view.fragments.AboutFragment;

/**
 * Hosts an AboutFragment.
 */
public class AboutActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live);
		// Only on a fresh start: after recreation the fragment manager restores the fragment, and
		// adding it again would duplicate it.
		if (savedInstanceState == null) {
			// Uses the platform fragment manager, not the support one.
			getFragmentManager().beginTransaction()
					.add(R.id.container, new AboutFragment()).commit();
		}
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
