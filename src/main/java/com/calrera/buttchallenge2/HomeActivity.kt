/*
 * Hosts the app's main screen, where buttons swap the FollowUs, Workout and Exercises fragments
 * into one container or open settings. Each swap is pushed on the back stack, and the back-stack
 * listener keeps the Up arrow in step with the stack depth. On creation it runs the launch and
 * activity helpers, starts crash reporting and clears notifications. It also runs a one-time
 * reminder setup, offers to reset a completed challenge and initializes interstitial ads.
 * Challenge and reminder state live in the same named preferences file that CongratsActivity
 * writes.
 */
package com.calrera.buttchallenge2

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageButton
import com.crashlytics.android.Crashlytics
import com.calrera.common.fragments.ExercisesFragment
import com.calrera.common.fragments.FollowUsFragment
import com.calrera.common.fragments.WorkoutFragment
import com.calrera.buttchallenge2.extensions.get
import com.calrera.buttchallenge2.extensions.newCalendar
import com.calrera.buttchallenge2.extensions.notificationManager
import com.calrera.buttchallenge2.extensions.preferences
import com.calrera.buttchallenge2.extensions.put
import com.calrera.buttchallenge2.extensions.stringRes
import com.calrera.buttchallenge2.helpers.ActivityHelper
import com.calrera.buttchallenge2.helpers.Analytics
import com.calrera.buttchallenge2.helpers.ChallengeStatusHelper
import com.calrera.buttchallenge2.helpers.ReminderHelper
import io.fabric.sdk.android.Fabric
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.jetbrains.anko.alert
import org.jetbrains.anko.share
import org.jetbrains.anko.startActivity

class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        ActivityHelper.onAppLaunch(this)
        ActivityHelper.onActivityCreate(this)
        Fabric.with(this, Crashlytics())

        // Removes every notification this app has posted whenever the home screen is created.
        notificationManager().cancelAll()

        // Be aware when the app lead back.
        supportFragmentManager.addOnBackStackChangedListener { updateHomeButton() }

        findViewById<ImageButton>(R.id.btnFollowUs).setOnClickListener {
            replaceFragment(FollowUsFragment.newInstance())
        }

        findViewById<ImageButton>(R.id.btnWorkout).setOnClickListener {
            replaceFragment(WorkoutFragment.newInstance())
        }

        findViewById<ImageButton>(R.id.btnExercises).setOnClickListener {
            replaceFragment(ExercisesFragment.newInstance())
        }

        findViewById<ImageButton>(R.id.btnSettings).setOnClickListener {
            startActivity<SettingsActivity>()
        }

        setupReminderOnFirstRun()

        // show challenge completed dialog
        showChallengeCompletedDialog()

        AdUtilInterstitial.initialize(this)
    }

    override fun onResume() {
        super.onResume()
        ActivityHelper.onActivityResume(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_home, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return if (item != null && item.itemId == R.id.action_share) {
            // The link is appended directly to the message text with no separator added here.
            share(stringRes(R.string.msg_share) + "https://apps.example/details/fitness-app")

            Analytics.logEvent(Analytics.AnalyticsEvent.APP_SHARE)
            true
        } else if (item != null && item.itemId == R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Be aware when the app leads back.
     */
    private fun updateHomeButton() {
        // Enable Up button only if there are entries in the back stack.
        val enable = supportFragmentManager.backStackEntryCount > 0
        val actionBar = supportActionBar
        // The action bar may be absent, in which case nothing changes.
        actionBar?.setDisplayHomeAsUpEnabled(enable)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up pops one fragment; the back-stack listener then hides the Up arrow once the stack is
        // empty.
        supportFragmentManager.popBackStack()
        return true
    }

    /**
     * Replaces whatever fragment the container holds and records the transaction, so back or Up
     * restores the previous one; tapping the same button twice stacks two entries.
     */
    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .addToBackStack(null)
                .commit()
    }

    private fun showChallengeCompletedDialog() {
        val isChallengeCompleted = ChallengeStatusHelper.isChallengeCompleted(this)

        // Runs on every creation of this activity, so the prompt appears each time while the
        // helper reports the challenge complete.
        if (isChallengeCompleted)
            alert(stringRes(R.string.msg_challenge_completed)) {
                positiveButton(android.R.string.yes) {
                    // Yes clears the stored progress; No only dismisses, leaving the stored state
                    // unchanged.
                    resetChecks()
                }
                negativeButton(android.R.string.no) {
                    it.dismiss()
                }
            }.show()
    }

    /**
     * Writes false to the keys ending CHECKED0 through CHECKED29, since the loop runs over 0 until
     * 30, then clears the stored completion flag; each write opens the preferences file by name
     * again.
     */
    private fun resetChecks() {
        for (i in 0 until 30) {
            preferences("com.calrera.buttchallenge2.PREFS").put("com.calrera.buttchallenge2.CHECKED" + i, false)
        }
        preferences("com.calrera.buttchallenge2.PREFS").put("workoutChallengeCompleted", false)
    }

    /**
     * One-time setup gated by the isAppUpdated flag. It reads a saved reminder text, converts it
     * into hour and minute preferences and reschedules the reminder, then sets the flag so later
     * launches skip the block.
     */
    private fun setupReminderOnFirstRun() {
        val isAppUpdated = preferences("com.calrera.buttchallenge2.PREFS").get("isAppUpdated", false)
        if (!isAppUpdated) {

            try {
                // Defaults to true, so a missing value still reschedules after a successful parse.
                val shwCancelBtn = preferences("com.calrera.buttchallenge2.PREFS").get("com.calrera.buttchallenge2.SHW_CANCEL_BTN", true)

                // Strips the toast prefix plus one space and parses a 12-hour time, so "07:30 PM"
                // gives HOUR_OF_DAY 19 and MINUTE 30; a null or unparseable text throws and falls
                // into the catch.
                val date = SimpleDateFormat("hh:mm a", Locale.getDefault())
                        .parse(preferences("com.calrera.buttchallenge2.PREFS").get("com.calrera.buttchallenge2.TXTV_MSG", null)?.removePrefix(stringRes(R.string.toast_msg) + " "))
                val cal = newCalendar().apply { time = date }

                val hourOfDay = cal.get(Calendar.HOUR_OF_DAY)
                val minute = cal.get(Calendar.MINUTE)

                preferences("com.calrera.buttchallenge2.PREFS").put("reminder-hourOfDay", hourOfDay)
                preferences("com.calrera.buttchallenge2.PREFS").put("reminder-minute", minute)

                if (shwCancelBtn) {
                    ReminderHelper.cancelReminder(this)
                    ReminderHelper.setReminder(this, hourOfDay, minute)
                }
            } catch (e: Exception) {
                // The fallback uses any stored hour and minute, else 9 and 0, and reschedules
                // whatever the cancel-button flag holds.
                val defaultHour = preferences("com.calrera.buttchallenge2.PREFS").get("reminder-hourOfDay", 9)
                val defaultMin = preferences("com.calrera.buttchallenge2.PREFS").get("reminder-minute", 0)
                ReminderHelper.cancelReminder(this)
                ReminderHelper.setReminder(this, defaultHour, defaultMin)
            }

            // If challenge completed is true, cancel reminder
            val isChallengeCompleted = ChallengeStatusHelper.isChallengeCompleted(this)
            preferences("com.calrera.buttchallenge2.PREFS").put("workoutChallengeCompleted", isChallengeCompleted)
            if (isChallengeCompleted) {
                ReminderHelper.cancelReminder(this)
            }

            // Set only after every step above, including the fallback path, so the block does not
            // repeat on later launches.
            preferences("com.calrera.buttchallenge2.PREFS").put("isAppUpdated", true)
        }
    }

}
