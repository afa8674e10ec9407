/*
 * Decides whether to prompt for a review from stored dates and the number of games played, and
 * passes the answer to a callback instead of showing anything. The first call seeds the
 * first-launch date. isMoreThanDaysSinceFirstLaunch gives the whole-day check used for both stored
 * dates.
 */
package com.jaltevik.headsup.utils.managers

import android.content.Context
import com.jaltevik.headsup.utils.sharedPreferences.SharedPreferencesUtil
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.TimeUnit

object ReviewManager {

    fun checkAndShowReviewDialog(context: Context, showDialog: (Boolean) -> Unit) {
        // Get the first launch date
        var firstLaunchDate = SharedPreferencesUtil.getFirstLaunchDate(context)

        // If the first launch date hasn't been set, set it to the current time
        if (firstLaunchDate == 0L) {
            val currentTime = Calendar.getInstance(Locale("en")).timeInMillis
            SharedPreferencesUtil.setFirstLaunchDate(context, currentTime)
            firstLaunchDate = SharedPreferencesUtil.getFirstLaunchDate(context)  // Update firstLaunchDate
        }

        // Get the later review date
        val laterReviewDate = SharedPreferencesUtil.getLaterReviewDate(context)
        // Once a review is marked done, the answer is false. Otherwise it is true at three or more
        // games plus either no later date and at least 2 days since first launch, or a later date
        // at least 3 days old. For example, first launch 2.5 days ago, 3 games and no later date
        // gives true.
        if (!SharedPreferencesUtil.getReviewDone(context)) {
            if (isMoreThanDaysSinceFirstLaunch(firstLaunchDate, 2) && laterReviewDate == 0L && SharedPreferencesUtil.getNumOfGames(
                    context
                ) >= 3) {
                showDialog(true)
            } else if (laterReviewDate != 0L && isMoreThanDaysSinceFirstLaunch(
                    laterReviewDate,
                    3
                ) && SharedPreferencesUtil.getNumOfGames(context) >= 3) {
                showDialog(true)
            } else {
                showDialog(false)
            }
        } else {
            showDialog(false)
        }
    }

    fun isMoreThanDaysSinceFirstLaunch(timestamp: Long, days: Int): Boolean {
        val currentDate = Calendar.getInstance().timeInMillis
        val elapsedMillis = currentDate - timestamp
        // toDays truncates, so 47 hours counts as 1 day and fails a 2-day check, while exactly 48
        // hours passes because the comparison is inclusive.
        val elapsedDays = TimeUnit.MILLISECONDS.toDays(elapsedMillis)

        return elapsedDays >= days
    }
}
