/*
 * Shows one row per location with its title. Tapping a row opens a maps URL for the location's
 * coordinates in a viewer, or shows a toast when the location has no geo point. Rows come from the
 * adapter's list by position.
 */
package com.peltavio.unbox.utils.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.peltavio.unbox.R;
import com.peltavio.unbox.model.Locations;
import com.peltavio.unbox.utils.UtilityFunctions;
import com.parse.ParseGeoPoint;

import java.util.List;

public class AfterHourLocationAdapter extends ArrayAdapter<Locations> {

    private List<Locations> mLocationList;

    public AfterHourLocationAdapter(Context context, List<Locations> locations) {
        super(context, R.layout.item_format_location, locations);
        mLocationList = locations;
    }

    @Override
    public View getView(int pos, View v, ViewGroup parent){
        // Recycled rows are reused, so the title and the click listener are set again on every
        // bind. Otherwise a reused row would keep opening the old location.
        if(v == null)
            v = View.inflate(getContext(),R.layout.item_format_location, null);
        final Locations location = mLocationList.get(pos);
        TextView titleTextView = (TextView) v.findViewById(R.id.location_name_textview);
        titleTextView.setText(location.getTitle());
        titleTextView.setTypeface(UtilityFunctions.getRegularTypeFace(getContext()));
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ParseGeoPoint geo = location.getGeoLocation();
                if(geo != null) {
                    // The URL puts the latitude and longitude after loc: and the title in
                    // parentheses as the pin label.
                    String geoUri = "http://maps.google.com/maps?q=loc:" + geo.getLatitude() + "," + geo.getLongitude() + " (" + location.getTitle() + ")";
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri));
                    getContext().startActivity(browserIntent);
                }else{
                    Toast.makeText(AfterHourLocationAdapter.this.getContext(),"No Location defined for this entry: "+location.getTitle(),Toast.LENGTH_SHORT).show();
                }
            }
        });
        return v;
    }
}
