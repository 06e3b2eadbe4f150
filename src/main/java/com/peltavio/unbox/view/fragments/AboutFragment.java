/*
 * Builds the about screen in onCreateView in three steps: inflate fragment_about, bind the eight
 * TextView fields through ButterKnife, then set typefaces from UtilityFunctions. Binding also
 * attaches the click that calls openPeltavioWebsite.
 */
package com.peltavio.unbox.view.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.peltavio.unbox.R;
import com.peltavio.unbox.utils.UtilityFunctions;

/**
 * About screen: headings get the bold typeface, detail texts the regular one, and tapping the
 * about_peltavio view opens a website.
 */
public class AboutFragment extends Fragment {
    /**
     * These fields are package-private so the injector class in this package can assign them
     * directly; each stays null until inject runs.
     */
    @InjectView(R.id.about_textview)
    TextView mAboutTextView;

    @InjectView(R.id.about_detail_textview)
    TextView mAboutDetailTextView;

    @InjectView(R.id.about_quicksand_textview)
    TextView mAboutQuicksandTextView;

    @InjectView(R.id.about_quicksand_detail_textview)
    TextView mAboutQuicksandDetailTextView;

    @InjectView(R.id.partners_textview)
    TextView mAboutPartnerTextView;

    @InjectView(R.id.partners_detail_textview)
    TextView mAboutPartnerDetailTextView;

    @InjectView(R.id.host_textview)
    TextView mHostTextView;

    @InjectView(R.id.host_detail_textview)
    TextView mHostDetailTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the framework adds the returned view to container itself;
        // container only supplies layout parameters.
        View rootView = inflater.inflate(R.layout.fragment_about, container, false);
        // Must come before the setTypeface calls, which would otherwise hit null fields; it throws
        // if any bound id is absent from the inflated layout.
        ButterKnife.inject(this, rootView);
        mAboutTextView.setTypeface(UtilityFunctions.getBoldTypeFace(getActivity()));
        mAboutQuicksandTextView.setTypeface(UtilityFunctions.getBoldTypeFace(getActivity()));
        mHostTextView.setTypeface(UtilityFunctions.getBoldTypeFace(getActivity()));
        mAboutPartnerTextView.setTypeface(UtilityFunctions.getBoldTypeFace(getActivity()));
        mAboutDetailTextView.setTypeface(UtilityFunctions.getRegularTypeFace(getActivity()));
        mAboutQuicksandDetailTextView.setTypeface(UtilityFunctions.getRegularTypeFace(getActivity()));
        mHostDetailTextView.setTypeface(UtilityFunctions.getRegularTypeFace(getActivity()));
        mAboutPartnerDetailTextView.setTypeface(UtilityFunctions.getRegularTypeFace(getActivity()));
        return rootView;
    }

    /**
     * Wired by ButterKnife during inject, so about_peltavio must exist in fragment_about.
     */
    @OnClick(R.id.about_peltavio)
    public void openPeltavioWebsite() {
        // The URI comes from the peltavio_website string resource, and ACTION_VIEW lets the system
        // choose an app that can open it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.peltavio_website)));
        startActivity(browserIntent);
    }
}
