/*
 * Starts the app through its launcher intent. It checks that the start seeds four goals and seven
 * settings only once, even when launched twice. It checks that the audio icon starts, stops and
 * rewinds the welcome clip and switches its image, and that pausing the screen stops the clip. It
 * also checks that Go opens the goal list. The clips must be registered first so the media player
 * can prepare them.
 */
package com.evlalio.tms;

import static com.evlalio.tms.TestApp.idle;
import static com.evlalio.tms.TestApp.query;
import static com.evlalio.tms.TestApp.resId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class WelcomePageActivityTest {

	@Before
	public void setUp() {
		TestApp.registerClips();
	}

	@Test
	public void launcherStartSeedsGoalsAndSettingsOnce() throws Exception {
		TestApp.launch();
		// The second launch must not add rows, so the counts below stay at 4 and 7.
		TestApp.launch();

		Cursor goals = query("SELECT goal_id, goal_name FROM goals ORDER BY goal_id");
		assertEquals(4, goals.getCount());
		int[] names = { R.string.goal1, R.string.goal2, R.string.goal3, R.string.goal4 };
		for (int i = 0; i < 4; i++) {
			goals.moveToNext();
			// Goal ids run from 1 to 4 in the same order as the goal1 to goal4 strings.
			assertEquals(i + 1, goals.getInt(0));
			assertEquals(RuntimeEnvironment.getApplication().getString(names[i]), goals.getString(1));
		}
		Cursor settings = query("SELECT item, value FROM settings");
		assertEquals(7, settings.getCount());
		// The settings rows are read in the table's own order, and the last one is volume with
		// "7".
		settings.moveToLast();
		assertEquals("volume", settings.getString(0));
		assertEquals("7", settings.getString(1));
	}

	@Test
	public void audioIconPlaysStopsAndRewindsTheClip() throws Exception {
		ActivityController<?> controller = TestApp.launch();
		WelcomePageActivity welcome = (WelcomePageActivity) controller.get();
		assertEquals(R.drawable.music_btn_play, resId(welcome.iv_audio.getDrawable()));

		welcome.iv_audio.performClick();
		assertTrue(welcome.mp.isPlaying());
		assertEquals(R.drawable.music_btn_stop, resId(welcome.iv_audio.getDrawable()));
		// The 300 ms of playback make the rewind below observable.
		idle(Duration.ofMillis(300));

		welcome.iv_audio.performClick();
		// Idling for zero time runs any work the stop click posted.
		idle(Duration.ZERO);
		assertFalse(welcome.mp.isPlaying());
		// Stopping also seeks back to the start.
		assertEquals(0, welcome.mp.getCurrentPosition());
		assertEquals(R.drawable.music_btn_play, resId(welcome.iv_audio.getDrawable()));

		welcome.iv_audio.performClick();
		assertTrue(welcome.mp.isPlaying());
		// Pausing the activity stops playback and puts back the play icon.
		controller.pause();
		assertFalse(welcome.mp.isPlaying());
		assertEquals(R.drawable.music_btn_play, resId(welcome.iv_audio.getDrawable()));
	}

	@Test
	public void goOpensTheGoalList() throws Exception {
		WelcomePageActivity welcome = (WelcomePageActivity) TestApp.launch().get();
		welcome.bt_go.performClick();
		TestApp.follow(welcome, main_goal_page.class);
	}
}
