/*
 * Fills the sessions table for goal 1 directly and then opens the progress screen from the goal
 * list. The test checks that screen's per-goal totals, the row colours and the home menu item. It
 * reads each list row by asking the adapter for a fresh view at that position.
 */
package com.evlalio.tms;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evlalio.tms.database.DataBaseOperation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowIamDoingActivityTest {

	@Before
	public void setUp() {
		TestApp.registerClips();
	}

	/**
	 * Reads the text of the TextView with the given id inside one list row.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void showsSessionsMinutesHoursAndDaysPerGoal() throws Exception {
		main_goal_page page = TestApp.goalList();
		DataBaseOperation db = new DataBaseOperation(page);
		db.open();
		// The six dates include a duplicate day and span two months, so counts come from rows, not
		// from distinct dates.
		for (String day : new String[] { "1-3-2026", "2-3-2026", "2-3-2026", "3-3-2026", "4-4-2026",
				"5-4-2026" }) {
			// Each row is a completed 15-minute session for goal 1.
			db.insertSession(1, page.getString(R.string.goal1), "", day, "1:0:0:PM", "1:15:0:PM", "15", "completed");
		}
		db.close();

		page.btn_how_doing.performClick();
		HowIamDoingActivity how = TestApp.follow(page, HowIamDoingActivity.class).get();
		ListView list = how.lv_how;
		// One row for each of the four seeded goals.
		assertEquals(4, list.getAdapter().getCount());
		View first = list.getAdapter().getView(0, null, list);
		assertEquals(page.getString(R.string.goal1), text(first, R.id.tv_title));
		assertEquals(" : 6", text(first, R.id.tv_session_no));
		// 6 sessions × 15 minutes = 90.
		assertEquals(" : 90", text(first, R.id.tv_session_mnts));
		// 90 minutes gives 1 whole hour, with the remaining 30 minutes dropped.
		assertEquals(" : 1", text(first, R.id.tv_session_hrs));
		// The expected value is 0 even though the sessions fall on five different dates.
		assertEquals(" : 0", text(first, R.id.tv_session_days));
		// Goal 2 has no sessions, so its count is 0.
		assertEquals(" : 0", text(list.getAdapter().getView(1, null, list), R.id.tv_session_no));

		int[] colours = { R.color.goas_1, R.color.goas_2, R.color.goas_3, R.color.goas_4 };
		// Row i should have the background colour goas_(i+1) from the colours array.
		for (int i = 0; i < 4; i++) {
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(how.getResources().getColor(colours[i]),
					((ColorDrawable) row.findViewById(R.id.ll_list).getBackground()).getColor());
		}

		// Home leads back to the goal list, which follow checks by class name.
		shadowOf(how).clickMenuItem(R.id.menu_home);
		TestApp.follow(how, main_goal_page.class);
	}
}
