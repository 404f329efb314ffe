/*
 * Shows one row per Days entry, with its date text and a tick or cross icon. The icon depends on
 * whether that text appears in the status list given at construction, so each row marks whether
 * its entry is in that list.
 */
package com.evlalio.tms.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlalio.tms.R;

import java.util.ArrayList;

public class SpreadSheetBaseAdapter extends BaseAdapter {
	/**
	 * Static, so the latest constructor call sets the list for all instances.
	 */
	private static ArrayList<Days> _daysList;
	private LayoutInflater l_Inflater;
	private Context context;
	ArrayList<String>stats;

	public SpreadSheetBaseAdapter(Context context, ArrayList<Days> days,ArrayList<String> status) {
		stats=status;
		_daysList = days;
		l_Inflater = LayoutInflater.from(context);
		this.context = context;
		Log.i("in/Adapter", "constructer");
	}

	public int getCount() {
		return _daysList.size();
	}

	public Object getItem(int position) {
		return _daysList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		Log.i("in get view", "adapter");
		ViewHolder holder;
		// Views are looked up only when a row is first inflated; reused rows read them from the
		// tag.
		if (convertView == null) {
			convertView = l_Inflater.inflate(R.layout.spread_sheet_list_row,
					null);
			holder = new ViewHolder();
			holder.tv_days = (TextView) convertView.findViewById(R.id.tv_days);
			holder.iv_status = (ImageView) convertView.findViewById(R.id.iv_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Log.i("getView", "bfr settext" + holder.tv_days);
		// The date is turned into a string by concatenation and matched against status by exact
		// string equality, so both must use the same format.
		String s=""+_daysList.get(position).getDate();
		holder.tv_days.setText(s);
		if(stats.contains(s))
		{
			System.out.println(" contains");
			holder.iv_status.setImageDrawable(context.getResources().getDrawable(R.drawable.tick));
		}
		else
		{
			System.out.println(" not contains");
			holder.iv_status.setImageDrawable(context.getResources().getDrawable(R.drawable.cross));
		}
		
		return convertView;
	}
	static class ViewHolder {
		TextView tv_days;
		ImageView iv_status;
	}

}
