package com.evlalio.tms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import com.evlalio.tms.database.DBHelper;
import com.evlalio.tms.database.Database;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Test helper: the host's part (clips the media player knows) and the app's own start. */
final class TestApp {
	private TestApp() {
	}

	/** Registers the raw clips with Robolectric's media player, as a device would have them. */
	static void registerClips() {
		// Robolectric's media player rejects a source with no registered info; each clip gets 1000
		// ms length and no preparation delay.
		for (int clip : new int[] { R.raw.abc, R.raw.hard, R.raw.soft, R.raw.start }) {
			ShadowMediaPlayer.addMediaInfo(
					DataSource.toDataSource("android.resource://com.evlalio.tms/" + clip),
					new ShadowMediaPlayer.MediaInfo(1000, 0));
		}
	}

	/** Starts the activity that the manifest's launcher intent names, as the launcher does. */
	static ActivityController<? extends Activity> launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.evlalio.tms");
		// Follows whatever activity the manifest names as launcher, so a change there is tested
		// too.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/** Opens the goal list from the launcher's screen, as Go does. */
	static main_goal_page goalList() throws Exception {
		WelcomePageActivity welcome = (WelcomePageActivity) launch().get();
		welcome.bt_go.performClick();
		return follow(welcome, main_goal_page.class).get();
	}

	/** Opens the timer for a goal from the goal list, as a tap on its name does. */
	static ActivityController<page_with_timer> openTimer(main_goal_page page, TextView goal) {
		goal.performClick();
		return follow(page, page_with_timer.class);
	}

	/** Starts the activity that from has asked for last, as the system would. */
	static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
		// Taking the next started intent consumes it, so a second follow for the same start fails.
		Intent next = shadowOf(from).getNextStartedActivity();
		org.junit.Assert.assertEquals(expected.getName(), next.getComponent().getClassName());
		// setup runs create, start and resume, as the system would before a user taps.
		return Robolectric.buildActivity(expected, next).setup();
	}

	static int resId(android.graphics.drawable.Drawable drawable) {
		// Only drawables created from a resource report an id; others give 0.
		return shadowOf(drawable).getCreatedFromResId();
	}

	static void idle(Duration duration) {
		shadowOf(Looper.getMainLooper()).idleFor(duration);
	}

	static Cursor query(String sql, String... args) {
		// Opens the app's database with version 1.
		SQLiteDatabase db = new DBHelper(RuntimeEnvironment.getApplication(), Database.DB_NAME,
				null, 1).getReadableDatabase();
		return db.rawQuery(sql, args);
	}
}
