/*
 * Builds the settings screen and ties its buttons to the shared prefs file and ReminderHelper.
 * Reset asks first, then clears the thirty day flags and the completion flag. The time picker
 * saves the chosen hour and minute, schedules the daily alarm and shows the time. Cancel drops the
 * alarm and hides both the time label and itself.
 */
package com.calrera.buttchallenge2.settings

import android.app.Fragment
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.calrera.buttchallenge2.R
import com.calrera.buttchallenge2.extensions.get
import com.calrera.buttchallenge2.extensions.newCalendar
import com.calrera.buttchallenge2.extensions.preferences
import com.calrera.buttchallenge2.extensions.put
import com.calrera.buttchallenge2.helpers.ReminderHelper
import java.text.SimpleDateFormat
import java.util.Calendar
import org.jetbrains.anko.alert

/** Reset the days, set the daily reminder's time, turn the reminder off. */
class SettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.setting_layout, container, false)
        val settings = activity.preferences("com.calrera.buttchallenge2.PREFS")
        val alarmTime = view.findViewById<TextView>(R.id.txtV_showAlarmTime)
        val cancelButton = view.findViewById<Button>(R.id.btn_cancelNotify)
        cancelButton.visibility = View.VISIBLE

        view.findViewById<Button>(R.id.btn_resetDays).setOnClickListener {
            // Nothing is cleared unless the positive button is pressed; the negative button only
            // dismisses the dialog.
            activity.alert(getString(R.string.dBox_Message)) {
                positiveButton(R.string.dBox_yes) {
                    // CHECKED0 to CHECKED29 are the keys ChallengeStatusHelper reads, so after
                    // this the challenge counts as not completed.
                    for (i in 0 until 30) {
                        settings.put("com.calrera.buttchallenge2.CHECKED" + i, false)
                    }
                    settings.put("workoutChallengeCompleted", false)
                }
                negativeButton(R.string.dBox_no) { it.dismiss() }
            }.show()
        }

        view.findViewById<Button>(R.id.btn_setNotifyTime).setOnClickListener {
            // The last argument, false, gives a 12-hour picker. It opens at the saved time, or at
            // 9:00 when nothing is saved.
            TimePickerDialog(activity, { _, hourOfDay, minute ->
                settings.put("reminder-hourOfDay", hourOfDay)
                settings.put("reminder-minute", minute)
                // ReminderHelper uses request code 1, so picking a new time replaces the earlier
                // alarm instead of adding a second one.
                ReminderHelper.setReminder(activity, hourOfDay, minute)
                // This Calendar only formats the label: an hour of 19 and a minute of 30 show as
                // 07:30 PM.
                val time = newCalendar().apply { set(Calendar.HOUR_OF_DAY, hourOfDay); set(Calendar.MINUTE, minute) }
                alarmTime.text = getString(R.string.toast_msg) + " " + SimpleDateFormat("hh:mm a").format(time.time)
                alarmTime.visibility = View.VISIBLE
                cancelButton.visibility = View.VISIBLE
            }, settings.get("reminder-hourOfDay", 9), settings.get("reminder-minute", 0), false).show()
        }

        cancelButton.setOnClickListener {
            ReminderHelper.cancelReminder(activity)
            alarmTime.visibility = View.GONE
            cancelButton.visibility = View.GONE
        }
        return view
    }

    companion object {
        fun newInstance() = SettingsFragment()
    }
}
