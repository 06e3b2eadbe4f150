/*
 * Backs an ExpandableListView with a list of question strings and a map from each question to its
 * answer. Groups are indexed by position in the question list. Each group has exactly one child,
 * found by looking up the group's question in the map, so the child position is never used for
 * lookup. Group and child views are inflated once and reused through convertView, and only the
 * text and typeface are reset on each bind.
 */
package com.peltavio.unbox.utils.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.peltavio.unbox.R;
import com.peltavio.unbox.utils.UtilityFunctions;

import java.util.HashMap;
import java.util.List;

/**
 * One group per question, with the question's answer as its only child. Every question needs an
 * entry in the answer map.
 */
public class FAQAdapter extends BaseExpandableListAdapter {

    /**
     * Used only to reach the layout inflater and the typefaces.
     */
    private Context mContext;
    private List<String> mQuestions;
    // answers keyed by question
    private HashMap<String, String> mAnswers;

    public FAQAdapter(Context context, List<String> questions, HashMap<String, String> answers) {
        this.mContext = context;
        this.mQuestions = questions;
        this.mAnswers = answers;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // childPosition is ignored because each group has one child. A question with no entry in
        // the map gives a null answer.
        return this.mAnswers.get(this.mQuestions.get(groupPosition));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within a group. Since hasStableIds is false, the list does not
        // rely on them across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        String answer = (String) getChild(groupPosition, childPosition);
        // A recycled view already holds the inflated layout, so only the text and typeface below
        // need setting.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the root layout params declared in the XML.
            convertView = infalInflater.inflate(R.layout.item_faq_answer, null);
        }

        TextView answerTextView = (TextView) convertView.findViewById(R.id.faq_answer_textview);
        answerTextView.setText(answer);
        // The typeface is applied on every bind, not only after inflation, so a reused view always
        // ends up with the regular face.
        answerTextView.setTypeface(UtilityFunctions.getRegularTypeFace(mContext));

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Always one: the answer. A question with no map entry still reports a child.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.mQuestions.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // The group count follows the question list, not the map, so answers with no matching
        // question are never shown.
        return this.mQuestions.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        String question = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.item_faq_question, null);
        }

        TextView questionTextView = (TextView) convertView.findViewById(R.id.faq_question_textview);
        questionTextView.setText(question);
        // Questions get the bold face and answers the regular one.
        questionTextView.setTypeface(UtilityFunctions.getBoldTypeFace(mContext));

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions, which shift if the question list changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Answers are only read, never tapped.
        return false;
    }
}
