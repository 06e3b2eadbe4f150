/*
 * Overrides createFragment so that PlatformFragmentActivity receives a newly built FAQFragment
 * each time it asks.
 */
package com.peltavio.unbox.view;

import android.app.Fragment;

import com.peltavio.unbox.view.fragments.FAQFragment;

/**
 * Hosts a FAQFragment.
 */
public class FAQActivity extends PlatformFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return new FAQFragment();
	}
}
