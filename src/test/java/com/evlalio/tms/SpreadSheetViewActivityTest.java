/*
 * Opens a goal's month sheet from its timer. The sheet shows one row per day of the current month,
 * with a tick only on days when that goal has a completed session in this month. Tapping a day
 * adds or removes that day's completed session row. Next opens the progress screen and closes the
 * sheet.
 */
package com.evlalio.tms;

import static com.evlalio.tms.TestApp.query;
import static com.evlalio.tms.TestApp.resId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evlalio.tms.database.DataBaseOperation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SpreadSheetViewActivityTest {

	private final Calendar now = Calendar.getInstance();
	/**
	 * The date suffix for the current month, for example "-3-2026" in March 2026. Prefixing a day
	 * number gives a stored date.
	 */
	private final String monthYear = "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR);

	@Before
	public void setUp() {
		TestApp.registerClips();
	}

	/**
	 * Returns the resource id of the status image in the row at position.
	 */
	private static int status(ListView list, int position) {
		return resId(((ImageView) list.getAdapter().getView(position, null, list)
				.findViewById(R.id.iv_status)).getDrawable());
	}

	@Test
	public void ticksThisGoalsDaysAndTogglesADayOnTap() throws Exception {
		main_goal_page page = TestApp.goalList();
		DataBaseOperation db = new DataBaseOperation(page);
		String goal2 = page.getString(R.string.goal2);
		db.open();
		// The seed has three rows. Day 5 this month is for goal 2 and should be ticked. Day 7 is
		// for goal 3, a different goal. The third row is goal 2 on day 6 of the previous month
		// number, with January mapped to 12.
		db.insertSession(2, goal2, "", "5" + monthYear, "1:0:0:PM", "1:15:0:PM", "15", "completed");
		db.insertSession(3, page.getString(R.string.goal3), "", "7" + monthYear, "1:0:0:PM", "1:15:0:PM", "15", "completed");
		db.insertSession(2, goal2, "", "6-" + (now.get(Calendar.MONTH) == 0 ? 12 : now.get(Calendar.MONTH))
				+ "-" + now.get(Calendar.YEAR), "1:0:0:PM", "1:15:0:PM", "15", "completed");
		db.close();

		page_with_timer timer = TestApp.openTimer(page, page.tv_goal_2).get();
		page_with_timer.btn_status.performClick();
		SpreadSheetViewActivity sheet = TestApp.follow(timer, SpreadSheetViewActivity.class).get();
		assertEquals(goal2, sheet.getTitle().toString());
		Spanned title = (Spanned) sheet.getTitle();
		// The title carries a foreground colour span with 0xFF01DF74.
		assertEquals(0xFF01DF74, title.getSpans(0, title.length(),
				ForegroundColorSpan.class)[0].getForegroundColor());

		ListView list = sheet.lv_spreadSheet;
		// One row for each day of the current month, so 31 in March.
		assertEquals(now.getActualMaximum(Calendar.DAY_OF_MONTH), list.getAdapter().getCount());
		// Row positions start at 0, so position 4 is day 5.
		assertEquals("5", ((TextView) list.getAdapter().getView(4, null, list)
				.findViewById(R.id.tv_days)).getText().toString());
		assertEquals(R.drawable.tick, status(list, 4));
		// Day 6 stays crossed because goal 2's day-6 session is in another month.
		assertEquals(R.drawable.cross, status(list, 5));
		// Day 7 stays crossed because its session belongs to goal 3.
		assertEquals(R.drawable.cross, status(list, 6));

		// Tapping position 9 marks day 10 and inserts exactly one completed row for goal 2 with
		// the goal's name.
		shadowOf(list).performItemClick(9);
		assertEquals(R.drawable.tick, status(list, 9));
		Cursor row = query("SELECT goal_name, status FROM sessions WHERE goal_id = 2"
				+ " AND date = ?", "10" + monthYear);
		assertEquals(1, row.getCount());
		row.moveToFirst();
		assertEquals(goal2, row.getString(0));
		assertEquals("completed", row.getString(1));

		// A second tap on the same day clears the tick and deletes that day's row.
		shadowOf(list).performItemClick(9);
		assertEquals(R.drawable.cross, status(list, 9));
		assertEquals(0, query("SELECT * FROM sessions WHERE date = ?", "10" + monthYear).getCount());

		sheet.btn_next.performClick();
		TestApp.follow(sheet, HowIamDoingActivity.class);
		// Next also finishes the sheet.
		assertTrue(sheet.isFinishing());
	}
}
