/*
 * Lists goals alongside per-goal session counts and turns each count into time totals for display.
 * getView pairs the goal at a position with the session count at the same index of a second list,
 * so that list needs at least as many entries as the goals list. Rows are recycled through a
 * tagged ViewHolder, and each of the first four positions gets its own background color.
 */
package com.evlalio.tms.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlalio.tms.R;

import java.util.ArrayList;

public class HowIamBaseAdapter extends BaseAdapter {
    /**
     * Both lists are static, so a new adapter replaces them for every existing instance too.
     */
    private static ArrayList<ItemDetails> _goalList;
    private static ArrayList<Integer> _sessions;

    private LayoutInflater l_Inflater;
    private Context context;

    public HowIamBaseAdapter(Context context, ArrayList<ItemDetails> _goals, ArrayList<Integer> _session) {
    	_sessions=_session;
        _goalList = _goals;
        l_Inflater = LayoutInflater.from(context);
        this.context=context;
        Log.i("in/Adapter", "constructer");
    }

    public int getCount() {
        return _goalList.size();
    }

    public Object getItem(int position) {
        return _goalList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
    	Log.i("in get view", "adapter");
        ViewHolder holder;
        if (convertView == null) {
            // The layout is inflated only for a fresh row; recycled rows reuse the holder from
            // their tag.
            convertView = l_Inflater.inflate(R.layout.how_sheet_list_row, null);
            holder = new ViewHolder();
            holder.tv_goalName = (TextView)convertView.findViewById(R.id.tv_title);
            holder.tv_sessions = (TextView)convertView.findViewById(R.id.tv_session_no);
            holder.tv_hr = (TextView)convertView.findViewById(R.id.tv_session_hrs);
            holder.tv_mnt = (TextView)convertView.findViewById(R.id.tv_session_mnts);
            holder.tv_days = (TextView)convertView.findViewById(R.id.tv_session_days);
            holder._llBackground = (RelativeLayout) convertView.findViewById(R.id.ll_list);
            convertView.setTag(holder);
        } else {
        	holder = (ViewHolder) convertView.getTag();
        }
        selectlistBackground(position, holder);
        String goalname=_goalList.get(position).getGoal();
        holder.tv_goalName.setText(goalname);
        int sessions=_sessions.get(position);
        // Each session counts as 15 minutes, and hours and days use integer division of the
        // totals: 10 sessions give 150 minutes, 2 hours and 0 days.
        int mnts=sessions*15;
        int hrs=mnts/60;
        int days=hrs/24;
        holder.tv_sessions.setText(" : "+sessions);
        holder.tv_hr.setText(" : "+hrs);
        // Shows total minutes, not the minutes left after whole hours.
        holder.tv_mnt.setText(" : "+mnts);
        holder.tv_days.setText(" : "+days);
        return convertView;
    }

    static class ViewHolder 
    {
    	TextView tv_goalName;
    	TextView tv_sessions;
    	TextView tv_hr;
    	TextView tv_mnt;
    	TextView tv_days;
    	RelativeLayout _llBackground;
    }

    /**
     * Positions 0 to 3 map to colors goas_1 to goas_4; any later position gets no color set here.
     */
    private void selectlistBackground(int position, ViewHolder holder) {
    	if(position==0)
    	{
    		holder._llBackground.setBackgroundColor(context.getResources().getColor(R.color.goas_1));
    	}
    	else if(position==1){
    		holder._llBackground.setBackgroundColor(context.getResources().getColor(R.color.goas_2));
    	}
    	else if(position==2){
    		holder._llBackground.setBackgroundColor(context.getResources().getColor(R.color.goas_3));
    	}
    	else if(position==3){
    		holder._llBackground.setBackgroundColor(context.getResources().getColor(R.color.goas_4));
		}
	}    
}
