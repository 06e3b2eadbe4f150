package com.peltavio.unbox.utils.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltavio.unbox.R;
import com.peltavio.unbox.utils.CircleTransform;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows filter choices as rows with an upper-cased title, a checkbox reflecting each
 * FilterObject's selected flag, and, optionally, a round image. getCheckedItems reads the
 * selection back from the same list.
 */
public class FilterAdapter extends ArrayAdapter<FilterObject> {

    // Android context raw data.
    Context mContext;
    List<FilterObject> mFilterObjects = null;
    /**
     * Fixed for the adapter's lifetime, so every row either shows or hides the image. That is why
     * the image branch never needs to make it visible again.
     */
    private boolean mUseImage = false;

    //Constructor to fill the context
    public FilterAdapter(Context context, List<FilterObject> data, boolean useImage) {
        super(context, R.layout.item_filter_list, data);
        mContext = context;
        mFilterObjects = data;
        mUseImage = useImage;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent){
        View row;
        if(convertView == null)
            row = View.inflate(getContext(), R.layout.item_filter_list, null);
        else
            row = convertView;

        ImageView photo = (ImageView)row.findViewById(R.id.image_filter_item);
        if(mUseImage) {
            String imageURL = mFilterObjects.get(position).getImageURL();
            // An empty or missing URL falls back to the placeholder drawable. It still goes
            // through the circle transform, so all rows look alike.
            if (imageURL != null && imageURL.length()>0) {
                Picasso.with(mContext)
                        .load(imageURL)
                        .placeholder(R.drawable.profile_placeholder)
                        .transform(new CircleTransform())
                        .into(photo);
            } else {
                Picasso.with(mContext)
                        .load(R.drawable.profile_placeholder)
                        .transform(new CircleTransform())
                        .into(photo);
            }
        }else{
            photo.setVisibility(View.GONE);
        }
        TextView titleTextView = (TextView) row.findViewById(R.id.filter_content_title);
        // Trimming and upper-casing here matches the key that FilterObject.sortFilterObjects sorts
        // by, so the rows appear in alphabetical order.
        titleTextView.setText(mFilterObjects.get(position).getTitle().trim().toUpperCase());
        CheckBox checkBox = (CheckBox) row.findViewById(R.id.filter_checkbox);
        checkBox.setChecked(mFilterObjects.get(position).isSelected());
        return row;
    }

    /**
     * Reads the selected flags on the FilterObjects, not the checkbox widgets. A tick only counts
     * once something writes it back with setSelected.
     */
    public List<FilterObject> getCheckedItems(){
        List<FilterObject> checkedObjects = new ArrayList<FilterObject>();
        for(FilterObject fo : mFilterObjects){
            if(fo.isSelected()){
                checkedObjects.add(fo);
            }
        }
        return checkedObjects;
    }
}
