/*
 * Plays the video whose path arrives in the "path" intent extra, with a MediaController, and
 * offers buttons to go home, play again through category selection, or share the file. Before
 * playback, onCreate sets the "method_called" preference to false and opens the database helper.
 * It then passes the helper the name saved under "name_is" in the "selected_name" preferences,
 * with a fixed default. The helper stays open until onDestroy closes it. onResume re-attaches the
 * controller, pads the view to its position once prepared and starts playback again, and onPause
 * clears that padding.
 */
package com.jaltevik.headsup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.jaltevik.headsup.database.SqlLiteDbHelper;

public class Video_View extends Activity {
    VideoView mVideoView;
    String mUrl;
     ImageView home , play , share;

    MediaController videoMediaController;
    SqlLiteDbHelper dbHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 	WindowManager.LayoutParams.FLAG_FULLSCREEN);
       setContentView(R.layout.activity_video_view);

        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // commit writes synchronously, so the false flag is stored before the rest of setup runs.
        getSharedPreferences("called", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("method_called", false)
                .commit();
        //Load Database
        dbHelper = new SqlLiteDbHelper(this);
        dbHelper.openDataBase();
        dbHelper.GetSelectedWord(getSharedPreferences("selected_name", Context.MODE_PRIVATE).getString("name_is" , "حيوانات"));


        mUrl = getIntent().getStringExtra("path");
        // The caller must supply the "path" extra; nothing here handles its absence before the
        // path is logged and handed to the VideoView.
        Log.v("video_path* =" , mUrl);
        mVideoView = (VideoView) findViewById(R.id.Video_Player);
        videoMediaController = new MediaController(this);
       mVideoView.setVideoPath(mUrl);
        // The controller is bound and anchored only once the player is prepared.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                Log.v("onVideoSizeChanged" , " !");
                videoMediaController.setMediaPlayer(mVideoView);
                videoMediaController.setAnchorView(mVideoView);
            }
        });
        mVideoView.setMediaController(videoMediaController);
        mVideoView.requestFocus();
        // Calling start before preparation finishes is allowed; VideoView begins playback when it
        // is ready.
        mVideoView.start();


        //Buttons
        home = (ImageView) findViewById(R.id.goback);
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();


            }
        });
        play = (ImageView) findViewById(R.id.playagain);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // "Play again" leads to category selection rather than replaying this video.
                startActivity(new Intent(getApplicationContext(), SelectCategory.class));
                finish();

            }
        });
        share = (ImageView) findViewById(R.id.sharevideo);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("video/*");
                sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+ mUrl));
                startActivity(Intent.createChooser(sharingIntent, "Share via.."));
            }
        });


    }

    @Override
    public void onBackPressed()
    {
        // Back leads to HistoryScreen, while the home button leads to MainActivity.
        startActivity(new Intent(getApplicationContext() , HistoryScreen.class));
        finish();
    }
    public void onPause() {
        super.onPause();
        Log.v("mVideoView" , "Paused !");

        // This removes the padding that onResume's prepared listener applies.
        mVideoView.setPadding(0, 0, 0, 0);
    }

    public void onResume() {
        super.onResume();
        Log.v("mVideoView" , "Resumed !");
        // onResume also runs right after onCreate, and a VideoView keeps one prepared listener, so
        // this one replaces the listener set in onCreate.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                Log.v("onVideoSizeChanged" , " !");
                // Each side is padded by the view's distance from that side of its parent. For
                // example, top 120 gives 120 px of top padding.
                View parent = (View) mVideoView.getParent();
                // Right and bottom padding come from the parent size minus the view's edge; for
                // example, a parent width of 1080 and a right edge of 960 gives 120.
                mVideoView.setPadding(mVideoView.getLeft(),mVideoView.getTop(),parent.getWidth() - mVideoView.getRight(), parent.getHeight() - mVideoView.getBottom());

                videoMediaController.setMediaPlayer(mVideoView);
                videoMediaController.setAnchorView(mVideoView);
            }
        });
        mVideoView.setMediaController(videoMediaController);
        mVideoView.requestFocus();
        mVideoView.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This closes the helper opened in onCreate.
        dbHelper.close();
    }





}
