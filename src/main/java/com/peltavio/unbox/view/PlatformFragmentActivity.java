/*
 * Base for screens that show one platform, non-support, fragment. A subclass only names the
 * fragment through createFragment. This class inflates the shared container layout, adds the
 * fragment once on first creation, and finishes on the action bar up arrow.
 */
package com.peltavio.unbox.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.MenuItem;

import com.peltavio.unbox.R;

/**
 * A screen hosting one platform fragment, the way FilterResultsActivity hosts its fragment.
 */
public abstract class PlatformFragmentActivity extends BaseActivity {

	/**
	 * The fragment this screen shows.
	 */
	protected abstract Fragment createFragment();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// R.id.container in this layout is where the fragment is placed.
		setContentView(R.layout.activity_live);
		// Only on a fresh start: after recreation the fragment manager restores the fragment, and
		// adding it again would duplicate it.
		if (savedInstanceState == null) {
			// Uses the platform fragment manager, not the support one.
			getFragmentManager().beginTransaction()
					.add(R.id.container, createFragment()).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
			case android.R.id.home:
				// Up behaves like back here: this screen closes and the caller's screen shows
				// again.
				finish();
				return true;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}
}
