/*
 * Shows a full-screen tutorial of swipeable pages with tab indicators, and returns to MainActivity
 * when the close icon or back is pressed. onCreate sets the fullscreen flag and layout first, then
 * initContent looks up the views, and only then is the background chosen. On SDK levels above 21 a
 * blurred copy of the Blur image's bitmap is applied to the root layout, and on older levels a
 * static drawable is used.
 */
package com.jaltevik.headsup;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jaltevik.headsup.adapters.Pager_Adapter;
import com.jaltevik.headsup.utilities.BlurBuilder;

public class TutorialScreen extends Activity {
    ImageView Blur ;
    ImageView Close;
    RelativeLayout screen ;
    ViewPager mPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 	WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_tutorial_screen);
        initContent();
        // This must run after initContent because it reads Blur and screen. The cast assumes the
        // image's drawable is a BitmapDrawable; any other drawable type throws ClassCastException.
        if (Build.VERSION.SDK_INT > 21) {
            BlurBuilder.blur(this , (((BitmapDrawable) Blur.getDrawable()).getBitmap() ), screen);
        } else{
            screen.setBackgroundResource(R.drawable.bg);
        }
    }

    public void initContent(){

        Blur = (ImageView) findViewById(R.id.Blur);
        screen = (RelativeLayout) findViewById(R.id.activity_tutorial_screen);
        Close = (ImageView) findViewById(R.id.close_info);
        Close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext() , MainActivity.class));
                // finish removes the tutorial from the back stack, so backing out of MainActivity
                // does not land here again.
                finish();
            }
        });

        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(new Pager_Adapter(TutorialScreen.this));
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        // Tabs are built from the adapter's page count, which gives four tabs with Pager_Adapter.
        tabLayout.setupWithViewPager(mPager);

    }
    @Override
   public void onBackPressed()
    {
        // Back always leads to MainActivity rather than to whichever screen opened the tutorial.
        startActivity(new Intent(getApplicationContext() , MainActivity.class));
        finish();
    }





}
