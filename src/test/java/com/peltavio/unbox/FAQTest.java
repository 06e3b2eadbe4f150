/*
 * Opens the FAQ screen and waits until its list has an adapter. It reads every group's question
 * through that adapter and checks the four expected questions. It then clicks the badge question's
 * row and checks that the group expands with its answer text directly after it in the flat list.
 */
package com.peltavio.unbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.peltavio.unbox.view.FAQActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FAQTest {

  @Test
  public void questionsExpandToTheirAnswers() {
    FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
    ExpandableListView list = faq.findViewById(R.id.faq_listview);
    // The adapter is checked only after the looper idles, so the test waits for it instead of
    // reading it straight after setup.
    TestSupport.idleUntil(() -> list.getExpandableListAdapter() != null);
    ExpandableListAdapter adapter = list.getExpandableListAdapter();
    Set<String> questions = new HashSet<>();
    int badge = -1;
    for (int i = 0; i < adapter.getGroupCount(); i++) {
      // Builds each group view straight from the adapter, whatever rows the list has laid out.
      View row = adapter.getGroupView(i, false, null, list);
      String question = ((TextView) row.findViewById(R.id.faq_question_textview)).getText().toString();
      questions.add(question);
      if (question.equals("Where do I pick up my badge?")) {
        badge = i;
      }
    }
    assertEquals(4, adapter.getGroupCount());
    assertEquals(new HashSet<>(Arrays.asList("Where do I pick up my badge?", "Is there Wi-Fi at the venue?",
        "Do I need to register for workshops?", "Will the talks be recorded?")), questions);

    // Converts the group index into its position among the list's flattened rows.
    int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(badge));
    // getChildAt counts only laid-out rows, so the first visible position is subtracted from the
    // flat position.
    list.performItemClick(list.getChildAt(flat - list.getFirstVisiblePosition()), flat, list.getItemIdAtPosition(flat));
    assertTrue(list.isGroupExpanded(badge));
    // With the group expanded, its single answer child is the flat row right after it.
    View answer = list.getAdapter().getView(flat + 1, null, list);
    assertEquals("At the registration desk in the Main Hall foyer, from 08:00 each day. "
        + "Bring the confirmation e-mail or a photo ID.",
        ((TextView) answer.findViewById(R.id.faq_answer_textview)).getText().toString());
  }
}
