/*
 * Schedules one-off reminder notifications at random future times through AlarmManager.
 * scheduleNotifications first cancels the alarms an earlier run set. It then shuffles the twelve
 * messages and gives each one an exact wake-up alarm whose PendingIntent broadcasts that message
 * to LocalRandomNotificationReceiver. Both methods derive each alarm's request code from the same
 * index-based key, and that shared key is how cancellation finds the earlier alarms.
 */
package com.jaltevik.headsup.fcm

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random

class LocalRandomNotifications(private val context: Context) {

    private val notificationMessages = mutableListOf(
        "آخر مرة لعبت كانت من زمان... تعال نشوف إذا لسه عندك نفس السرعة! ⏱️",
        "الجوال اشتاق ينحط على راسك 😂 تعال ورجع الحماس",
        "لحظات التحدي والضحك تنتظرك! افتح جوالك على راسك وخلك نجم الجلسة 🎉",
        "مر وقت طويل من آخر مرة لعبت… رجّع الحماس على السهرة 👀",
        "خلك جاهز، الكلمة علينا والضحك عليك! 😆 تعال نفلّها شوي",
        "الجلسة ما تصير حلوة إلا بوجودنا … رجّع جوّ التحدي معنا 🙌",
        "ما اشتقت لجوّ الشرح السريع والصياح؟ 😂 يلا نرجع نلعب",
        "متى آخر مرة شفت خويّك يشرح بشكل يضحك؟ 🤪 لازم ترجعوا تلعبون",
        "ترى محد يشرح مثل ربـعك… بس السؤال: وينكم عن اللعبة 🎯",
        "نبي نشوفك تحزر وتضحك من قلب 😊 اللعبة تشتاقلك.. اضغط هنا",
        "الجلسة ناقصها الحماس والضحك! شغل اللعبة وخلّها جمعة ما تنتسى 🥳",
        "الجلسات الحلوة ما تكتمل إلا باللعبة! شغل اللعبة وخلّها جمعة تتولع سوالف وضحك😂"
    )

    @SuppressLint("ScheduleExactAlarm")
    fun scheduleNotifications() {

        // Clears the alarms from any earlier call before the new ones are set.
        cancelPreviousNotifications()
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val random = Random()
        val shuffledMessages = notificationMessages.shuffled()

        // The index is a slot in the shuffled order, so a key such as interval_notification_3
        // names a position, not a particular message.
        shuffledMessages.forEachIndexed { index, message ->

            val baseKey = "interval_notification_$index"
            // The ranges are days 1 to 15 ahead, hour 11 to 20 and minute 0 to 59. For example,
            // nextInt results of 4, 2 and 30 give 5 days from now at 13:30:00.
            val daysRandom = random.nextInt(15) + 1
            val fixedHourOfDay = random.nextInt(10) + 11
            val minuteTime = random.nextInt(60)

            val calendar = Calendar.getInstance().apply {
                timeInMillis = System.currentTimeMillis()
                // The day is moved first and the hour and minute are then overwritten, so the
                // clock time is the random one, not the current time.
                add(Calendar.DAY_OF_YEAR, daysRandom)
                set(Calendar.HOUR_OF_DAY, fixedHourOfDay)
                set(Calendar.MINUTE, minuteTime)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            val alarmTime = calendar.timeInMillis

            // With at least one day added, the target lies on a later date, so this guard only
            // drops a time that is not in the future.
            if (alarmTime > System.currentTimeMillis()) {
                val intent = Intent(context, LocalRandomNotificationReceiver::class.java).apply {
                    putExtra("text", message)
                    putExtra("id", baseKey.hashCode())
                }

                // PendingIntent matching ignores extras, so this request code plus the receiver
                // class identifies the alarm, and FLAG_UPDATE_CURRENT swaps in the new message
                // text.
                val pendingIntent = PendingIntent.getBroadcast(
                    context,
                    baseKey.hashCode(),
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )

                val formattedTime =
                    SimpleDateFormat("MMMM d, h:mm a", Locale("en")).format(Date(alarmTime))
                Log.d(
                    "LOCAL_NOTI",
                    "Scheduling notification $baseKey on $formattedTime with message: $message"
                )
                // RTC_WAKEUP with an exact, idle-allowed alarm fires at the wall-clock time even
                // while the device sleeps.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP, alarmTime, pendingIntent
                )
            }
        }
    }

    private fun cancelPreviousNotifications() {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Walks the same index range that scheduling uses, with an intent that needs no extras to
        // match.
        repeat(notificationMessages.size) { index ->
            val baseKey = "interval_notification_$index"
            val intent = Intent(context, LocalRandomNotificationReceiver::class.java)

            // FLAG_NO_CREATE returns null instead of creating a PendingIntent, so only alarms that
            // are still registered get cancelled.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                baseKey.hashCode(),
                intent,
                PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
            )

            pendingIntent?.let {
                alarmManager.cancel(it)
                // Also cancelling the PendingIntent itself removes it, so a later FLAG_NO_CREATE
                // lookup returns null.
                it.cancel()
                Log.d("LOCAL_NOTI", "Cancelled notification $baseKey")
            }
        }
    }
}
