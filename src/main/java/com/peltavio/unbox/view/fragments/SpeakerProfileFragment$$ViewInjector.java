/*
 * Binds and clears the four view fields of SpeakerProfileFragment. inject looks up each id in
 * source as a required view, passing a field description for the failure message, and casts the
 * view into the matching field: picture, name, bio and links list. reset sets the same four fields
 * to null so the fragment stops holding those views.
 */
package com.peltavio.unbox.view.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.peltavio.unbox.R;

public class SpeakerProfileFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.peltavio.unbox.view.fragments.SpeakerProfileFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.speaker_profile_pic, "field 'mSpeakerProfilePic'");
    target.mSpeakerProfilePic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.speaker_name_textview, "field 'mSpeakerNametextView'");
    target.mSpeakerNametextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.speaker_bio_textview, "field 'mSpeakerBioTextView'");
    target.mSpeakerBioTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.speaker_profile_listview, "field 'mSpeakerListView'");
    target.mSpeakerListView = (ListView) view;
  }

  public static void reset(com.peltavio.unbox.view.fragments.SpeakerProfileFragment target) {
    target.mSpeakerProfilePic = null;
    target.mSpeakerNametextView = null;
    target.mSpeakerBioTextView = null;
    target.mSpeakerListView = null;
  }
}
