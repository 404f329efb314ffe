/*
 * Runs the goal timer on Robolectric's main-looper clock. The countdown starts at 15:00. Clock
 * time moves only through TestApp.idle, so the expected displays are exact, for example 5 seconds
 * gives 14:55. The tests cover the reminders spoken and shown as toasts, the one session row
 * written when the countdown completes, and no row for a stopped, paused, left or recreated run.
 * They also cover the toast that blocks navigation while the timer runs, and the screen-timeout
 * and volume values applied while the screen is open and restored on pause.
 */
package com.evlalio.tms;

import static com.evlalio.tms.TestApp.idle;
import static com.evlalio.tms.TestApp.query;
import static com.evlalio.tms.TestApp.resId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.media.AudioManager;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageWithTimerTest {

	@Before
	public void setUp() {
		TestApp.registerClips();
	}

	@Test
	public void fullSessionRemindsAndRecordsACompletedRow() throws Exception {
		main_goal_page page = TestApp.goalList();
		page_with_timer timer = TestApp.openTimer(page, page.tv_goal_3).get();
		page_with_timer.bt_addnote.performClick();
		add_note note = TestApp.follow(timer, add_note.class).get();
		// A note saved before starting is expected in the notes column of the stored row.
		note.et_note.setText("Chapter 3");
		note.bt_save.performClick();

		page_with_timer.btn_go.performClick();
		assertEquals(R.drawable.pause_btn, resId(page_with_timer.btn_go.getBackground()));
		// Fifteen minutes of idle time runs the whole countdown, including every reminder
		// callback.
		idle(Duration.ofMinutes(15));

		Calendar now = Calendar.getInstance();
		// Builds day-month-year with no zero padding. Month adds 1 because Calendar months start
		// at 0, so 5 March 2026 gives "5-3-2026".
		String today = now.get(Calendar.DATE) + "-" + (now.get(Calendar.MONTH) + 1) + "-"
				+ now.get(Calendar.YEAR);
		Cursor row = query("SELECT goal_id, goal_name, date, start_time, stop_time, consumed_time,"
				+ " notes, status FROM sessions");
		assertEquals(1, row.getCount());
		row.moveToFirst();
		assertEquals(3, row.getInt(0));
		assertEquals(timer.getString(R.string.goal3), row.getString(1));
		assertEquals(today, row.getString(2));
		// The recorded start time must equal the static startTime field of page_with_timer.
		assertEquals(page_with_timer.startTime, row.getString(3));
		assertTrue(row.getString(3).matches("\\d+:\\d+:\\d+:(AM|PM)"));
		assertTrue(row.getString(4).matches("\\d+:\\d+:\\d+:(AM|PM)"));
		// consumed_time holds whole minutes as text.
		assertEquals("15", row.getString(5));
		assertEquals("Chapter 3", row.getString(6));
		assertEquals("completed", row.getString(7));
		assertEquals(R.drawable.start_btn, resId(page_with_timer.btn_go.getBackground()));

		// Reads the spoken texts from the most recent TextToSpeech instance.
		List<String> spoken = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
				.getSpokenTextList();
		// Three, one and ten are spoken, while two and thirty are not. This matches the seeded
		// toggles that SettingsActivityTest checks.
		assertTrue(spoken.contains("Three More Minutes to reach goal"));
		assertFalse(spoken.contains("Two More Minutes to reach goal"));
		assertTrue(spoken.contains("One More Minute to reach goal"));
		assertFalse(spoken.contains("Thirty More Seconds to reach goal"));
		assertTrue(spoken.contains("Ten More Seconds to reach goal"));
		assertTrue(spoken.contains(" The Time is Over"));
		// The thirty-second warning is still shown as a plain toast even though it is not spoken.
		assertTrue(ShadowToast.showedToast("Thirty More Seconds to Reach the Goal !!!"));
		assertTrue(ShadowToast.showedCustomToast(timer.getString(R.string.msg9), R.id.text));
	}

	@Test
	public void noSessionIsRecordedEarlyAfterAStopALeaveOrARecreate() throws Exception {
		main_goal_page page = TestApp.goalList();
		ActivityController<page_with_timer> first = TestApp.openTimer(page, page.tv_goal_1);
		page_with_timer.btn_go.performClick();
		// Four seconds, a stop and a back press end the first run without a recorded session.
		idle(Duration.ofSeconds(4));
		page_with_timer.btn_stop.performClick();
		first.get().onBackPressed();
		ActivityController<page_with_timer> second = TestApp.openTimer(page, page.tv_goal_2);
		page_with_timer.btn_go.performClick();
		idle(Duration.ofMinutes(8));
		assertEquals("06", page_with_timer.btn_mnt.getText().toString());

		// This click pauses the second run before the back press.
		page_with_timer.btn_go.performClick();
		second.get().onBackPressed();
		ActivityController<page_with_timer> third = TestApp.openTimer(page, page.tv_goal_3);
		page_with_timer.btn_go.performClick();
		idle(Duration.ofSeconds(5));
		// The third timer starts again from 15:00, so 5 seconds gives 14:55 and the paused run
		// does not carry over.
		assertEquals("14", page_with_timer.btn_mnt.getText().toString());
		assertEquals("55", page_with_timer.btn_sec.getText().toString());

		// After recreate the countdown goes on from where it was: 5 more seconds gives 14:50, not
		// 14:55.
		third.recreate();
		idle(Duration.ofSeconds(5));
		assertEquals("14", page_with_timer.btn_mnt.getText().toString());
		assertEquals("50", page_with_timer.btn_sec.getText().toString());
		// None of the three runs reached zero, so the table is still empty.
		assertEquals(0, query("SELECT * FROM sessions").getCount());
		page_with_timer.btn_stop.performClick();
	}

	@Test
	public void pauseResumeStopAndTheLocksWhileRunning() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The system values are set before the timer opens, so the test can see the timer replace
		// them and restore them on pause.
		Settings.System.putInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 60000);
		AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
		main_goal_page page = TestApp.goalList();
		ActivityController<page_with_timer> controller = TestApp.openTimer(page, page.tv_goal_1);
		page_with_timer timer = controller.get();
		// While the timer is open, the screen timeout is 1800000 ms (30 minutes) and the music
		// volume is 7, the seeded volume setting.
		assertEquals(1800000, Settings.System.getInt(app.getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

		page_with_timer.btn_go.performClick();
		idle(Duration.ofSeconds(5));
		assertEquals("14", page_with_timer.btn_mnt.getText().toString());
		assertEquals("55", page_with_timer.btn_sec.getText().toString());

		String locked = timer.getString(R.string.pause_stop_timer);
		// With the timer running, the five actions from here down to onBackPressed each show only
		// the pause_stop_timer toast. No activity starts and the timer screen stays open.
		page_with_timer.btn_status.performClick();
		page_with_timer.bt_addnote.performClick();
		page_with_timer.btn_edit_note.performClick();
		shadowOf(timer).clickMenuItem(R.id.menu_home);
		timer.onBackPressed();
		assertEquals(5, ShadowToast.shownToastCount());
		assertEquals(locked, ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(timer).getNextStartedActivity());
		assertFalse(timer.isFinishing());

		// A second go click pauses: the button goes back to start_btn, and 10 idle seconds leave
		// 14:55 unchanged.
		page_with_timer.btn_go.performClick();
		assertEquals(R.drawable.start_btn, resId(page_with_timer.btn_go.getBackground()));
		idle(Duration.ofSeconds(10));
		assertEquals("55", page_with_timer.btn_sec.getText().toString());

		page_with_timer.btn_go.performClick();
		// After resuming, 2 seconds go from 55 to 52.
		idle(Duration.ofSeconds(2));
		assertEquals("52", page_with_timer.btn_sec.getText().toString());

		page_with_timer.btn_stop.performClick();
		// Stop resets the display to 15:00.
		assertEquals("15", page_with_timer.btn_mnt.getText().toString());
		assertEquals("00", page_with_timer.btn_sec.getText().toString());
		// Sixteen minutes after the stop, no session has been written, so the countdown is no
		// longer running.
		idle(Duration.ofMinutes(16));
		assertEquals(0, query("SELECT * FROM sessions").getCount());

		// Pausing the activity restores the earlier 60000 ms timeout and volume 3.
		controller.pause();
		assertEquals(60000, Settings.System.getInt(app.getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT));
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}
}
