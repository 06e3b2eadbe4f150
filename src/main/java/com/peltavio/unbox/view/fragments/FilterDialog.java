/*
 * Dialog that lets the user tick filter items. Its bundle supplies the active filter kind as an
 * ordinal, the FilterObject items and a title. Tapping a row toggles its checkbox and copies the
 * state into that FilterObject. On dismissal, the adapter's checked items and the active filter
 * are passed to the listener set through setFilterAppliedListener, if one is set.
 */
package com.peltavio.unbox.view.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.peltavio.unbox.R;
import com.peltavio.unbox.utils.adapters.FilterAdapter;
import com.peltavio.unbox.utils.adapters.FilterObject;
import com.peltavio.unbox.view.IFilterAppliedListener;
import com.peltavio.unbox.view.IFilterAppliedListener.ActiveFilter;

import java.util.ArrayList;

public class FilterDialog extends DialogFragment {

    protected ListView mListView;
    protected FilterAdapter mAdapter;
    protected IFilterAppliedListener mFilterAppliedListener = null;
    /**
     * Decoded from the bundle in onCreateDialog and passed back unchanged to the listener on
     * dismissal.
     */
    protected ActiveFilter mActiveFilter;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View v = inflater.inflate(R.layout.filter_dialog, null);
        mListView = (ListView) v.findViewById(R.id.dialog_listview);
        // Set view on dialog
        builder.setView(v);

        Bundle bundle = getArguments();
        // The filter kind travels as an enum ordinal and defaults to NONE. An ordinal outside
        // ActiveFilter's range throws at values()[filter].
        int filter = bundle.getInt("ActiveFilter",
                ActiveFilter.NONE.ordinal());
        mActiveFilter = ActiveFilter.values()[filter];
        ArrayList<FilterObject> items = bundle.getParcelableArrayList("FilterObjects");

        // Only SPEAKER passes true as the adapter's third argument; every other kind passes false.
        if(mActiveFilter == ActiveFilter.SPEAKER) {
            mAdapter = new FilterAdapter(getActivity(), items, true);
        } else {
            mAdapter = new FilterAdapter(getActivity(), items, false);
        }
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Toggles the row's checkbox, then stores the new state in the FilterObject, so
                // getCheckedItems sees it in onDismiss.
                CheckBox cb = (CheckBox) view.findViewById(R.id.filter_checkbox);
                cb.setChecked(!cb.isChecked());
                ((FilterObject)adapterView.getAdapter().getItem(i)).setSelected(cb.isChecked());
            }
        });

        View titleView = inflater.inflate(R.layout.dialog_title_view, null);
        builder.setCustomTitle(titleView);
        TextView titleText = (TextView) titleView.findViewById(R.id.dialog_title);
        titleText.setText(bundle.getString("Title"));

        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, including back and outside taps, so the listener receives the
        // current selection even if nothing changed.
        if(mFilterAppliedListener != null) {
            mFilterAppliedListener.filterApplied(mAdapter.getCheckedItems(), mActiveFilter);
        }
        super.onDismiss(dialog);
    }

    /**
     * The listener lives only in this field, not in the arguments, so a fragment recreated by the
     * system starts with none and reports nothing on dismissal.
     */
    public void setFilterAppliedListener(IFilterAppliedListener mFilterAppliedListener) {
        this.mFilterAppliedListener = mFilterAppliedListener;
    }
}
