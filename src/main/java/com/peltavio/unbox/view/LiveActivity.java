/*
 * Returns a newly built LiveFragment from createFragment for PlatformFragmentActivity to show.
 */
package com.peltavio.unbox.view;

import android.app.Fragment;

import com.peltavio.unbox.view.fragments.LiveFragment;

/**
 * Hosts a LiveFragment.
 */
public class LiveActivity extends PlatformFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return new LiveFragment();
	}
}
