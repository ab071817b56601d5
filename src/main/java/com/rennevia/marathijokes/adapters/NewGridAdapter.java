/*
 * Backs the main GridView with one TextView cell per entry of names and routes a cell tap by its
 * position. Positions 36 to 39 call the matching action on the hosting MainActivity, and any other
 * position starts ShowStoryActivity with the position and the cell's text as extras. The cell
 * count is the array length, so the fixed positions only reach the actions when the array has at
 * least 40 entries.
 */
package com.rennevia.marathijokes.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.rennevia.marathijokes.MainActivity;
import com.rennevia.marathijokes.R;
import com.rennevia.marathijokes.ShowStoryActivity;

/**
 * The main grid: cell N shows names[N]. A tap on cell 0-35 opens that category's stories; 36-39
 * are MainActivity's app actions.
 */
public class NewGridAdapter extends BaseAdapter {

    private Context context;
    private String[] names;

    public NewGridAdapter(Context context, String[] names) {
        this.context = context;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        return names[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, and its text and click listener are both overwritten
        // below, so a reused view never keeps its old position.
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false));
        cell.setText(names[position]);
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCell(position);
            }
        });
        return cell;
    }

    private void openCell(int position) {
        // The adapter's context must be a MainActivity; any other context makes this cast throw on
        // the first tap.
        MainActivity activity = (MainActivity) context;
        switch (position) {
            case 36:
                activity.gotoAbout();
                break;
            case 37:
                activity.shareMyApp();
                break;
            case 38:
                activity.rateMyApp();
                break;
            case 39:
                activity.myOtherApp();
                break;
            default:
                Intent i = new Intent(context, ShowStoryActivity.class);
                i.putExtra("position", position);
                i.putExtra("title", names[position]);
                context.startActivity(i);
        }
    }
}
