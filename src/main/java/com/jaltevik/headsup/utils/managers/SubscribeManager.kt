package com.jaltevik.headsup.utils.managers

import android.content.Context
import com.jaltevik.headsup.utils.sharedPreferences.SharedPreferencesUtil
import java.util.Calendar
import java.util.Locale

object SubscribeManager {

    // Prefix for SharedPreferences keys (range-based approach)
    private const val SHOWN_DIALOG_KEY = "shown_dialog_for_range_"

    fun checkAndShowSubscribeDialog(context: Context, showDialog: (Boolean) -> Unit) {
        // Get the first launch date
        var firstLaunchDate = SharedPreferencesUtil.getFirstLaunchDate(context)

        // If the first launch date hasn't been set, set it to the current time
        if (firstLaunchDate == 0L) {
            val currentTime = Calendar.getInstance(Locale("en")).timeInMillis
            SharedPreferencesUtil.setFirstLaunchDate(context, currentTime)
            firstLaunchDate = SharedPreferencesUtil.getFirstLaunchDate(context)  // Update firstLaunchDate
        }

        // Get the later subscribe date
        val laterSubscribeDate = SharedPreferencesUtil.getLaterSubscribeDate(context)
        if (!SharedPreferencesUtil.isAppPurchased(context)) {
            if (ReviewManager.isMoreThanDaysSinceFirstLaunch(firstLaunchDate, 2) && laterSubscribeDate == 0L && SharedPreferencesUtil.getNumOfGames(
                    context
                ) >= 5
            ) {
                showDialog(true)
                return
            } else if (laterSubscribeDate != 0L && ReviewManager.isMoreThanDaysSinceFirstLaunch(
                    laterSubscribeDate, 3
                ) && SharedPreferencesUtil.getNumOfGames(context) >= 5
            ) {
                showDialog(true)
                return
            }
        }
        val currentInterstitialNumber = SharedPreferencesUtil.getInterstitialNumber(context)
        val rangeStart = (currentInterstitialNumber / 10) * 10  // Determine the start of the range

        // If the interstitialNumber is less than 10, don't show the dialog
        if (currentInterstitialNumber < 10) {
            showDialog(false)
            return
        }

        // Check if the dialog has been shown for this range (e.g., 10-19, 20-29, etc.)
        val rangeKey = SHOWN_DIALOG_KEY + rangeStart
        if (!SharedPreferencesUtil.getInterstitialDialogShown(context, rangeKey)) {
            // First time reaching this range, mark it as shown and show the dialog
            SharedPreferencesUtil.setInterstitialDialogShown(context, rangeKey, true)
            showDialog(true)
        } else {
            // If the dialog has been shown for this range, don't show it again
            showDialog(false)
        }
    }
}
