package com.calrera.buttchallenge2.helpers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.calrera.buttchallenge2.AlarmNotifyBroadcast
import com.calrera.buttchallenge2.SettingActivity
import com.calrera.buttchallenge2.extensions.newCalendar
import java.util.Calendar

/** The daily reminder; the same alarm as SettingActivity's (request code 1), so either screen can change it. */
object ReminderHelper {

    /** Repeats daily from the next hourOfDay:minute, today if that is still ahead, else tomorrow. */
    fun setReminder(context: Context, hourOfDay: Int, minute: Int) {
        val now = newCalendar()
        val time = (now.clone() as Calendar).apply {
            set(Calendar.HOUR_OF_DAY, hourOfDay)
            set(Calendar.MINUTE, minute)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        if (time <= now) time.add(Calendar.DATE, 1)
        val pendingIntent = PendingIntent.getBroadcast(context, 1, Intent(context, AlarmNotifyBroadcast::class.java), 0)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, time.timeInMillis, AlarmManager.INTERVAL_DAY, pendingIntent)
    }

    fun cancelReminder(context: Context) = SettingActivity().cancelAlarm(context)
}
