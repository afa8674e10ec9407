/*
 * End-of-round score screen. It plays the score sound, shows the shared interstitial if one is
 * ready, and loads the selected category through SqlLiteDbHelper according to the stored language.
 * It then lists the results with ListAdapter, taking the count from Utilities.right_words. Its
 * three buttons lead back to MainActivity, to SelectCategory for another round, or to Video_View
 * with the recording path from the starting intent. The database helper is open from onCreate to
 * onDestroy, and the shared Utilities.mPlayer is paused and resumed along with the activity.
 */
package com.jaltevik.headsup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.jaltevik.headsup.adapters.ListAdapter;
import com.jaltevik.headsup.database.SqlLiteDbHelper;
import com.jaltevik.headsup.utilities.Utilities;

public class HistoryScreen extends Activity {

    ListAdapter adapter;
    TextView Count;
    ListView mList;
    ImageView mBack;
    ImageView Play_again, show_video;
    /**
     * Opened in onCreate and closed in onDestroy, so it holds a connection for as long as this
     * screen lives.
     */
    SqlLiteDbHelper dbHelper;
    String path;
    /**
     * Intent extra key that callers use to pass the video path; the value is forwarded to
     * Video_View under the different key "path".
     */
    public static final String INTENT_NAME_VIDEO_PATH = "INTENT_NAME_VIDEO_PATH";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_history_screen);

        path = getIntent().getStringExtra(INTENT_NAME_VIDEO_PATH);

        Utilities.play_audio(HistoryScreen.this, R.raw.score_card);

        // Shows an ad only if one has already loaded; otherwise the screen opens without an ad.
        PushApp.mInterstitialManager.showInterstitial();

        SharedPreferences called = getSharedPreferences("called", Context.MODE_PRIVATE);
        // Resets the "method_called" flag to false on every visit to this screen.
        called.edit().putBoolean("method_called", false).commit();

        dbHelper = new SqlLiteDbHelper(HistoryScreen.this);
        dbHelper.openDataBase();

        SharedPreferences language = getSharedPreferences("language_is", Context.MODE_PRIVATE);
        // Any stored value other than "en", including the "ar" default, takes the second branch.
        String selected_language = language.getString("langauge", "ar");
        if (selected_language.equals("en")) {

            SharedPreferences mSelectedWord = getSharedPreferences("selected_name", Context.MODE_PRIVATE);
            // Each branch falls back to its own default category name when none has been stored.
            String selectedCat = mSelectedWord.getString("name_is", "المكتب");
            dbHelper.EnglishSelectedCat(selectedCat);
        } else {
            SharedPreferences mSelectedWord = getSharedPreferences("selected_name", Context.MODE_PRIVATE);
            String selectedCat = mSelectedWord.getString("name_is", "حيوانات");
            dbHelper.GetSelectedWord(selectedCat);
        }



        mList = findViewById(R.id.words_list);

        adapter = new ListAdapter(HistoryScreen.this);

            try {
                mList.setAdapter(adapter);
            } catch (Exception e) {
                System.out.print("ListView Exception!");
            }

        Count = findViewById(R.id.count);
        // The count is the size of Utilities.right_words at this moment.
        Count.setText("" + Utilities.right_words.size());


        mBack = findViewById(R.id.go_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                // Finishing keeps this screen off the back stack, so returning from MainActivity
                // does not land here again.
                finish();
            }
        });

        Play_again = findViewById(R.id.play_again);

        Play_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), SelectCategory.class));
                finish();
            }
        });

        show_video = findViewById(R.id.show_video);

        show_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(HistoryScreen.this, Video_View.class);
                intent.putExtra("path", path);
                startActivity(intent);
                finish();
            }
        });

        String parse = getIntent().getStringExtra("parse_video");
        // A missing extra leaves the button as the layout defines it; "0" disables and dims it,
        // and any other value enables it at full opacity.
        if (parse != null) {
            if (parse.equals("0")) {

                show_video.setEnabled(false);
                // ImageView.setAlpha(int) uses a 0..255 scale, so 65 is roughly a quarter of full
                // opacity.
                show_video.setAlpha(65);

            } else {

                show_video.setEnabled(true);
                show_video.setAlpha(255);

            }
        }

        // Replaces the listener that AdsManager.loadInterstitial set on the shared ad. The
        // replacement keeps the reload on close, so later screens still find an ad ready.
        PushApp.mInterstitialManager.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.v("historyInterstitial", "Loaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.v("historyInterstitial", "Failed");
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdClosed() {
                PushApp.mInterstitialManager.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.v("historyInterstitial", "Closed");
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onAdLeftApplication() {

            }

        });
    }

    @Override
    public void onBackPressed() {
        // Back goes to MainActivity rather than to whichever screen started this one.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Utilities.mPlayer can be null, so both pause here and start in onResume are guarded.
        if (Utilities.mPlayer != null)
            Utilities.mPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (Utilities.mPlayer != null)
            Utilities.mPlayer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dbHelper.close();
    }
}
