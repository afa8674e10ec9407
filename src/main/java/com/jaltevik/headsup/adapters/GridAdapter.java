/*
 * Fills a grid with one image cell for each of the 16 drawable ids in mThumbIds, inflating
 * category_image for every position and setting its image_view. getItem returns null and getItemId
 * returns 0, so items are told apart only by their position.
 */
package com.jaltevik.headsup.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jaltevik.headsup.R;

public class GridAdapter extends BaseAdapter {


    private Context mContext;

    public GridAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        // The count is logged on every call to getCount.
        Log.v("mThumbIds.length =" , "" + mThumbIds.length);
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // inflate a category cell for each item and show its image
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on every call because convertView is never reused, and the null
        // root skips the parent's layout params.
        View gridView = null;

        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        gridView = inflater.inflate(R.layout.category_image , null);



        ImageView imageView = (ImageView) gridView
                .findViewById(R.id.image_view);
        // position must lie in 0..15; the grid keeps it below getCount.
        imageView.setImageResource(mThumbIds[position]) ;

        return gridView;
    }

    // references to our images
    public Integer[] mThumbIds = {
            R.drawable.animals, R.drawable.cities_coins ,
            R.drawable.accents, R.drawable.arts_celebrities,
            R.drawable.food_beverage, R.drawable.islamics,
            R.drawable.misc_tools, R.drawable.sience,
            R.drawable.sport, R.drawable.technology,
            R.drawable.actions_behaviours, R.drawable.movies_series,
            R.drawable.units, R.drawable.vocabs,
            R.drawable.professions , R.drawable.fashion
    };
}
