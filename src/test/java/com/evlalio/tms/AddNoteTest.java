/*
 * Runs the note screen opened from a goal's timer, using Robolectric. Saving text puts it into the
 * timer's note view and swaps the add button for the scroll view and the edit button. Opening the
 * screen again through edit shows the saved text. Cancel empties the field but leaves the screen
 * open. Saving empty text hides the note views again. Each screen after the first is built by
 * TestApp.follow from the intent the previous screen asked for, so the clicks and follows must run
 * in this order.
 */
package com.evlalio.tms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddNoteTest {

	@Before
	public void setUp() {
		// Clips are registered before any activity is built, so the app's media players can find
		// the raw resources.
		TestApp.registerClips();
	}

	@Test
	public void saveShowsTheNoteEmptySaveHidesItCancelClears() throws Exception {
		main_goal_page page = TestApp.goalList();
		// openTimer taps goal 2's label and then builds the timer activity that the tap asked for.
		page_with_timer timer = TestApp.openTimer(page, page.tv_goal_2).get();

		// The timer's views are reached through static fields of page_with_timer, not through the
		// timer instance.
		page_with_timer.bt_addnote.performClick();
		add_note note = TestApp.follow(timer, add_note.class).get();
		assertEquals("", note.et_note.getText().toString());
		note.et_note.setText("Chapter 3");
		note.bt_save.performClick();
		// A non-empty save finishes the note screen.
		assertTrue(note.isFinishing());
		assertEquals("Chapter 3", page_with_timer.et_samplenote.getText().toString());
		assertEquals(View.VISIBLE, page_with_timer._scroll_view.getVisibility());
		assertEquals(View.VISIBLE, page_with_timer.btn_edit_note.getVisibility());
		// assertNotEquals passes for both INVISIBLE and GONE.
		assertNotEquals(View.VISIBLE, page_with_timer.bt_addnote.getVisibility());

		page_with_timer.btn_edit_note.performClick();
		note = TestApp.follow(timer, add_note.class).get();
		assertEquals("Chapter 3", note.et_note.getText().toString());
		note.bt_cancel.performClick();
		assertEquals("", note.et_note.getText().toString());
		// Cancel only clears the field. The screen stays open, so it can save again below.
		assertFalse(note.isFinishing());

		// Saving the now-empty field is expected to hide both note views and bring back the add
		// button.
		note.bt_save.performClick();
		assertEquals(View.VISIBLE, page_with_timer.bt_addnote.getVisibility());
		assertNotEquals(View.VISIBLE, page_with_timer._scroll_view.getVisibility());
		assertNotEquals(View.VISIBLE, page_with_timer.btn_edit_note.getVisibility());
	}
}
