/*
 * Shows the FAQ entries as an expandable list of trimmed questions, each expanding to its answer.
 * onCreateView inflates the layout and binds mFaqListView through ButterKnife. onActivityCreated
 * queries the "FAQ" class in the background. On success, the callback builds the adapter and
 * expand listener, then posts a task that moves the group indicator to the right edge. The adapter
 * and the listener therefore exist only after a query result has arrived.
 */
package com.peltavio.unbox.view.fragments;

import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.peltavio.unbox.R;
import com.peltavio.unbox.model.FAQ;
import com.peltavio.unbox.utils.LogUtil;
import com.peltavio.unbox.utils.UtilityFunctions;
import com.peltavio.unbox.utils.adapters.FAQAdapter;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FAQFragment extends Fragment {

    @InjectView(R.id.faq_listview)
    ExpandableListView mFaqListView;

    /**
     * Null until the first successful query result reaches _prepareFAQs.
     */
    private FAQAdapter mFaqAdapter;

    public FAQFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_faq, container, false);
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // To remove dividers
        mFaqListView.setChildDivider(getResources().getDrawable(R.color.transparent));

        // Preparing the FAQ data to be shown by expandable list
        ParseQuery<FAQ> query = ParseQuery.getQuery("FAQ");
        // With CACHE_THEN_NETWORK, Parse can call done twice, first with cached results and then
        // with network ones, so _prepareFAQs may run twice and replace the adapter each time.
        query.setCachePolicy(ParseQuery.CachePolicy.CACHE_THEN_NETWORK);
        query.findInBackground(new FindCallback<FAQ>() {

            @Override
            public void done(List<FAQ> faqList, ParseException e) {
                // On error the list is left without an adapter and the failure is only logged.
                if(e == null) {
                    _prepareFAQs(faqList);

                    // setting right margin via post to view
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            setListIndicatorToRight();
                        }
                    });
                } else {
                    Log.e(LogUtil.Tag, "Error while retrieving schedule: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Prepare the FAQ list data from the retrieved FAQs
     */
    protected void _prepareFAQs(List<FAQ> faqs) {
        Log.d(LogUtil.Tag, "Preparing FAQ List");
        List<String> listDataHeader = new ArrayList<String>();
        HashMap<String, String> listDataChild = new HashMap<String, String>();

        // The trimmed question is both the header text and the map key. Two FAQs with the same
        // trimmed question give two headers that both show the later answer.
        for (FAQ faq : faqs) {
            listDataHeader.add(faq.getQuestion().trim());
            listDataChild.put(faq.getQuestion().trim(), faq.getAnswer().trim());
        }

        mFaqAdapter = new FAQAdapter(getActivity(), listDataHeader, listDataChild);
        mFaqListView.setAdapter(mFaqAdapter);

        // Scrolls to the expanded group and refreshes the list
        mFaqListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                mFaqListView.setSelectedGroup(groupPosition);
                mFaqAdapter.notifyDataSetChanged();
            }
        });
    }

    public void setListIndicatorToRight() {
        Log.d(LogUtil.Tag, "Setting indicators to right for FAQs");

        int xOffSet = UtilityFunctions.GetDipsFromPixel(40.0F, getActivity());
        // Bounds are changed only when the converted offset is positive; otherwise the indicator
        // keeps its default position.
        if(xOffSet > 0) {
            // right margin depends on os version
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                mFaqListView.setIndicatorBounds(mFaqListView.getRight() - xOffSet,
                        mFaqListView.getWidth());
            } else {
                mFaqListView.setIndicatorBoundsRelative(
                        mFaqListView.getRight() - xOffSet, mFaqListView.getWidth());
            }
        }
    }
}
