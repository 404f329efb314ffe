/*
 * Builds the goal list adapter over two named items with the application context. It checks the
 * row count, the name in the first row, and that a row passed back in as the convert view is
 * reused and refilled with the second item's name.
 */
package com.evlalio.tms.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import com.evlalio.tms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GoalListBaseAdapterTest {

	@Test
	public void showsEachGoalNameInItsRowAndReusesARow() {
		ArrayList<ItemDetails> goals = new ArrayList<ItemDetails>();
		for (String name : new String[] { "Run", "Read" }) {
			ItemDetails goal = new ItemDetails();
			goal.setGoal(name);
			goals.add(goal);
		}
		GoalListBaseAdapter adapter = new GoalListBaseAdapter(RuntimeEnvironment.getApplication(), goals);
		assertEquals(2, adapter.getCount());
		// A null convert view makes the adapter inflate a new row. The parent is null here.
		View row = adapter.getView(0, null, null);
		assertEquals("Run", ((TextView) row.findViewById(R.id.tv_goalName)).getText().toString());
		// Passing the first row back must return that same view, now showing "Read".
		assertSame(row, adapter.getView(1, row, null));
		assertEquals("Read", ((TextView) row.findViewById(R.id.tv_goalName)).getText().toString());
	}
}
