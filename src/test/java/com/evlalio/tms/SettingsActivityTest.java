/*
 * Opens settings from the goal list's menu before each test. It then checks that each toggle
 * button starts in its seeded state, flips its background and its stored "1"/"0" value on each
 * tap, and that Apply stores the seek bar's value and closes the screen. Stored values are read
 * straight from the settings table by item name.
 */
package com.evlalio.tms;

import static com.evlalio.tms.TestApp.query;
import static com.evlalio.tms.TestApp.resId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

	/**
	 * Built fresh in setUp for each test, through the goal list's settings menu item.
	 */
	private settings_activity settings;

	@Before
	public void setUp() throws Exception {
		TestApp.registerClips();
		main_goal_page page = TestApp.goalList();
		shadowOf(page).clickMenuItem(R.id.menu_settings);
		settings = TestApp.follow(page, settings_activity.class).get();
	}

	/**
	 * Returns the value column for one item. It expects the row to exist.
	 */
	private static String stored(String item) {
		Cursor c = query("SELECT value FROM settings WHERE item = ?", item);
		c.moveToFirst();
		return c.getString(0);
	}

	@Test
	public void togglesShowFlipAndStoreTheirState() {
		// The buttons, items, off, on and seeded arrays line up by index. For example, index 1 is
		// btn_2, item "two", min_2 and min_2_pressed, and it is seeded off.
		Button[] buttons = { settings.btn_3, settings.btn_2, settings.btn_1, settings.btn_30,
				settings.btn_10, settings.btn_on_off };
		String[] items = { "three", "two", "one", "thirty", "ten", "light" };
		int[] off = { R.drawable.min_3, R.drawable.min_2, R.drawable.min_1, R.drawable.sec_30,
				R.drawable.sec_10, R.drawable.off_bg };
		int[] on = { R.drawable.min_3_pressed, R.drawable.min_2_pressed, R.drawable.min_1_pressed,
				R.drawable.sec_30_pressed, R.drawable.sec_10_pressed, R.drawable.on_bg };
		boolean[] seeded = { true, false, true, false, true, true };
		// The seek bar starts at 7, the seeded volume.
		assertEquals(7, settings._seekbar.getProgress());
		for (int i = 0; i < buttons.length; i++) {
			boolean state = seeded[i];
			// Each button is checked three times: in its seeded state, after one tap and after a
			// second tap. For btn_2 that is min_2/"0", then min_2_pressed/"1", then min_2/"0"
			// again.
			for (int tap = 0; tap <= 2; tap++) {
				assertEquals(items[i], state ? on[i] : off[i], resId(buttons[i].getBackground()));
				assertEquals(items[i], state ? "1" : "0", stored(items[i]));
				if (tap < 2) {
					buttons[i].performClick();
					state = !state;
				}
			}
		}
	}

	@Test
	public void applyStoresTheVolumeAndCloses() {
		// Apply stores the progress as text, so 12 is stored as "12".
		settings._seekbar.setProgress(12);
		settings.btn_apply.performClick();
		assertEquals("12", stored("volume"));
		assertTrue(settings.isFinishing());
	}
}
