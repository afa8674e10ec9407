/*
 * Persists small app settings and counters in several private SharedPreferences files, with one
 * getter and setter pair per value. Each call reopens its named file, so a pair only agrees when
 * both sides use the same file name and key. The interstitial count, the dialog flags and the
 * purchase flag live in "app". The review, subscribe, launch, tutorial and game-count values live
 * in "headsUp", and the game mode and the two permission flags each have a file of their own.
 * Writes use apply(), which updates memory at once and saves to disk in the background, so a later
 * read in the same process already sees the new value.
 */
package com.jaltevik.headsup.utils.sharedPreferences

import android.content.Context

object SharedPreferencesUtil {
    /**
     * Each key's string equals its constant's name. Every constant here is used with the "headsUp"
     * file except INTERSTITIAL_NUMBER, which is used with "app".
     */
    val LATER_REVIEW_DATE = "LATER_REVIEW_DATE"
    val LATER_SUBSCRIBE_DATE = "LATER_SUBSCRIBE_DATE"
    val FIRST_LAUNCH_DATE = "FIRST_LAUNCH_DATE"
    val REVIEW_DONE = "REVIEW_DONE"
    val SHOW_TUTORIAL = "SHOW_TUTORIAL"
    val INTERSTITIAL_NUMBER = "INTERSTITIAL_NUMBER"
    val NUM_OF_GAMES = "NUM_OF_GAMES"

    /**
     * Returns 0 when no count has been stored yet.
     */
    fun getInterstitialNumber(context: Context): Int {
        return context.getSharedPreferences("app", Context.MODE_PRIVATE).getInt(INTERSTITIAL_NUMBER, 0)
    }

    /**
     * The caller supplies the key, so each distinct key is a separate flag in the "app" file, and
     * reading a key never set returns false.
     */
    fun setInterstitialDialogShown(context: Context, key: String, value: Boolean) {
        context.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()
    }

    fun getInterstitialDialogShown(context: Context, key: String): Boolean {
        return context.getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean(key, false)
    }

    fun setInterstitialNumber(context: Context, num: Int) {
        context.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putInt(INTERSTITIAL_NUMBER, num).apply()
    }

    /**
     * Reads false until setAppPurchased stores true; BannerFragment skips loading its banner when
     * this returns true.
     */
    fun isAppPurchased(context: Context): Boolean {
        return context.getSharedPreferences("app", Context.MODE_PRIVATE).getBoolean("app_purchased", false)
    }

    fun setAppPurchased(context: Context, isPurchased: Boolean) {
        context.getSharedPreferences("app", Context.MODE_PRIVATE).edit().putBoolean("app_purchased", isPurchased).apply()
    }

    /**
     * Only ever stores false under "IsFirstTime"; no parameter lets it store true.
     */
    fun setIsFirstTime(context: Context) {
        context.getSharedPreferences("headsUp", Context.MODE_PRIVATE).run {
            edit().putBoolean("IsFirstTime", false).apply()
        }
    }
    /**
     * Stores a raw Long as given; the matching getter returns 0 when nothing was saved, so a
     * stored 0 cannot be told apart from an unset value.
     */
    fun setLaterReviewDate(context: Context, time: Long) {
        context.getSharedPreferences("headsUp", Context.MODE_PRIVATE).run {
            edit().putLong(LATER_REVIEW_DATE, time).apply()
        }
    }
    fun setLaterSubscribeDate(context: Context, time: Long) {
        context.getSharedPreferences("headsUp", Context.MODE_PRIVATE).run {
            edit().putLong(LATER_SUBSCRIBE_DATE, time).apply()
        }
    }
    fun setNumOfGames(context: Context, num: Int) {
        context.getSharedPreferences("headsUp", Context.MODE_PRIVATE).run {
            edit().putInt(NUM_OF_GAMES, num).apply()
        }
    }
    fun getNumOfGames(context: Context): Int {
        return context.getSharedPreferences("headsUp", Context.MODE_PRIVATE).run {
            getInt(NUM_OF_GAMES, 0)
        }
    }
    fun setShowTutorial(context: Context, show: Boolean) {
        context.getSharedPreferences("headsUp", Context.MODE_PRIVATE).run {
            edit().putBoolean(SHOW_TUTORIAL, show).apply()
        }
    }

    /**
     * Defaults to true, so the tutorial counts as due until setShowTutorial stores false.
     */
    fun shouldShowTutorial(context: Context):Boolean {
        return context.getSharedPreferences("headsUp", Context.MODE_PRIVATE).run {
            getBoolean(SHOW_TUTORIAL, true)
        }
    }
    fun getLaterReviewDate(context: Context): Long{
        return context.getSharedPreferences("headsUp", Context.MODE_PRIVATE).run {
            getLong(LATER_REVIEW_DATE, 0)
        }
    }
    fun getLaterSubscribeDate(context: Context): Long{
        return context.getSharedPreferences("headsUp", Context.MODE_PRIVATE).run {
            getLong(LATER_SUBSCRIBE_DATE, 0)
        }
    }

    fun setFirstLaunchDate(context: Context, time: Long) {
        context.getSharedPreferences("headsUp", Context.MODE_PRIVATE).run {
            edit().putLong(FIRST_LAUNCH_DATE, time).apply()
        }
    }

    fun getFirstLaunchDate(context: Context):Long {
        return context.getSharedPreferences("headsUp", Context.MODE_PRIVATE).run {
            getLong(FIRST_LAUNCH_DATE, 0)
        }
    }

    fun setReviewDone(context: Context, isDone: Boolean) {
        context.getSharedPreferences("headsUp", Context.MODE_PRIVATE).run {
            edit().putBoolean(REVIEW_DONE, isDone).apply()
        }
    }

    fun getReviewDone(context: Context): Boolean {
        return context.getSharedPreferences("headsUp", Context.MODE_PRIVATE).run {
            getBoolean(REVIEW_DONE, false)
        }
    }

    /**
     * Defaults to 1, not 0, when no mode has been saved.
     */
    fun getSelectedGameMode(context: Context):Int {
        return context.getSharedPreferences("selectedIndex", Context.MODE_PRIVATE).run {
            getInt("index_is", 1)
        }
    }

    fun setSelectedGameMode(context: Context, position: Int) {
        context.getSharedPreferences("selectedIndex", Context.MODE_PRIVATE).run {
            edit().putInt("index_is", position).apply()
        }
    }

    /**
     * Records only the flag the caller passes; nothing here checks or requests the real Android
     * permission.
     */
    fun setCameraPermission(context: Context, isGranted: Boolean) {
        context.getSharedPreferences("camera_permission", Context.MODE_PRIVATE).run {
            edit().putBoolean("allowed_cam", isGranted).apply()
        }
    }

    fun setMicroPhonePermission(context: Context, isGranted: Boolean) {
        context.getSharedPreferences("mic_permission", Context.MODE_PRIVATE).run {
            edit().putBoolean("allowed_mic", isGranted).apply()
        }
    }

    /**
     * Reflects only the last value saved by setCameraPermission, or false if none was saved.
     */
    fun hasCameraPermissionGranted(context: Context): Boolean {
        return context.getSharedPreferences("camera_permission", Context.MODE_PRIVATE).run {
            getBoolean("allowed_cam", false)
        }
    }

    fun hasMicroPhonePermissionGranted(context: Context): Boolean {
        return context.getSharedPreferences("mic_permission", Context.MODE_PRIVATE).run {
            getBoolean("allowed_mic", false)
        }
    }
}
