/*
 * Shows the screen after a workout is finished. It reads the finished day index from the launching
 * intent and calls ActivityHelper.onWorkoutCompleted. It then stores whether the whole challenge
 * is complete and cancels the reminder when it is. Sharing builds a message from the day number
 * and logs an analytics event. The Done button, the Done menu item and the back key all take the
 * same exit through navigateToHome.
 */
package com.calrera.buttchallenge2

import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.Menu
import android.view.MenuItem
import android.widget.Button
import com.calrera.buttchallenge2.extensions.preferences
import com.calrera.buttchallenge2.extensions.put
import com.calrera.buttchallenge2.helpers.ActivityHelper
import com.calrera.buttchallenge2.helpers.Analytics
import com.calrera.buttchallenge2.helpers.ChallengeStatusHelper
import com.calrera.buttchallenge2.helpers.ReminderHelper
import org.jetbrains.anko.intentFor
import org.jetbrains.anko.share

class CongratsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_congrats)
        ActivityHelper.onActivityCreate(this)

        // Zero-based day index; a missing extra yields 0, which the share text shows as day 1.
        val completedWorkoutDay = intent.getIntExtra("workout_day", 0)

        findViewById<Button>(R.id.btnDone).setOnClickListener { navigateToHome() }
        findViewById<Button>(R.id.btnShare).setOnClickListener {
            // Adds 1 for display, so an extra of 4 appears as day 5 in the formatted message.
            val shareMsg = getString(R.string.completion_share_template, completedWorkoutDay + 1, "https://apps.example/details/fitness-app")
            share(shareMsg)

            Analytics.logEvent(Analytics.AnalyticsEvent.DAY_SHARE)
        }

        ActivityHelper.onWorkoutCompleted(this)

        // save status of challenge completed
        val isChallengeCompleted = ChallengeStatusHelper.isChallengeCompleted(this)
        preferences("com.calrera.buttchallenge2.PREFS").put("workoutChallengeCompleted", isChallengeCompleted)

        // A completed challenge cancels the reminder here; an incomplete one leaves the reminder
        // as scheduled.
        if (isChallengeCompleted) {
            ReminderHelper.cancelReminder(this)
        }
    }

    override fun onResume() {
        super.onResume()
        ActivityHelper.onActivityResume(this)
    }

    /**
     * Back does not return to the previous screen; it takes the same path as Done.
     */
    override fun onBackPressed() {
        navigateToHome()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_congrats, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return if (item != null && item.itemId == R.id.action_done) {
            navigateToHome()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Starts HomeActivity with clear-top and clear-task flags, then finishes this activity so it
     * does not stay behind HomeActivity.
     */
    private fun navigateToHome() {
        val intent = intentFor<HomeActivity>()
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }
}
