/*
 * Fills a grid with one image cell for each of the 22 drawable ids in mThumbIds, inflating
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

public class EnglishGridAdapter extends BaseAdapter {
    private Context mContext;

    public EnglishGridAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        // The count is logged on every call, and the grid may call this often.
        Log.v("English ThumbIds =" , "" + mThumbIds.length);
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
        // convertView is ignored, so a new cell is inflated on every call. With a null root, the
        // layout's own root layout params are not applied from the parent.
        View gridView = null;

        LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        gridView = inflater.inflate(R.layout.category_image , null);

        ImageView imageView = (ImageView) gridView
                .findViewById(R.id.image_view);
        // position must lie in 0..21, or the array access throws; the grid keeps it below
        // getCount.
        imageView.setImageResource(mThumbIds[position]) ;

        return gridView;
    }

    // references to our images
    public Integer[] mThumbIds = {
            R.drawable.office, R.drawable.beach,
            R.drawable.bathroom, R.drawable.living_room,
            R.drawable.body_care, R.drawable.restaurant,
            R.drawable.school, R.drawable.calendar,
            R.drawable.shopping, R.drawable.street,
            R.drawable.careers, R.drawable.colors,
            R.drawable.telephone, R.drawable.e_animals,
            R.drawable.time, R.drawable.family,
            R.drawable.transportations, R.drawable.feelings,
            R.drawable.vegetables, R.drawable.fruits,
            R.drawable.home , R.drawable.kitchen
    };
}
