/*
 * Shows speakers as rows of a circular photo and a name. Photos load through Picasso with
 * CircleTransform. A speaker with no image URL gets the placeholder drawable, and one with a URL
 * shows the placeholder until the download completes. Any exception while setting up the request
 * falls back to the placeholder.
 */
package com.peltavio.unbox.utils.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavio.unbox.R;
import com.peltavio.unbox.model.Speaker;
import com.peltavio.unbox.utils.CircleTransform;
import com.peltavio.unbox.utils.UtilityFunctions;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SpeakerListAdapter extends ArrayAdapter<Speaker> {

    /**
     * The same list handed to ArrayAdapter, read here directly by position in getView.
     */
    private List<Speaker> _speakerList;

    public SpeakerListAdapter(Context context, List<Speaker> speakerList) {
        super(context, R.layout.item_speaker_list_view, speakerList);
        this._speakerList = speakerList;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent) {
        if (v == null) {
            v = View.inflate(getContext(), R.layout.item_speaker_list_view, null);
        }
        ImageView photoImageView = (ImageView) v
                .findViewById(R.id.speaker_photo_view);
        // Set on every bind so the photo shows whatever state the recycled row was in.
        photoImageView.setVisibility(View.VISIBLE);
        Speaker speaker = _speakerList.get(pos);
        try {
            String pictureURL = speaker.getImageURL();
            // A null or empty string counts as no picture and goes straight to the placeholder.
            if (pictureURL == null || pictureURL.length() <= 0) {
                Picasso.with(getContext())
                        .load(R.drawable.profile_placeholder)
                        .transform(new CircleTransform())
                        .into(photoImageView);
            } else {
                Picasso.with(getContext())
                        .load(pictureURL)
                        .transform(new CircleTransform())
                        .placeholder(R.drawable.profile_placeholder)
                        .into(photoImageView);
            }
        } catch (Exception e) {
            // The fallback repeats the no-URL request, so the row still gets a round placeholder.
            e.printStackTrace();
            Picasso.with(getContext())
                    .load(R.drawable.profile_placeholder)
                    .transform(new CircleTransform())
                    .into(photoImageView);
        }
        TextView titleTextView = (TextView) v
                .findViewById(R.id.speaker_name);
        titleTextView.setText(speaker.getName());
        titleTextView.setTypeface(UtilityFunctions.getRegularTypeFace(
                getContext()));
        return v;
    }
}
