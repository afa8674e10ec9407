package com.jaltevik.headsup.utilities;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.ArrayList;

/**
 * The older screens' shared state: the round's word lists and the one sound player.
 */
public class Utilities {
    public static ArrayList<String> words_array = new ArrayList<>();
    public static ArrayList<String> selected_cat_words = new ArrayList<>();
    public static ArrayList<String> right_words = new ArrayList<>();
    public static ArrayList<String> wrong_words = new ArrayList<>();
    public static ArrayList<String> words_appeared = new ArrayList<>();
    public static MediaPlayer mPlayer;
    public static MediaPlayer CountPlayer;

    /**
     * Releases the sound still playing, so its completion listener never runs, and starts this one.
     */
    public static void play_audio(Context context, int sound) {
        stop_audio();
        mPlayer = MediaPlayer.create(context, sound);
        if (mPlayer != null) {
            mPlayer.start();
        }
    }

    public static void stop_audio() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
