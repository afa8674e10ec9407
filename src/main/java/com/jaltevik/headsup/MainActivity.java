/*
 * Runs the home screen of a word-guessing game: a grid of Arabic or English categories, a details
 * panel for the chosen category, and the route into play. onCreate sets up push messaging first,
 * which may record a notification link in shared preferences. It then binds views and listeners,
 * and finally opens that stored link once if it is an http or https address. Tapping a grid cell
 * stores its index in position, and selectItem shows a details panel whose text comes from
 * view_description. view_description also loads that category's words into the static Utilities
 * lists and saves its name. The play button either goes straight to SelectCategory or shows an
 * interstitial ad first, and the ad listener finishes the hand-off when the ad closes or fails to
 * load.
 */
package com.jaltevik.headsup;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jaltevik.headsup.adapters.EnglishGridAdapter;
import com.jaltevik.headsup.adapters.GridAdapter;
import com.jaltevik.headsup.database.CategoryData;
import com.jaltevik.headsup.database.SqlLiteDbHelper;
import com.jaltevik.headsup.utilities.BlurBuilder;
import com.jaltevik.headsup.utilities.Utilities;

public class MainActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "ContentValues";

    /**
     * True while the details panel is on screen. onBackPressed uses it to choose between hiding
     * the panel and finishing the activity, so selectItem, the back-home branch of onClick and
     * onBackPressed each set it together with the panel's visibility.
     */
    boolean info_showed = false;
    ImageView bg;
    ImageView TitleImg;
    ImageView BackHome;
    ImageView StartPlay;
    CategoryData data;
    RelativeLayout info;
    RelativeLayout main;
    ImageView BlurImage;
    ImageView mArabic;
    ImageView mEnglish;
    ImageView mSettings;
    ImageView mTutorial;
    TextView description;
    Bundle extras;
    /**
     * Index of the last grid cell tapped. It chooses the category in view_description and
     * EnglishWords, and it is sent to SelectCategory as the string extra pos, so index 3 travels
     * as "3".
     */
    int position;

    GridView gridview;
    /**
     * Sixteen drawables, in the same order as the Arabic category indices 0 to 15 that
     * view_description handles.
     */
    public Integer[] mThumbIds = {
            R.drawable.animals, R.drawable.cities_coins, R.drawable.accents,
            R.drawable.arts_celebrities, R.drawable.food_beverage,
            R.drawable.islamics, R.drawable.misc_tools, R.drawable.sience, R.drawable.sport,
            R.drawable.technology, R.drawable.actions_behaviours, R.drawable.movies_series,
            R.drawable.units, R.drawable.vocabs, R.drawable.professions, R.drawable.fashion
    };

    private long mLastClickTime = 0;
    /**
     * Twenty-two drawables, in the same order as the English category indices 0 to 21 that
     * EnglishWords handles.
     */
    public Integer[] EngThumbIds = {
            R.drawable.office, R.drawable.beach,
            R.drawable.bathroom, R.drawable.living_room,
            R.drawable.body_care, R.drawable.restaurant,
            R.drawable.school, R.drawable.calendar, R.drawable.shopping,
            R.drawable.street, R.drawable.careers, R.drawable.colors,
            R.drawable.telephone, R.drawable.e_animals, R.drawable.time,
            R.drawable.family,
            R.drawable.transportations, R.drawable.feelings, R.drawable.vegetables, R.drawable.fruits,
            R.drawable.home, R.drawable.kitchen};

    SqlLiteDbHelper dbHelper;
    /**
     * Set when the play button is pressed. The ad listener reads it so that a failed ad load only
     * navigates after the user has actually asked to play.
     */
    boolean pressPlayed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is inflated into a
        // window that is already fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // initPush has to run before the link check below, because it is what writes the
        // LinkNotification and LinkURL preferences from the launching intent's extras.
        initPush();
        initContent();
        initListeners();
        // A link is opened only when the notification flag is set and the stored link differs from
        // the default value that getString returns for a missing key. When the two are equal,
        // nothing is cleared and the flag stays set.
        if (getSharedPreferences("LinkNotification", Context.MODE_PRIVATE).getBoolean("is_link", false)) {
            if (getSharedPreferences("LinkURL", Context.MODE_PRIVATE).getString("link", "https://www.google.jo/").equals("https://www.google.jo/")) {
                System.out.println("without_url");
            } else {
                Uri link = Uri.parse(getSharedPreferences("LinkURL", Context.MODE_PRIVATE).getString("link", "https://www.google.jo/"));
                // Only http and https URIs are opened. Any other scheme is dropped, but both
                // preference files are still cleared below, so the same value is not tried again
                // on the next launch.
                if (isWebLink(link)) {
                    Intent openURL = new Intent(Intent.ACTION_VIEW, link);
                    openURL.addCategory(Intent.CATEGORY_BROWSABLE);
                    startActivity(openURL);
                }
                // commit writes synchronously, so both files are already empty when onCreate
                // returns.
                getSharedPreferences("LinkNotification", Context.MODE_PRIVATE).edit().clear().commit();
                getSharedPreferences("LinkURL", Context.MODE_PRIVATE).edit().clear().commit();
            }
        }
    }

    /**
     * Compares the scheme without regard to case, so HTTPS passes. A URI with no scheme gives
     * null, and equalsIgnoreCase(null) returns false, so such a URI is rejected.
     */
    private static boolean isWebLink(Uri uri) {
        String scheme = uri.getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }

    /**
     * Resets the shared word list, opens the category database, binds every view field, and
     * installs the grid and ad listeners. The rest of the activity relies on these fields being
     * set, so this method must run after setContentView and before initListeners.
     */
    public void initContent() {
        // Utilities lists are static and outlive this activity, so the word list is emptied each
        // time the home screen is built.
        Utilities.words_array.clear();
        // Stores method_called as false in the called preferences every time the home screen is
        // created.
        getSharedPreferences("called", Context.MODE_PRIVATE).edit().putBoolean("method_called", false).commit();
        dbHelper = new SqlLiteDbHelper(this);
        // Opened here. It is closed again after each lookup in selectItem and in onDestroy.
        dbHelper.openDataBase();

        data = new CategoryData();
        bg = (ImageView) findViewById(R.id.bg_img);
        TitleImg = (ImageView) findViewById(R.id.TitleImage);
        BackHome = (ImageView) findViewById(R.id.back_home);
        StartPlay = (ImageView) findViewById(R.id.startPlay);
        gridview = (GridView) findViewById(R.id.gridview);
        info = (RelativeLayout) findViewById(R.id.show_info);
        main = (RelativeLayout) findViewById(R.id.activity_main);
        BlurImage = (ImageView) findViewById(R.id.BlurFilter);
        mArabic = (ImageView) findViewById(R.id.arabic_play);
        mEnglish = (ImageView) findViewById(R.id.english_play);
        description = (TextView) findViewById(R.id.description);

        mSettings = (ImageView) findViewById(R.id.settings);
        mTutorial = (ImageView) findViewById(R.id.info);
        // createFromAsset throws if the asset is missing, so this file name must match a font
        // packaged in assets.
        Typeface font = Typeface.createFromAsset(getAssets(), "GeezaPro.ttc");
        description.setTypeface(font);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int itemPosition,
                                    long id) {
                position = itemPosition;
                // The grid's tag is 1 for Arabic and 2 for English, set in the language block
                // below before any tap can arrive. Both branches call selectItem, and a tag other
                // than 1 or 2 ignores the tap.
                if (gridview.getTag().equals(1)) {         // if is pressed on arabic
                    selectItem(itemPosition);
                    Log.v("arabic", "grid");
                } else if (gridview.getTag().equals(2)) { // english
                    selectItem(itemPosition);
                    Log.v("english", "grid");
                }

            }

        });

        // The key and values must match what onClick writes. Any stored value other than en,
        // including no value at all, selects the Arabic grid.
        if (getSharedPreferences("language_is", Context.MODE_PRIVATE).getString("langauge", "ar").equals("en")) {   // english is pressed
            mEnglish.setImageResource(R.drawable.btn_ara_eng);
            mArabic.setImageResource(R.drawable.btn_arabic_only_off);
            gridview.setTag(2);
            gridview.setAdapter(new EnglishGridAdapter(this));

        } else {  // arabic is pressed
            mEnglish.setImageResource(R.drawable.btn_ara_eng_off);
            mArabic.setImageResource(R.drawable.btn_arabic_only);
            gridview.setTag(1);
            gridview.setAdapter(new GridAdapter(this));

        }
        // The listener goes on the app-wide interstitial held by PushApp. setAdListener replaces
        // any earlier listener, so callbacks reach the MainActivity that was created most
        // recently.
        PushApp.mInterstitialManager.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.v("mainInterstitial", "Loaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                Log.v("mainInterstitial", "Failed");

                // Without this check, a failed load would send the user to the game even though
                // play was never pressed, or a second time from a screen that already finished.
                if (pressPlayed && !isFinishing()) {
                    Intent play = new Intent(MainActivity.this, SelectCategory.class);
                    play.putExtra("pos", position + "");
                    startActivity(play);
                    finish();
                }
            }

            @Override
            public void onAdOpened() {
                Log.d("TAG", "The interstitial displayed");
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                // Load the next ad, then continue to the selected category
                PushApp.mInterstitialManager.mInterstitialAd.loadAd(new AdRequest.Builder().build());
                Log.v("mainInterstitial", "Closed");
                // Navigation happens on close whether or not the ad was clicked, and it carries
                // the same pos extra as the direct path in onClick.
                Intent play = new Intent(MainActivity.this, SelectCategory.class);
                play.putExtra("pos", position + "");
                startActivity(play);
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with openDataBase in initContent. selectItem may already have closed the helper
        // once.
        dbHelper.close();
    }

    /**
     * Shows the details panel for the tapped cell. view_description reads the position field,
     * which onItemClick sets just before this call.
     */
    public void selectItem(int position) {
        // Only API levels 22 and up take the blur branch; level 21 and below use the plain bg
        // drawable. The cast requires BlurImage to hold a BitmapDrawable, otherwise it throws
        // ClassCastException.
        if (Build.VERSION.SDK_INT > 21) {
            Bitmap bitmap = ((BitmapDrawable) BlurImage.getDrawable()).getBitmap();
            Bitmap blurred = BlurBuilder.blur(this, bitmap);
            info.setBackgroundDrawable(new BitmapDrawable(getResources(), blurred));
        } else {
            info.setBackgroundResource(R.drawable.bg);
        }
        // The flag is set before the text is loaded, so even if the lookup fails, the back button
        // still hides the panel.
        info_showed = true;
        info.setVisibility(View.VISIBLE);
        gridview.setVisibility(View.INVISIBLE);
        try {
            // Besides returning the text, view_description fills the category's word list and
            // saves its name, so this call is what prepares the round for play. On SQLiteException
            // the method returns before setting the text and before closing the database.
            description.setText(view_description() + "");
        } catch (SQLiteException e) {
            return;
        }
        dbHelper.close();
    }

    @Override
    public void onBackPressed() {
        // With the panel open, back returns to the grid and rebuilds its adapter for the stored
        // language. Back finishes the activity only when the grid is showing.
        if (info_showed == true) {
            info.setVisibility(View.INVISIBLE);
            gridview.setVisibility(View.VISIBLE);
            info_showed = false;
            if (getSharedPreferences("language_is", Context.MODE_PRIVATE).getString("langauge", "ar").equals("en")) {   // english is pressed
                mEnglish.setImageResource(R.drawable.btn_ara_eng);
                mArabic.setImageResource(R.drawable.btn_arabic_only_off);
                gridview.setTag(2);
                gridview.setAdapter(new EnglishGridAdapter(this));

            } else {  // arabic is pressed
                mEnglish.setImageResource(R.drawable.btn_ara_eng_off);
                mArabic.setImageResource(R.drawable.btn_arabic_only);
                gridview.setTag(1);
                gridview.setAdapter(new GridAdapter(this));

            }
        } else {
            finish();
        }

    }

    /**
     * Builds the panel text for the current position and, along the way, prepares the round. It
     * empties the score lists, loads the category's words into Utilities.selected_cat_words and
     * saves the category name. In English every category gets the same english_des text and
     * EnglishWords does the loading. In Arabic both the words and the description come from the
     * database, looked up by category name. In Arabic, an index outside 0 to 15 returns an empty
     * string and leaves the word lists as they were.
     */
    public String view_description() {
        // Right, wrong and appeared words from any earlier round are cleared before a new category
        // is chosen.
        Utilities.right_words.clear();
        Utilities.wrong_words.clear();
        Utilities.words_appeared.clear();

        String description = "";
        if (getSharedPreferences("language_is", Context.MODE_PRIVATE).getString("langauge", "ar").equals("en")) {   // english is pressed
            description += this.getResources().getString(R.string.english_des);
            EnglishWords(position);
        } else {  // arabic is pressed
            // Every Arabic branch follows the same steps for its category name: clear both word
            // lists, fetch the words, append the description and save the name. Each index must
            // match the index of the tapped cell.
            if (position == 0) { // animals
                Utilities.words_array.clear();
                Utilities.selected_cat_words.clear();
                // Any NullPointerException inside the try is swallowed. The description then stays
                // at whatever it had reached, and the category name may go unsaved.
                try {
                    dbHelper.GetSelectedWord("حيوانات");
                    // The assignment replaces the list object, so code still holding the old
                    // reference keeps the emptied list.
                    Utilities.selected_cat_words = dbHelper.GetSelectedWord("حيوانات");
                    // Appending an empty string turns a null description into the text null
                    // instead of throwing.
                    description += dbHelper.GetDescription("حيوانات") + "";
                    SaveSelectedCategoty("حيوانات");
                } catch (NullPointerException e) {

                }
            } else if (position == 1) { // cities and currencies
                Utilities.selected_cat_words.clear();
                Utilities.words_array.clear();
                try {

                    dbHelper.GetSelectedWord("مدن و عملات");
                    Utilities.selected_cat_words = dbHelper.GetSelectedWord("مدن و عملات");
                    description += dbHelper.GetDescription("مدن و عملات") + "";
                    SaveSelectedCategoty("مدن و عملات");
                } catch (NullPointerException e) {
                }
            } else if (position == 2) { // accents

                Utilities.selected_cat_words.clear();
                Utilities.words_array.clear();
                try {
                    dbHelper.GetSelectedWord("لهجات");
                    Utilities.selected_cat_words = dbHelper.GetSelectedWord("لهجات");
                    description += dbHelper.GetDescription("لهجات") + "";
                    SaveSelectedCategoty("لهجات");
                } catch (NullPointerException e) {
                }
            } else if (position == 3) { // arts and celebreties

                Utilities.selected_cat_words.clear();
                Utilities.words_array.clear();
                try {
                    dbHelper.GetSelectedWord("فنون ومشاهير");
                    Utilities.selected_cat_words = dbHelper.GetSelectedWord("فنون ومشاهير");
                    description += dbHelper.GetDescription("فنون ومشاهير") + "";
                    SaveSelectedCategoty("فنون ومشاهير");
                } catch (NullPointerException e) {
                }
            } else if (position == 4) { //food and beverages

                Utilities.selected_cat_words.clear();
                Utilities.words_array.clear();
                try {
                    dbHelper.GetSelectedWord("أطعمة و مشروبات");
                    Utilities.selected_cat_words = dbHelper.GetSelectedWord("أطعمة و مشروبات");
                    description += dbHelper.GetDescription("أطعمة و مشروبات") + "";
                    SaveSelectedCategoty("أطعمة و مشروبات");
                } catch (NullPointerException e) {
                }
            } else if (position == 5) { // islamics

                Utilities.selected_cat_words.clear();
                Utilities.words_array.clear();
                try {
                    dbHelper.GetSelectedWord("اسلاميات");
                    Utilities.selected_cat_words = dbHelper.GetSelectedWord("اسلاميات");
                    description += dbHelper.GetDescription("اسلاميات") + "";
                    SaveSelectedCategoty("اسلاميات");
                } catch (NullPointerException e) {
                }
            } else if (position == 6) { //misc

                Utilities.selected_cat_words.clear();
                Utilities.words_array.clear();
                try {
                    dbHelper.GetSelectedWord("أدوات متنوعة");
                    Utilities.selected_cat_words = dbHelper.GetSelectedWord("أدوات متنوعة");
                    description += dbHelper.GetDescription("أدوات متنوعة") + "";
                    SaveSelectedCategoty("أدوات متنوعة");
                } catch (NullPointerException e) {
                }
            } else if (position == 7) { // science

                Utilities.selected_cat_words.clear();
                Utilities.words_array.clear();
                try {
                    dbHelper.GetSelectedWord("علوم");
                    Utilities.selected_cat_words = dbHelper.GetSelectedWord("علوم");
                    description += dbHelper.GetDescription("علوم") + "";
                    SaveSelectedCategoty("علوم");

                } catch (NullPointerException e) {
                }
            } else if (position == 8) { // sports

                Utilities.selected_cat_words.clear();
                Utilities.words_array.clear();
                try {
                    dbHelper.GetSelectedWord("رياضة");
                    Utilities.selected_cat_words = dbHelper.GetSelectedWord("رياضة");
                    description += dbHelper.GetDescription("رياضة") + "";
                    SaveSelectedCategoty("رياضة");
                } catch (NullPointerException e) {
                }
            } else if (position == 9) { //technology

                Utilities.selected_cat_words.clear();
                Utilities.words_array.clear();
                try {
                    dbHelper.GetSelectedWord("تكنولوجيا");
                    Utilities.selected_cat_words = dbHelper.GetSelectedWord("تكنولوجيا");
                    description += dbHelper.GetDescription("تكنولوجيا") + "";
                    SaveSelectedCategoty("تكنولوجيا");
                } catch (NullPointerException e) {
                }
            } else if (position == 10) { // actions and behaviours
                Utilities.selected_cat_words.clear();
                Utilities.words_array.clear();
                try {
                    dbHelper.GetSelectedWord("حركات و أفعال");
                    Utilities.selected_cat_words = dbHelper.GetSelectedWord("حركات و أفعال");
                    description += dbHelper.GetDescription("حركات و أفعال") + "";
                    SaveSelectedCategoty("حركات و أفعال");
                } catch (NullPointerException e) {

                }
            } else if (position == 11) {  // movies and series
                Utilities.selected_cat_words.clear();
                Utilities.words_array.clear();
                try {
                    dbHelper.GetSelectedWord("مسلسلات وأفلام");
                    Utilities.selected_cat_words = dbHelper.GetSelectedWord("مسلسلات وأفلام");
                    description += dbHelper.GetDescription("مسلسلات وأفلام") + "";
                    SaveSelectedCategoty("مسلسلات وأفلام");
                } catch (NullPointerException e) {

                }
            } else if (position == 12) {
                // Indices 12 to 15 have no index comment but follow the same four steps with their
                // own category names.
                Utilities.selected_cat_words.clear();
                Utilities.words_array.clear();
                try {
                    dbHelper.GetSelectedWord("وحدات القياس");
                    Utilities.selected_cat_words = dbHelper.GetSelectedWord("وحدات القياس");
                    description += dbHelper.GetDescription("وحدات القياس") + "";
                    SaveSelectedCategoty("وحدات القياس");
                } catch (NullPointerException e) {
                }
            } else if (position == 13) {
                Utilities.selected_cat_words.clear();
                Utilities.words_array.clear();
                try {

                    dbHelper.GetSelectedWord("مصطلحات");
                    Utilities.selected_cat_words = dbHelper.GetSelectedWord("مصطلحات");
                    description += dbHelper.GetDescription("مصطلحات") + "";
                    SaveSelectedCategoty("مصطلحات");

                } catch (NullPointerException e) {

                }
            } else if (position == 14) {
                Utilities.selected_cat_words.clear();
                Utilities.words_array.clear();
                try {
                    dbHelper.GetSelectedWord("أسماء مهن");
                    Utilities.selected_cat_words = dbHelper.GetSelectedWord("أسماء مهن");
                    description += dbHelper.GetDescription("أسماء مهن") + "";
                    SaveSelectedCategoty("أسماء مهن");
                } catch (NullPointerException e) {
                }
            } else if (position == 15) {
                Utilities.selected_cat_words.clear();
                Utilities.words_array.clear();
                try {

                    dbHelper.GetSelectedWord("موضة");
                    Utilities.selected_cat_words = dbHelper.GetSelectedWord("موضة");
                    description += dbHelper.GetDescription("موضة") + "";
                    SaveSelectedCategoty("موضة");

                } catch (NullPointerException e) {

                }
            }
        }
        // For English this is only the english_des string. For an Arabic index with no branch it
        // is the empty string it started as.
        return description;
    }

    /**
     * Routes the six buttons to onClick; grid taps go through the item listener set in
     * initContent. This must run after initContent, which assigns these fields.
     */
    public void initListeners() {
        BackHome.setOnClickListener(this);
        StartPlay.setOnClickListener(this);
        mSettings.setOnClickListener(this);
        mTutorial.setOnClickListener(this);
        mArabic.setOnClickListener(this);
        mEnglish.setOnClickListener(this);
    }

    /**
     * Dispatches on the view id. Every branch that opens another screen also finishes this one.
     */
    @Override
    public void onClick(View v) {
        mLastClickTime = SystemClock.elapsedRealtime();

        int id = v.getId();


        if (id == R.id.arabic_play) {

                mEnglish.setImageResource(R.drawable.btn_ara_eng_off);
                mArabic.setImageResource(R.drawable.btn_arabic_only);
                gridview.setTag(1);
                gridview.setAdapter(new GridAdapter(this));
                // The choice is committed synchronously, so the next onCreate, onBackPressed or
                // back-home branch restores the same grid.
                getSharedPreferences("language_is", Context.MODE_PRIVATE).edit().putString("langauge", "ar").commit();

        } else if (id == R.id.english_play) {
                mEnglish.setImageResource(R.drawable.btn_ara_eng);
                mArabic.setImageResource(R.drawable.btn_arabic_only_off);
                gridview.setTag(2);
                gridview.setAdapter(new EnglishGridAdapter(this));
                getSharedPreferences("language_is", Context.MODE_PRIVATE).edit().putString("langauge", "en").commit();

        } else if (id == R.id.startPlay) {

                gridview.setVisibility(View.VISIBLE);
                // Set before the branches below, so the ad listener's failure path knows that play
                // was requested.
                pressPlayed = true;

                // The ad is skipped when the chosen index equals num_is in category_num. The
                // default of -1 never equals a cell index, so when nothing is stored the ad path
                // is taken. For example, a stored 4 with position 4 goes straight to
                // SelectCategory, while a stored 4 with position 6 goes to the ad check.
                if (getSharedPreferences("category_num", Context.MODE_PRIVATE).getInt("num_is", -1) == position) {
                    Log.v("no", "Interstitial");
                    Intent play = new Intent(MainActivity.this, SelectCategory.class);
                    play.putExtra("pos", position + "");
                    startActivity(play);
                    finish();
                } else {
                    Log.v("yes", "Interstitial");
                    // If no ad is loaded yet, play starts at once instead of waiting for
                    // onAdLoaded.
                    if (!PushApp.mInterstitialManager.mInterstitialAd.isLoaded()) {
                        Log.v("not ready", "Interstitial");
                        Intent play = new Intent(MainActivity.this, SelectCategory.class);
                        play.putExtra("pos", position + "");
                        startActivity(play);
                        finish();
                    } else {
                        // bg is shown before the ad. Navigation is left to onAdClosed or
                        // onAdFailedToLoad, and start_ads is set to loaded first.
                        bg.setVisibility(View.VISIBLE);
                        getSharedPreferences("start_ads", Context.MODE_PRIVATE).edit().putString("ads", "loaded").commit();
                        PushApp.mInterstitialManager.showInterstitial();
                    }
                }
        } else if (id == R.id.back_home) {
                // Reattaches the language listeners, hides the panel and rebuilds the grid for the
                // stored language. This is the same restore that onBackPressed performs.
                mArabic.setOnClickListener(this);
                mEnglish.setOnClickListener(this);
                info.setVisibility(View.INVISIBLE);
                info_showed = false;

                if (getSharedPreferences("language_is", Context.MODE_PRIVATE).getString("langauge", "ar").equals("en")) {   // english is pressed
                    mEnglish.setImageResource(R.drawable.btn_ara_eng);
                    mArabic.setImageResource(R.drawable.btn_arabic_only_off);
                    gridview.setTag(2);
                    gridview.setAdapter(new EnglishGridAdapter(this));

                } else {  // arabic is pressed
                    mEnglish.setImageResource(R.drawable.btn_ara_eng_off);
                    mArabic.setImageResource(R.drawable.btn_arabic_only);
                    gridview.setTag(1);
                    gridview.setAdapter(new GridAdapter(this));

                }
                gridview.setVisibility(View.VISIBLE);
        } else if (id == R.id.info) {
                // The listener is detached before starting the tutorial, so a second tap before
                // finish completes cannot start it twice. The settings branch does the same.
                mTutorial.setOnClickListener(null);
                startActivity(new Intent(getApplicationContext(), TutorialScreen.class));
                finish();
        } else if (id == R.id.settings) {
                mSettings.setOnClickListener(null);

                startActivity(new Intent(getApplicationContext(), Settings.class));

                finish();
        }
    }

    /**
     * Stores the category name under name_is in selected_name. commit is synchronous, so the write
     * has finished when the method returns, and each call overwrites the previous name.
     */
    public void SaveSelectedCategoty(String name) {
        getSharedPreferences("selected_name", Context.MODE_PRIVATE).edit().putString("name_is", name).commit();
    }


    /**
     * Maps English grid indices 0 to 21 to their category names, loads that category's words into
     * Utilities.selected_cat_words and saves the name. Unlike the Arabic branches, it does not
     * clear the word lists first or catch exceptions. An index outside 0 to 21 changes nothing.
     */
    public void EnglishWords(int position) {
        // Case numbers follow the order of EngThumbIds, as the case comments show.
        switch (position) {
            case 0:  // office
                dbHelper.EnglishSelectedCat("المكتب");
                // As in the Arabic branches, the assignment replaces the shared list object rather
                // than filling it.
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("المكتب");
                SaveSelectedCategoty("المكتب");
                break;
            case 1:  // beach
                dbHelper.EnglishSelectedCat("الشاطىء");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("الشاطىء");
                SaveSelectedCategoty("الشاطىء");
                break;
            case 2:  // bathroom
                dbHelper.EnglishSelectedCat("الحمام");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("الحمام");
                SaveSelectedCategoty("الحمام");
                break;
            case 3: // living room
                dbHelper.EnglishSelectedCat("غرفة الجلوس");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("غرفة الجلوس");
                SaveSelectedCategoty("غرفة الجلوس");
                break;
            case 4: // body care
                dbHelper.EnglishSelectedCat("العناية بالجسم");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("العناية بالجسم");
                SaveSelectedCategoty("العناية بالجسم");
                break;
            case 5: // restaurant
                dbHelper.EnglishSelectedCat("في المطعم");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("في المطعم");
                SaveSelectedCategoty("في المطعم");
                break;
            case 6:  // school
                dbHelper.EnglishSelectedCat("في المدرسة");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("في المدرسة");
                SaveSelectedCategoty("في المدرسة");
                break;
            case 7: // calendar
                dbHelper.EnglishSelectedCat("التقويم");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("التقويم");
                SaveSelectedCategoty("التقويم");
                break;
            case 8:  // shopping
                dbHelper.EnglishSelectedCat("التسوق");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("التسوق");
                SaveSelectedCategoty("التسوق");
                break;
            case 9:  // street
                dbHelper.EnglishSelectedCat("في الشارع");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("في الشارع");
                SaveSelectedCategoty("في الشارع");
                break;
            case 10:  // careers
                dbHelper.EnglishSelectedCat("مهن");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("مهن");
                SaveSelectedCategoty("مهن");
                break;
            case 11: // colors
                dbHelper.EnglishSelectedCat("الألوان");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("الألوان");
                SaveSelectedCategoty("الألوان");
                break;
            case 12: // telephone
                dbHelper.EnglishSelectedCat("الهاتف");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("الهاتف");
                SaveSelectedCategoty("الهاتف");
                break;
            case 13: // animals
                dbHelper.EnglishSelectedCat("الحيوانات");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("الحيوانات");
                SaveSelectedCategoty("الحيوانات");
                break;
            case 14: // time
                dbHelper.EnglishSelectedCat("الوقت والساعة");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("الوقت والساعة");
                SaveSelectedCategoty("الوقت والساعة");
                break;
            case 15: // family
                dbHelper.EnglishSelectedCat("العائلة");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("العائلة");
                SaveSelectedCategoty("العائلة");
                break;
            case 16: // transportations
                dbHelper.EnglishSelectedCat("المواصلات");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("المواصلات");
                SaveSelectedCategoty("المواصلات");
                break;
            case 17: // feelings
                dbHelper.EnglishSelectedCat("مشاعر وأحاسيس");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("مشاعر وأحاسيس");
                SaveSelectedCategoty("مشاعر وأحاسيس");
                break;
            case 18: // vegetables
                dbHelper.EnglishSelectedCat("خضراوات");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("خضراوات");
                SaveSelectedCategoty("خضراوات");
                break;
            case 19: // fruits
                dbHelper.EnglishSelectedCat("الفواكه");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("الفواكه");
                SaveSelectedCategoty("الفواكه");
                break;
            case 20: // home
                dbHelper.EnglishSelectedCat("المنزل");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("المنزل");
                SaveSelectedCategoty("المنزل");
                break;
            case 21: // kitchen
                dbHelper.EnglishSelectedCat("المطبخ");
                Utilities.selected_cat_words = dbHelper.EnglishSelectedCat("المطبخ");
                SaveSelectedCategoty("المطبخ");
                break;
        }
    }

    /**
     * Initializes Firebase, creates the notification channel on API 26 and up, records any link
     * delivered in the launch intent's extras, subscribes to the messaging topic and fetches the
     * instance token. The two asynchronous tasks only log their results.
     */
    public void initPush() {
        FirebaseApp.initializeApp(this);
        FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        // Notification channels exist from Android O onward. Creating a channel with an id that
        // already exists creates no duplicate, so repeating this on every launch adds no second
        // channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create channel to show notifications.
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            // Low importance means notifications on this channel make no sound.
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_LOW));
        }

        // Any extras at all set the link flag. The loop writes the same two values once per key.
        // With no link extra, putString receives null, which removes the key, so onCreate then
        // finds the default value and opens nothing.
        if (getIntent().getExtras() != null) {
            for (String key : getIntent().getExtras().keySet()) {
                // getString returns null for extras that are not strings, so such values are
                // logged as null.
                Log.d(TAG, "Key: " + key + " Value: " + getIntent().getExtras().getString(key));
                getSharedPreferences("LinkNotification", Context.MODE_PRIVATE).edit().putBoolean("is_link", true).commit();
                getSharedPreferences("LinkURL", Context.MODE_PRIVATE).edit().putString("link", getIntent().getExtras().getString("link")).commit();
            }
        } else {
            System.out.println("Oh");
        }

        // The subscription result is only logged; success and failure choose between two message
        // strings.
        FirebaseMessaging.getInstance().subscribeToTopic("headsup_test")
                .addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        String msg = getString(R.string.msg_subscribed);
                        if (!task.isSuccessful()) {
                            msg = getString(R.string.msg_subscribe_failed);
                        }
                        Log.d(TAG, msg);
                    }
                });

        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            Log.w(TAG, "getInstanceId failed", task.getException());
                            return;
                        }

                        // Reached only on success. The token is formatted into msg_token_fmt and
                        // logged, and it is not stored anywhere.
                        String token = task.getResult().getToken();
                        Log.d(TAG, getString(R.string.msg_token_fmt, token));
                    }
                });
    }

}
