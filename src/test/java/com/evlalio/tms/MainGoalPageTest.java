/*
 * Checks the goal list screen. It shows the four seeded goal names, lets a goal be renamed in
 * place with two taps on its edit button, and keeps the new name for a new instance of the screen.
 * The test also checks the intents that open the timer, the progress screen and settings. Only the
 * timer's intent has its extras inspected; the other two are only matched by class name.
 */
package com.evlalio.tms;

import static com.evlalio.tms.TestApp.resId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainGoalPageTest {

	@Before
	public void setUp() {
		TestApp.registerClips();
	}

	@Test
	public void showsTheSeededGoalsAndRenamesOneInTwoTaps() throws Exception {
		main_goal_page page = TestApp.goalList();
		assertEquals(page.getString(R.string.goal1), page.tv_goal_1.getText().toString());
		assertEquals(page.getString(R.string.goal4), page.tv_goal_4.getText().toString());

		// The first tap enters edit mode: the text field appears and the button shows ms_editing.
		page.btn_edit_goal_2.performClick();
		assertEquals(View.VISIBLE, page.et_goal_2.getVisibility());
		assertEquals(R.drawable.ms_editing, resId(page.btn_edit_goal_2.getBackground()));

		page.et_goal_2.setText("Read a book");
		// The second tap commits the field's text to the label and leaves edit mode.
		page.btn_edit_goal_2.performClick();
		assertEquals("Read a book", page.tv_goal_2.getText().toString());
		assertNotEquals(View.VISIBLE, page.et_goal_2.getVisibility());
		assertEquals(R.drawable.ms_edit, resId(page.btn_edit_goal_2.getBackground()));

		// This instance is built directly, without the launcher. It still shows the new name, so
		// the rename was stored, not only shown, and goal 3 is unchanged.
		main_goal_page again = Robolectric.buildActivity(main_goal_page.class).setup().get();
		assertEquals("Read a book", again.tv_goal_2.getText().toString());
		assertEquals(page.getString(R.string.goal3), again.tv_goal_3.getText().toString());
	}

	@Test
	public void opensTheTimerSummaryAndSettings() throws Exception {
		main_goal_page page = TestApp.goalList();

		page.tv_goal_3.performClick();
		// The started intent is inspected but not followed, so the timer screen is never built
		// here.
		Intent timer = shadowOf(page).getNextStartedActivity();
		assertEquals(page_with_timer.class.getName(), timer.getComponent().getClassName());
		// The goal id travels as the int extra "_goalId", and 3 matches tv_goal_3. The default of
		// 0 would show a missing extra.
		assertEquals(3, timer.getIntExtra("_goalId", 0));
		assertEquals(page.getString(R.string.goal3), timer.getStringExtra("_goalName"));

		page.btn_how_doing.performClick();
		TestApp.follow(page, HowIamDoingActivity.class);

		shadowOf(page).clickMenuItem(R.id.menu_settings);
		TestApp.follow(page, settings_activity.class);
	}
}
