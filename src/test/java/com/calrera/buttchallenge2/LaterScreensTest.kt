/*
 * Robolectric tests for the Kotlin screens: HomeActivity swapping fragments into one container,
 * SettingsActivity hosting SettingsFragment, CongratsActivity recording a day, ReminderHelper's
 * alarm time and the first-run reading of stored settings. The helpers preset day flags and an
 * alarm, launch a screen and idle the looper. They then check the prefs, the single scheduled
 * alarm and the next started intent.
 */
package com.calrera.buttchallenge2

import android.app.*
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.support.v7.app.ActionBar
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.calrera.common.fragments.*
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LaterScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("com.calrera.buttchallenge2.PREFS", 0)
    /**
     * A getter, so each read sees the alarms scheduled at that moment.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms
    private val link = "https://apps.example/details/fitness-app"
    /**
     * Runs every pending main-looper task without moving the clock, so fragment commits and dialog
     * clicks take effect.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()
    private fun next(): Intent = shadowOf(app).nextStartedActivity
    private fun day(i: Int) = prefs.getBoolean("com.calrera.buttchallenge2.CHECKED$i", false)
    private fun days(r: IntRange) = prefs.edit().apply { r.forEach { putBoolean("com.calrera.buttchallenge2.CHECKED$it", true) } }.commit()
    private fun done() = prefs.getBoolean("workoutChallengeCompleted", false)
    private fun home() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    /**
     * workout_day is zero-based, as onWorkoutCompleted reads it, so congrats(4) records CHECKED4.
     */
    private fun congrats(d: Int) = Robolectric.buildActivity(CongratsActivity::class.java, Intent(app, CongratsActivity::class.java).putExtra("workout_day", d)).setup().get()
    private fun shared(): String = next().also { assertEquals(Intent.ACTION_CHOOSER, it.action) }
        .getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
    /**
     * Uses the same request code 1 and target as ReminderHelper's alarm, so the app's cancel or
     * reschedule acts on this one.
     */
    private fun arm() = app.getSystemService(AlarmManager::class.java).setRepeating(AlarmManager.RTC_WAKEUP, 0, AlarmManager.INTERVAL_DAY,
        PendingIntent.getBroadcast(app, 1, Intent(app, AlarmNotifyBroadcast::class.java), 0))
    /**
     * Asserts exactly one alarm, waking the device daily with request code 1 for
     * AlarmNotifyBroadcast, then returns its trigger time.
     */
    private fun alarm(): Long = alarms.single().let { a ->
        assertEquals(listOf(AlarmManager.RTC_WAKEUP, AlarmManager.INTERVAL_DAY, 1, AlarmNotifyBroadcast::class.java.name),
            listOf(a.type, a.interval, shadowOf(a.operation).requestCode, shadowOf(a.operation).savedIntent.component!!.className))
        a.triggerAtTime
    }
    /**
     * The trigger must fall at h:m:00.000 and between 1 ms and one day ahead, which is the next
     * occurrence setReminder picks.
     */
    private fun at(h: Int, m: Int) {
        val c = Calendar.getInstance().apply { timeInMillis = alarm() }
        assertEquals(listOf(h, m, 0, 0), listOf(c[Calendar.HOUR_OF_DAY], c[Calendar.MINUTE], c[Calendar.SECOND], c[Calendar.MILLISECOND]))
        assertTrue(c.timeInMillis - Calendar.getInstance().timeInMillis in 1..AlarmManager.INTERVAL_DAY)
    }
    /**
     * SettingsFragment is a framework Fragment, so it is found through fragmentManager; idling
     * first lets a posted transaction run.
     */
    private fun settingsView(a: Activity): View { idle(); return a.fragmentManager.findFragmentById(R.id.settingsContainer).view }
    private fun pick(v: View, h: Int, m: Int) {
        v.findViewById<View>(R.id.btn_setNotifyTime).performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(h, m); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        idle()
    }
    private fun yes() { ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle() }

    @Test fun homeFragmentsUpAndLinks() {
        val nm = app.getSystemService(NotificationManager::class.java)
        // A notification posted before launch must be gone once HomeActivity is set up.
        nm.notify(3, Notification())
        val a = home()
        assertTrue(shadowOf(nm).allNotifications.isEmpty())
        val up = { a.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0 }
        assertFalse(up())
        // Each button must put its fragment in fragmentContainer and turn on the up arrow, and its
        // view must start the expected screen. Navigating up must then empty the container and
        // hide the arrow.
        val go = { b: Int, c: Class<*>, act: (View) -> Unit ->
            a.findViewById<View>(b).performClick(); idle()
            val f = a.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
            assertTrue(c.isInstance(f) && up())
            act(f.view!!)
            a.onSupportNavigateUp(); idle()
            assertTrue(a.supportFragmentManager.findFragmentById(R.id.fragmentContainer) == null && !up())
        }
        go(R.id.btnWorkout, WorkoutFragment::class.java) {
            it.findViewById<ListView>(R.id.challenge_listView_id).performItemClick(null, 3, 3)
            val i = next()
            assertEquals(ExerciseInstructionsActivity::class.java.name to 3, i.component!!.className to i.getIntExtra("com.calrera.buttchallenge2.LIST_POSITION", -1))
        }
        go(R.id.btnExercises, ExercisesFragment::class.java) {
            it.findViewById<ListView>(android.R.id.list).performItemClick(null, 2, 2)
            val i = next()
            assertEquals(IndividualExerciseActivity::class.java.name to 2, i.component!!.className to i.getIntExtra("com.calrera.buttchallenge2.VIDEO", -1))
        }
        go(R.id.btnFollowUs, FollowUsFragment::class.java) {
            it.findViewById<View>(R.id.followUsLink).performClick()
            assertEquals(Intent.ACTION_VIEW, next().action)
        }
        // Settings opens an activity instead of a fragment.
        a.findViewById<View>(R.id.btnSettings).performClick()
        assertEquals(SettingsActivity::class.java.name, next().component!!.className)
        val menu = RoboMenu(a)
        a.onCreateOptionsMenu(menu)
        assertTrue(a.onOptionsItemSelected(menu.findItem(R.id.action_share)))
        assertEquals("Try the 30 day workout challenge: $link", shared())
    }

    /**
     * Yes in the launch dialog clears every day flag and the completion flag.
     */
    @Test fun homeCompletedDialogYesResets() {
        days(0..29)
        home()
        yes()
        assertFalse((0..29).any { day(it) } || done())
    }

    @Test fun settingsUpTimeCancelReset() {
        val a = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val v = settingsView(a)
        // Picking 7:15 saves both numbers and schedules the alarm for the next 7:15.
        pick(v, 7, 15)
        assertEquals(7 to 15, prefs.getInt("reminder-hourOfDay", -1) to prefs.getInt("reminder-minute", -1))
        at(7, 15)
        v.findViewById<View>(R.id.btn_cancelNotify).performClick()
        assertTrue(alarms.isEmpty())
        days(0..29)
        prefs.edit().putBoolean("workoutChallengeCompleted", true).commit()
        v.findViewById<View>(R.id.btn_resetDays).performClick()
        yes()
        assertFalse((0..29).any { day(it) } || done())
        a.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(a.isFinishing)
        // After recreate the container holds exactly one view, so the restored fragment is not
        // added a second time.
        val r = Robolectric.buildActivity(SettingsActivity::class.java).setup().recreate().get()
        idle()
        assertEquals(1, r.findViewById<ViewGroup>(R.id.settingsContainer).childCount)
    }

    /**
     * Day 4 is the only day missing, so recording it completes all thirty: the flag is set and the
     * armed alarm is cancelled. The share text names day 5.
     */
    @Test fun congratsRecordsSharesGoesHome() {
        days(0..29)
        prefs.edit().putBoolean("com.calrera.buttchallenge2.CHECKED4", false).commit()
        arm()
        val c = congrats(4)
        assertTrue(day(4) && done() && alarms.isEmpty())
        c.findViewById<View>(R.id.btnShare).performClick()
        assertTrue(shared().let { it.contains(" 5 ") && it.contains(link) })
        // The done button, back and the menu's done item each start HomeActivity with CLEAR_TOP
        // and finish. The first reuses the activity used for sharing; the others use a new one.
        listOf<(CongratsActivity) -> Unit>({ it.findViewById<View>(R.id.btnDone).performClick() }, { it.onBackPressed() },
            { val m = RoboMenu(it); it.onCreateOptionsMenu(m); it.onOptionsItemSelected(m.findItem(R.id.action_done)) }).forEachIndexed { n, go ->
            val a = if (n == 0) c else congrats(4)
            go(a)
            val i = next()
            assertTrue(i.component!!.className == HomeActivity::class.java.name && i.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0 && a.isFinishing)
        }
    }

    /**
     * Two hours ahead stays today and two hours back moves to tomorrow: at 10:20 that gives 12:20
     * today and 08:20 tomorrow. Calendar's date roll near midnight matches setReminder in both
     * cases.
     */
    @Test fun reminderNextOccurrence() {
        val v = settingsView(Robolectric.buildActivity(SettingsActivity::class.java).setup().get())
        for (off in listOf(2, -2)) {
            val t = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, off); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
            pick(v, t[Calendar.HOUR_OF_DAY], t[Calendar.MINUTE])
            if (off < 0) t.add(Calendar.DATE, 1)
            assertEquals(t.timeInMillis, alarm())
        }
    }

    /**
     * Days 0 to 27 plus 28 make 29 of 30, so the challenge is not completed, the alarm stays and
     * home shows no dialog.
     */
    @Test fun twentyNineDaysIsNotCompleted() {
        days(0..27)
        arm()
        congrats(28)
        assertTrue(day(28) && !done() && alarms.size == 1)
        home()
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    /**
     * Each run clears the prefs, optionally seeds the TXTV_MSG label and the SHW_CANCEL_BTN flag,
     * launches home and expects isAppUpdated. A label with the button hidden gives no alarm. No
     * label with the button shown gives the 9:00 default. A label with the button shown gives
     * 19:30.
     */
    @Test fun firstRunMigration() {
        val l = Locale.getDefault()
        // A US locale keeps the 07:30 PM text formatted and read the same way.
        Locale.setDefault(Locale.US)
        try {
            val msg = app.getString(R.string.toast_msg) + " 07:30 PM"
            val run = { text: String?, show: Boolean ->
                prefs.edit().clear().apply { if (text != null) putString("com.calrera.buttchallenge2.TXTV_MSG", text).putBoolean("com.calrera.buttchallenge2.SHW_CANCEL_BTN", show) }.commit()
                home()
                assertTrue(prefs.getBoolean("isAppUpdated", false))
                if (text != null) assertEquals(19 to 30, prefs.getInt("reminder-hourOfDay", -1) to prefs.getInt("reminder-minute", -1))
            }
            run(msg, false)
            assertTrue(alarms.isEmpty())
            run(null, true)
            at(9, 0)
            run(msg, true)
            at(19, 30)
        } finally {
            // Restores the default locale so later tests keep theirs.
            Locale.setDefault(l)
        }
    }
}
