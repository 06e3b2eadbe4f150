/*
 * Shows one event's details in a support fragment under the platform action bar. The action bar
 * gets a custom theme-tag view and an up arrow, the fragment is added on a fresh start, and
 * pressing up closes the screen.
 */
package com.peltavio.unbox.view;

import android.app.ActionBar;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.peltavio.unbox.R;
import com.peltavio.unbox.view.fragments.EventDetailsFragment;

/**
 * Hosts an EventDetailsFragment; callers pass the event id under "EventObjectId". Extends
 * FragmentActivity rather than BaseActivity, because the fragment drives the platform action bar.
 */
public class EventDetailsActivity extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same single-container layout as the other host screens, and the fragment goes
		// into R.id.container.
		setContentView(R.layout.activity_live);

		// EventDetailsFragment reads theme_tag_layout from this custom view, so it must be set
		// before the fragment is added.
		ActionBar actionBar = getActionBar();
		actionBar.setCustomView(R.layout.actionbar_theme_tag);
		actionBar.setDisplayShowCustomEnabled(true);
		// The up arrow is handled in onOptionsItemSelected by finishing, so it returns to
		// whichever screen started this one, not to a fixed parent.
		actionBar.setDisplayHomeAsUpEnabled(true);

		// Only on a fresh start: after recreation the fragment manager restores the fragment.
		if (savedInstanceState == null) {
			// EventDetailsFragment is a support fragment, so the support fragment manager is used.
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, new EventDetailsFragment()).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle action bar item clicks here.
		switch (item.getItemId()) {
			case android.R.id.home:
				// finish closes this screen and shows the previous activity on the back stack.
				finish();
				return true;
			default:
				break;
		}
		// Other items go to the framework, which returns false when nothing handles them.
		return super.onOptionsItemSelected(item);
	}
}
