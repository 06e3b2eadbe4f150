/*
 * Lists a speaker's link titles and opens the matching URL when a row is tapped. Titles and URLs
 * are parallel lists matched by position. The row count comes from the title list handed to
 * ArrayAdapter, so the URL list needs at least as many entries as the title list.
 */
package com.peltavio.unbox.utils.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.peltavio.unbox.R;
import com.peltavio.unbox.utils.UtilityFunctions;

import java.util.List;

public class SpeakerInfoLinksAdapter extends ArrayAdapter<String> {

    private Context _context;
    private List<String> _urlList;
    private List<String> _titleList;

    public SpeakerInfoLinksAdapter(Context context, List<String> titleList,
                                   List<String> urlList) {
        super(context, R.layout.item_speaker_info_links, titleList);
        this._context = context;
        this._urlList = urlList;
        this._titleList = titleList;
    }

    @Override
    public View getView(final int pos, View v, ViewGroup parent) {
        // Reuses a recycled row when one is given. The title, typeface and click listener are all
        // set again so no old link remains.
        if (v == null) {
            v = View.inflate(getContext(), R.layout.item_speaker_info_links, null);
        }
        TextView titleTextView = (TextView) v
                .findViewById(R.id.speaker_infolinks_textview);
        titleTextView.setText(_titleList.get(pos));
        titleTextView.setTypeface(UtilityFunctions.getRegularTypeFace(
              getContext()));
        // Captured as final so the listener opens the URL of the position bound in this call.
        final String url = _urlList.get(pos);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the link in whatever app handles ACTION_VIEW for that URI. With no
                // handler, the tap does nothing.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    getContext().startActivity(browserIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
        return v;
    }
}
