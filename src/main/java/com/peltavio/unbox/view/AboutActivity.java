/*
 * Supplies an AboutFragment as the single platform fragment that PlatformFragmentActivity adds to
 * its container.
 */
package com.peltavio.unbox.view;

import android.app.Fragment;

import com.peltavio.unbox.view.fragments.AboutFragment;

/**
 * Hosts an AboutFragment.
 */
public class AboutActivity extends PlatformFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return new AboutFragment();
	}
}
