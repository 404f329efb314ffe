/*
 * Shows the opening screen: a Go button leading to the goal list, a play/stop toggle for one
 * bundled audio clip, and text drawn in an asset font. On creation it runs three separate
 * open-work-close rounds on the goal database, loads the clip into a MediaPlayer and builds a
 * centred custom toast. The player lives from onCreate to onDestroy, and onPause rewinds it, so
 * leaving the screen stops the sound. The lifecycle hooks also keep the shared visibility flag and
 * the analytics session in step.
 */
package com.evlalio.tms;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evlalio.tms.database.DBHelper;
import com.evlalio.tms.database.DataBaseOperation;
import com.evlalio.tms.database.Database;
import com.google.analytics.tracking.android.EasyTracker;

import java.io.IOException;

public class WelcomePageActivity extends Activity implements View.OnClickListener
{
	DataBaseOperation db;
	DBHelper help;

	Button bt_go;
	ImageView iv_audio;
	MediaPlayer mp;
	TextView tv_message,tv_introduction_note;
	int msg_selector;
	TextView text;
	Toast toast;
	
	/**
	 * Shared across the screens: each activity shown sets it true in onResume and false in
	 * onPause. Because the outgoing screen pauses before the next one resumes, it stays true while
	 * any of them is in front.
	 */
	public static boolean activity_visibility = false;

	@Override
	protected void onResume()
	{
		super.onResume();
		activity_visibility = true;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		activity_visibility = false;

		// Stopping and rewinding here means the icon shows play again and a later tap starts the
		// clip from the beginning.
		if (mp.isPlaying())
		{
			iv_audio.setImageDrawable(getResources().getDrawable(
					R.drawable.music_btn_play));
			Log.d("sucess1", "playing sound");
			mp.pause();
			mp.seekTo(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome_page_new);
		
		// initUI must run before changeFont, which sets typefaces on the text views that initUI
		// looks up.
		initUI();
		
		changeFont();

		db = new DataBaseOperation(this);
		help = new DBHelper(getApplicationContext(), Database.DB_NAME, null, 1);

		// Each step gets its own open/close pair, so no connection stays open between steps or
		// after creation.
		db.open();
		db.read();
		db.insertGoalFirst();
		db.close();

		db.open();
		db.read();
		db.insert_settings_First();
		db.close();

		db.open();
		db.get_goalName();
		db.close();

		mp = MediaPlayer.create(this, R.raw.abc);
		
		// The toast uses the custom_toast layout, long duration and vertical centring; its inner
		// TextView is held in text.
		LayoutInflater inflater = getLayoutInflater();
	    View layout = inflater.inflate(R.layout.custom_toast,
	                                   (ViewGroup) findViewById(R.id.toast_layout_root));

	    text = (TextView) layout.findViewById(R.id.text);
	    toast = new Toast(getApplicationContext());
	    toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
	    toast.setDuration(Toast.LENGTH_LONG);
	    toast.setView(layout);
	}

	private void declareUI()
	{
		db = new DataBaseOperation(this);
		help = new DBHelper(getApplicationContext(), Database.DB_NAME, null, 1);

		db.open();
		db.read();
		db.insertGoalFirst();
		db.close();

		db.open();
		db.get_goalName();
		db.close();
	}

	private void initUI()
	{
		bt_go = (Button) findViewById(R.id.btn_go);

		iv_audio = (ImageView) findViewById(R.id.iv_audio);

		tv_message = (TextView) findViewById(R.id.tv_message1);
		tv_introduction_note = (TextView)findViewById(R.id.tv_introduction);
		
		iv_audio.setImageDrawable(getResources().getDrawable(
				R.drawable.music_btn_play));

		bt_go.setOnClickListener(this);
		iv_audio.setOnClickListener(this);
	}

	@Override
	public void onClick(View v)
	{
		if (v == bt_go)
		{
			Log.i("hiiiiiiii", "msssssssssss");
			startActivity(new Intent(this, main_goal_page.class));
		}

		else if (v == iv_audio)
		{
			// The same icon acts as a toggle: if the clip is playing, a tap stops and rewinds it;
			// otherwise a tap starts it.
			if (mp.isPlaying())
			{
				iv_audio.setImageDrawable(getResources().getDrawable(
						R.drawable.music_btn_play));
				Log.d("sucess1", "playing sound");
				mp.pause();
				mp.seekTo(0);
			}

			else
			{
				iv_audio.setImageDrawable(getResources().getDrawable(
						R.drawable.music_btn_stop));
				// Exceptions from prepare are only printed, so start is still attempted
				// afterwards.
				try
				{
					mp.prepare();
				} catch (IllegalStateException e)
				{
					e.printStackTrace();
				} catch (IOException e)
				{
					e.printStackTrace();
				}
				mp.start();
				Log.d("sucess2", "playing sound");
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		// Releases the player's native resources; the activity cannot play the clip again after
		// this.
		mp.release();
		super.onDestroy();
	}
	private void changeFont()
	{
		
		String fontPath = "fonts/for_text.ttf";

		// text view label
		Typeface _typeFace = Typeface.createFromAsset(getAssets(),
				fontPath);
		tv_message.setTypeface(_typeFace);
		tv_introduction_note.setTypeface(_typeFace);
	}
	
	@Override
	protected void onStart() {
	  super.onStart();
	  EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	protected void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	}

}
