/*
 * Fetches stored push records in a dialog and lists them newest first. onCreateDialog inflates the
 * body and custom title and keeps the list and progress bar in fields. onActivityCreated then
 * relies on those fields to show the spinner and start a background query, and on success hands
 * the results to _prepareNotifications, which builds the adapter. Subclasses can reach the same
 * fields and override the preparation step.
 */
package com.peltavio.unbox.view.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peltavio.unbox.R;
import com.peltavio.unbox.model.Push;
import com.peltavio.unbox.utils.LogUtil;
import com.peltavio.unbox.utils.UtilityFunctions;
import com.peltavio.unbox.utils.adapters.NotificationsListAdapter;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.List;

/**
 * Template for loading and display push notifications
 */
public class NotificationsDialog extends DialogFragment {

    protected NotificationsListAdapter mAdapter;
    protected ListView mListView;
    protected ProgressBar mProgressBar;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View v = inflater.inflate(R.layout.notifications_dialog, null);
        mListView = (ListView) v.findViewById(R.id.notifications_listview);
        mProgressBar = (ProgressBar) v.findViewById(R.id.notifications_progressbar);
        builder.setView(v);

        //Custom title text view
        View titleView = inflater.inflate(R.layout.dialog_title_view, null);
        builder.setCustomTitle(titleView);
        TextView titleText = (TextView) titleView.findViewById(R.id.dialog_title);
        titleText.setTypeface(UtilityFunctions.getSemiBoldTypeface(getActivity()));
        titleText.setText("Notifications");

        return builder.create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstance){
        super.onActivityCreated(savedInstance);

        // The spinner shows and the list hides until a successful result arrives. On an error
        // neither is switched back, so the spinner stays up.
        mProgressBar.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);

        ParseQuery<Push> query = ParseQuery.getQuery("Push");
        // With this policy the callback can run twice, once with cached rows and once with network
        // rows, and each success rebuilds the adapter.
        query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
        // Sorting on creation time descending puts the latest notification at the top.
        query.orderByDescending("createdAt");
        query.findInBackground(new FindCallback<Push>() {
            @Override
            public void done(List<Push> pushs, ParseException e) {
                if(e == null) {
                    _prepareNotifications(pushs);
                    mProgressBar.setVisibility(View.GONE);
                    mListView.setVisibility(View.VISIBLE);
                } else {
                    Log.e(LogUtil.Tag, "Error while retrieving push notifications " + e.getMessage());
                }


            }
        });
    }

    protected void _prepareNotifications(List<Push> pushList) {
        Context context = getActivity();
        // The callback can arrive after the dialog has left its activity. With no activity the
        // results are dropped and the list keeps whatever adapter it had.
        if (context != null) {
            mAdapter = new NotificationsListAdapter(context, pushList);
            mListView.setAdapter(mAdapter);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
