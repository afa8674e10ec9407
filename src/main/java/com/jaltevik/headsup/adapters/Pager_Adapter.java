/*
 * Supplies four fixed tutorial pages to a ViewPager. Each page inflates pager_item and fills its
 * title, image and description with fixed Arabic text and drawables. Page 2 uses pager_item1
 * instead and only sets fonts on it, leaving its text as the layout defines it. Every page view is
 * added to the container at index 0 and returned as its own key, so isViewFromObject compares by
 * identity and destroyItem removes that same view.
 */
package com.jaltevik.headsup.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jaltevik.headsup.R;

public class Pager_Adapter extends PagerAdapter {
    /**
     * These fields point only at the views of the most recently created page.
     */
    TextView mTitle, mdescription;
    ImageView image;
private LayoutInflater mInflater;
    Context _Context;

    public Pager_Adapter(Context context) {
        _Context = context;
        mInflater = (LayoutInflater) _Context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // The count must match the branches 0 to 3 in instantiateItem.
        return 4;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == ((View) o);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater from the constructor is replaced on each call with one from the container's
        // context.
        mInflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = mInflater.inflate(R.layout.pager_item, null);

        mTitle = (TextView) v.findViewById(R.id.info_title);
       mdescription = (TextView) v.findViewById(R.id.info_text);
        image = (ImageView) v.findViewById(R.id.info_image);

        // The font is loaded from assets for every page that is created.
        Typeface font = Typeface.createFromAsset(_Context.getAssets(), "GeezaPro.ttc");
       mTitle.setTypeface(font);
       mdescription.setTypeface(font);



        // Page 0 sets only the title and image, so its description keeps the layout's text.
        if (position == 0){
            mTitle.setText("اختر قائمة اللعب");
            image.setImageResource(R.drawable.category);
        }

        else if (position == 1){
            mTitle.setText("احزر الكلمة");
            image.setImageResource(R.drawable.word);
            mdescription.setText("ضع الهاتف أمام جبينك ، احزر الكلمة من حركات او وصف او غناء و تلميحات زميلك باللعب");
        }
        else if (position == 2){
            // The pager_item view inflated above is discarded for a layout with two text views.
            // This branch adds its view and returns early, so the shared addView below does not
            // run for it.
            v = mInflater.inflate(R.layout.pager_item1, null);

            mTitle = (TextView) v.findViewById(R.id.info_title1);
         TextView   text1= (TextView) v.findViewById(R.id.info_text1);
            mdescription = (TextView) v.findViewById(R.id.info_text2);
            mTitle.setTypeface(font);
            text1.setTypeface(font);
            mdescription.setTypeface(font);

            ((ViewPager) container).addView(v, 0);
            return  v;
        }
        else if (position == 3) {
            mTitle.setText("انتهاء الوقت");
            image.setImageResource(R.drawable.timer);

            mdescription.setText("احزر أكبر عدد ممكن من الكلمات قبل انتهاء الوقت");
        }





        ((ViewPager) container).addView(v, 0);
        return v;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

}
