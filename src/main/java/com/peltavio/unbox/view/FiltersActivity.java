/*
 * Gives PlatformFragmentActivity its content by returning a newly built FiltersFragment from
 * createFragment on each call.
 */
package com.peltavio.unbox.view;

import android.app.Fragment;

import com.peltavio.unbox.view.fragments.FiltersFragment;

/**
 * Hosts a FiltersFragment.
 */
public class FiltersActivity extends PlatformFragmentActivity {
	@Override
	protected Fragment createFragment() {
		return new FiltersFragment();
	}
}
