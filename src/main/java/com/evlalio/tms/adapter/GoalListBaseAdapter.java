/*
 * Supplies rows for a list of goals: each row inflates main_goals_list_row once, caches its views
 * in a ViewHolder stored as the view tag, and shows the goal text of the ItemDetails at that
 * position. Count, item and id all come from the same list, and the position doubles as the id.
 */
package com.evlalio.tms.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlalio.tms.R;

import java.util.ArrayList;

public class GoalListBaseAdapter extends BaseAdapter 
{
    /**
     * Static, so every instance reads the list passed to the most recently constructed adapter.
     */
    private static ArrayList<ItemDetails> _goalList;

    private LayoutInflater l_Inflater;
    private Context context;

    public GoalListBaseAdapter(Context context, ArrayList<ItemDetails> _goals) {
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

    /**
     * A recycled convertView already carries its ViewHolder tag, so the lookups by id happen only
     * when a row is first inflated.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
    	Log.i("in get view", "adapter");
        ViewHolder holder;
        if (convertView == null) {
            convertView = l_Inflater.inflate(R.layout.main_goals_list_row, null);
            holder = new ViewHolder();
            holder._tvGoal = (TextView) convertView.findViewById(R.id.tv_goalName);
            holder._llBackground = (LinearLayout) convertView.findViewById(R.id.ll_list);
            convertView.setTag(holder);
        } else {
        	holder = (ViewHolder) convertView.getTag();
        }
        Log.i("getView", "bfr settext"+holder._tvGoal);
        selectlistBackground(position, holder);
        holder._tvGoal.setText(_goalList.get(position).getGoal());
        return convertView;
    }

    /**
     * Caches the row's child views so getView skips findViewById when a row is reused.
     */
    static class ViewHolder 
    {
    	TextView _tvGoal;
        LinearLayout _llBackground;
    }

    private void selectlistBackground(int position, ViewHolder holder) {
	}    
}
