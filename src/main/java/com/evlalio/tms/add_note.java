/*
 * Edits the note that page_with_timer keeps in its static tms_note, and pre-fills the field from
 * it. Save writes the text back and directly toggles page_with_timer's static views. A non-empty
 * note shows the note area and edit button and hides the add button; an empty one does the
 * reverse. The screen then closes.
 */
package com.evlalio.tms;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.analytics.tracking.android.EasyTracker;

public class add_note extends Activity
{
	Button bt_save, bt_cancel;
	EditText et_note;
	
	@Override
	protected void onResume()
	{
		super.onResume();
		WelcomePageActivity.activity_visibility = true;
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		WelcomePageActivity.activity_visibility = false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_note_new);
		declareUI();

		et_note.setText(page_with_timer.tms_note);
		
		bt_cancel.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Cancel only clears the field and leaves the screen open; nothing is written
				// until Save.
				et_note.setText("");
			}
		});

		bt_save.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				page_with_timer.tms_note = et_note.getText().toString();
				// Example: saving "buy milk" shows the scroll view holding that text, while saving
				// an empty field hides it and brings back the add button.
				if (page_with_timer.tms_note.length() != 0)
				{
					page_with_timer._scroll_view.setVisibility(View.VISIBLE);
					page_with_timer.btn_edit_note.setVisibility(View.VISIBLE);
					page_with_timer.et_samplenote
							.setText(page_with_timer.tms_note);
					page_with_timer.bt_addnote.setVisibility(View.GONE);
				} else
				{
					page_with_timer._scroll_view.setVisibility(View.GONE);
					page_with_timer.btn_edit_note.setVisibility(View.GONE);
					page_with_timer.bt_addnote.setVisibility(View.VISIBLE);
				}
				finish();
			}
		});
	}

	private void declareUI()
	{
		bt_save = (Button) findViewById(R.id.bt_save);
		bt_cancel = (Button) findViewById(R.id.bt_cancel);

		et_note = (EditText) findViewById(R.id.et_note);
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
