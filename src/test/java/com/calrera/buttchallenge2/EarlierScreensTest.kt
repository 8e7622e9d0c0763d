/*
 * Robolectric tests drive the earlier screens through their views. Each then reads what the screen
 * left behind: the next started intent and its extras, the CHECKED day flags in the prefs file,
 * scheduled alarms, posted notifications and the state of shadow media players. The helpers run an
 * activity through its full setup, click and then run the paused main looper, and pop and check
 * started intents.
 */
package com.calrera.buttchallenge2

import android.app.Activity
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TimePickerDialog
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaPlayer.State
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EarlierScreensTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * This is the same prefs file the app writes, read here directly to check the stored day
     * flags.
     */
    private val prefs = app.getSharedPreferences("com.calrera.buttchallenge2.PREFS", 0)
    /**
     * The key prefix shared by the day flags and the intent extras; the helpers prepend it to
     * short names.
     */
    private val p = "com.calrera.buttchallenge2."
    private val am = app.getSystemService(AlarmManager::class.java)

    /**
     * setClass changes and reuses the given intent. setup runs create, start and resume, so the
     * returned activity is already visible.
     */
    private inline fun <reified T : Activity> start(i: Intent = Intent()) =
        Robolectric.buildActivity(T::class.java, i.setClass(app, T::class.java)).setup().get()
    private fun s(id: Int) = app.getString(id)
    private fun Activity.t(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Clicks post work to the main looper, so idling right after lets their effects land before
     * the asserts.
     */
    private fun Activity.click(id: Int) { findViewById<View>(id).performClick(); idle() }
    /**
     * Advances the paused looper's clock by sec seconds and runs every task due by then; 0 runs
     * only what is already due.
     */
    private fun idle(sec: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(sec))
    /**
     * Pops the next started activity and checks its class and each named int extra. A missing
     * extra reads as -1, which fails the check.
     */
    private fun next(c: Class<*>, vararg extras: Pair<String, Int>) = shadowOf(app).nextStartedActivity.also { i ->
        assertEquals(c.name, i.component!!.className)
        extras.forEach { assertEquals(it.second, i.getIntExtra(p + it.first, -1)) }
    }
    /**
     * Indices of the days stored as done, for example [5, 29] after those two days finish.
     */
    private fun done() = (0..29).filter { prefs.getBoolean(p + "CHECKED$it", false) }
    private fun alarms() = shadowOf(am).scheduledAlarms
    /**
     * Uses request code 1 and the AlarmNotifyBroadcast intent, like the app's own alarm, so the
     * app's cancel removes it. 86400000 ms is one day.
     */
    private fun schedule() = am.setRepeating(AlarmManager.RTC_WAKEUP, 0, 86400000,
        PendingIntent.getBroadcast(app, 1, Intent(app, AlarmNotifyBroadcast::class.java), 0))
    private fun row(lv: ListView, i: Int) = lv.adapter.getView(i, null, lv)

    /**
     * Ticking row 4 must store only CHECKED4, and a second activity must show that box checked
     * again. Tapping the row passes its zero-based position, 4.
     */
    @Test fun workoutDays() {
        val lv = start<AbsChallengeActivity>().findViewById<ListView>(R.id.challenge_listView_id)
        assertEquals(30, lv.adapter.count)
        assertEquals("Day 1", row(lv, 0).findViewById<TextView>(R.id.list_textView).text)
        assertEquals("Day 30", row(lv, 29).findViewById<TextView>(R.id.list_textView).text)
        val r = row(lv, 4)
        r.findViewById<CheckBox>(R.id.checkBox_id).performClick()
        assertEquals(listOf(4), done())
        val lv2 = start<AbsChallengeActivity>().findViewById<ListView>(R.id.challenge_listView_id)
        assertTrue(row(lv2, 4).findViewById<CheckBox>(R.id.checkBox_id).isChecked)
        lv.performItemClick(r, 4, 4)
        next(ExerciseInstructionsActivity::class.java, "LIST_POSITION" to 4)
    }

    /**
     * Position 9 is shown as Day 10. Its counts, 40, 20 and 30, match what RetrieveVariable gives
     * for index 9.
     */
    @Test fun dayRoutine() {
        val a = start<ExerciseInstructionsActivity>(Intent().putExtra(p + "LIST_POSITION", 9))
        assertEquals("Day 10", a.t(R.id.instruction_layout_title))
        assertEquals(listOf("40", "20", "30"),
            listOf(R.id.table_sitUp_count, R.id.table_crunch_count, R.id.table_legRaise_count).map { a.t(it) })
        a.click(R.id.instruction_startButton)
        next(ExerciseVideoActivity::class.java, "DAY" to 9)
    }

    /**
     * Gives the notify sound a 1000 ms duration so shadow players can prepare it, and collects
     * every player created afterwards.
     */
    private fun players() = mutableListOf<ShadowMediaPlayer>().also { l ->
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.notify}"),
            ShadowMediaPlayer.MediaInfo(1000, 0))
        ShadowMediaPlayer.setCreateListener { _, sh -> l += sh }
    }

    /**
     * Two clicks reach the first rest. At 30 s the bar is part way and the sound is only prepared.
     * After 61 s the bar is full at 60, the labels switch and the sound has started. HELP 2
     * matches the two steps taken. Four more clicks pass crunch, its rest and leg raise, reaching
     * FinishActivity with the day unchanged.
     */
    @Test fun guidedWorkout() {
        val ps = players()
        val a = start<ExerciseVideoActivity>(Intent().putExtra(p + "DAY", 7))
        val bar = a.findViewById<ProgressBar>(R.id.video_progressBar)
        repeat(2) { a.click(R.id.video_back_button) }
        idle(30)
        assertTrue(bar.progress in 2..59)
        assertEquals(State.PREPARED, ps.last().state)
        idle(31)
        assertEquals(60, bar.progress)
        assertEquals(s(R.string.next_exercise), a.t(R.id.video_exercise))
        assertEquals(s(R.string.ready), a.t(R.id.video_back_button))
        assertTrue(ps.last().state in setOf(State.STARTED, State.PLAYBACK_COMPLETED))
        a.click(R.id.video_instruction)
        next(InstructionOverlayActivity::class.java, "HELP" to 2)
        repeat(4) { a.click(R.id.video_back_button) }
        next(FinishActivity::class.java, "NOOFDAY" to 7)
    }

    /**
     * The crunch text shows 5, day 0's count. A rest left early must not rewrite the next step 61
     * s later. The second rest runs 20 s before stop and cannot end while stopped. After restart,
     * 30 s more (50 in all) is not enough but 41 s more is, so the rest resumes rather than
     * starting over.
     */
    @Test fun restEndsWithItsStepAfterPause() {
        val ps = players()
        val c = Robolectric.buildActivity(ExerciseVideoActivity::class.java).setup()
        val a = c.get()
        repeat(2) { a.click(R.id.video_back_button) }
        c.pause().resume()
        a.click(R.id.video_back_button)
        idle(61)
        assertEquals("${s(R.string.do_string)} 5 ${s(R.string.ins_crunch)}", a.t(R.id.video_exercise))
        a.click(R.id.video_back_button)
        idle(20)
        c.pause().stop()
        assertEquals(State.END, ps.last().state)
        idle(61)
        assertEquals(s(R.string.rest_for_60), a.t(R.id.video_exercise))
        c.restart().resume()
        idle(30)
        assertEquals(s(R.string.rest_for_60), a.t(R.id.video_exercise))
        idle(11)
        assertEquals(s(R.string.next_exercise), a.t(R.id.video_exercise))
        assertTrue(ps.last().state in setOf(State.STARTED, State.PLAYBACK_COMPLETED))
    }

    /**
     * Finishing index 5 keeps the armed alarm. Finishing index 29 cancels it, even though only
     * days 5 and 29 are stored. The share text names day 30, the index plus one.
     */
    @Test fun dayFinished() {
        schedule()
        start<FinishActivity>(Intent().putExtra(p + "NOOFDAY", 5))
        assertEquals(1, alarms().size)
        val a = start<FinishActivity>(Intent().putExtra(p + "NOOFDAY", 29))
        assertEquals(listOf(5, 29), done())
        assertTrue(alarms().isEmpty())
        a.click(R.id.finish_share)
        val c = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, c.action)
        assertEquals("I just finished day 30 of the 30 day workout challenge! http://link.example/app",
            c.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
        a.click(R.id.finish_back)
        next(MainActivity::class.java)
    }

    /**
     * Row 1 opens IndividualExerciseActivity, which is built from the captured intent and is
     * titled Crunch. Its help button passes HELPVIDEO 1 with EXERCISE_ACT 2.
     */
    @Test fun exercises() {
        val l = start<ExerciseListActivity>()
        assertEquals(app.resources.getStringArray(R.array.exercise).toList(), (0..2).map { l.listAdapter.getItem(it) })
        l.listView.performItemClick(l.listAdapter.getView(1, null, l.listView), 1, 1)
        val i = next(IndividualExerciseActivity::class.java, "VIDEO" to 1)
        val e = Robolectric.buildActivity(IndividualExerciseActivity::class.java, i).setup().get()
        assertEquals("Crunch", e.t(R.id.video_layout_title))
        assertEquals("android.resource://${app.packageName}/2130968577",
            shadowOf(e.findViewById<VideoView>(R.id.video_select)).videoURIString)
        e.click(R.id.video_instruction)
        next(InstructionOverlayActivity::class.java, "HELPVIDEO" to 1, "EXERCISE_ACT" to 2)
        e.click(R.id.video_back_button)
        assertTrue(e.isFinishing)
    }

    @Test fun overlayBack() {
        val a = start<InstructionOverlayActivity>()
        a.click(R.id.instruction_back_button)
        assertTrue(a.isFinishing)
    }

    /**
     * Reset with yes clears all thirty days. Picking 19:30 schedules one daily alarm for
     * AlarmNotifyBroadcast, and a new SettingActivity still shows the label. Cancel removes the
     * alarm.
     */
    @Test fun settings() {
        prefs.edit().apply { (0..29).forEach { putBoolean(p + "CHECKED$it", true) } }.commit()
        val a = start<SettingActivity>()
        a.click(R.id.btn_resetDays)
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf<Int>(), done())
        a.click(R.id.btn_setNotifyTime)
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run { updateTime(19, 30); getButton(BUTTON_POSITIVE).performClick() }
        idle()
        val al = alarms().single()
        assertEquals(86400000L, al.intervalMs)
        assertEquals(AlarmNotifyBroadcast::class.java.name, shadowOf(al.operation).savedIntent.component!!.className)
        val msg = s(R.string.toast_msg) + " 07:30 PM"
        assertEquals(msg, a.t(R.id.txtV_showAlarmTime))
        assertEquals(msg, start<SettingActivity>().t(R.id.txtV_showAlarmTime))
        a.click(R.id.btn_cancelNotify)
        assertTrue(alarms().isEmpty())
    }

    /**
     * Calling onReceive directly must post exactly one notification, titled NM_title, whose tap
     * opens MainActivity.
     */
    @Test fun reminder() {
        AlarmNotifyBroadcast().onReceive(app, Intent())
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals(s(R.string.NM_title), n.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(MainActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
    }

    /**
     * With all days checked, the congratulation dialog shows at launch and yes clears the days.
     * Each home button must open its own screen.
     */
    @Test fun home() {
        prefs.edit().apply { (0..29).forEach { putBoolean(p + "CHECKED$it", true) } }.commit()
        val c = Robolectric.buildActivity(MainActivity::class.java).setup()
        val a = c.get()
        val d = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(s(R.string.dB_title_congrats), shadowOf(d).title)
        d.getButton(BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(listOf<Int>(), done())
        mapOf(R.id.workoutButton to AbsChallengeActivity::class.java, R.id.exerciseButton to ExerciseListActivity::class.java,
            R.id.settingsButton to SettingActivity::class.java, R.id.shareButton to FollowUsActivity::class.java)
            .forEach { (id, cls) -> a.click(id); next(cls) }
        a.onOptionsItemSelected(RoboMenuItem(R.id.actBar_share))
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
        // Each resume counts as one AppRater launch. The resume in setup is 1, and these three
        // cycles bring the count to 4 with no new dialog. The next cycle reaches 5 and shows the
        // rate dialog.
        repeat(3) { c.pause().resume() }
        assertSame(d, ShadowAlertDialog.getLatestAlertDialog())
        c.pause().resume()
        assertEquals(s(R.string.rate_title), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
    }

    /**
     * The link opens an ACTION_VIEW intent; only its host is checked.
     */
    @Test fun followUs() {
        start<FollowUsActivity>().click(R.id.followUsLink)
        val i = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, i.action)
        assertEquals("link.example", i.data!!.host)
    }

    /**
     * Indices 0, 9 and 29 give their three counts. Indices outside 0 to 29, here 30 and -1, give
     * zeros rather than failing.
     */
    @Test fun exerciseCounts() {
        val r = RetrieveVariable()
        mapOf(0 to listOf(15, 5, 10), 9 to listOf(40, 20, 30), 29 to listOf(90, 60, 70), 30 to listOf(0, 0, 0), -1 to listOf(0, 0, 0))
            .forEach { (day, want) -> assertEquals(want, r.getExerciseCount(day).toList()) }
    }

    /**
     * Each click moves one step. For index 4 the steps are sit-ups 30, rest, crunches 10, rest,
     * leg raises 20. A rest keeps its exercise's title and video, and the button reads finish only
     * on the last step.
     */
    @Test fun workoutSteps() {
        val a = start<ExerciseVideoActivity>(Intent().putExtra(p + "DAY", 4))
        val v = shadowOf(a.findViewById<VideoView>(R.id.video_select))
        val raw = "android.resource://${app.packageName}/"
        val rest = s(R.string.rest_for_60)
        val (sit, cr, leg, nx) = listOf(R.string.sitUp, R.string.crunch, R.string.legRaise, R.string.next).map { s(it) }
        fun ex(n: Int, ins: Int) = "${s(R.string.do_string)} $n ${s(ins)}"
        listOf(listOf(sit, ex(30, R.string.ins_sitUp), nx, raw + R.raw.situp), listOf(sit, rest, nx, raw + R.raw.situp),
            listOf(cr, ex(10, R.string.ins_crunch), nx, raw + R.raw.crunch), listOf(cr, rest, nx, raw + R.raw.crunch),
            listOf(leg, ex(20, R.string.ins_legRaise), s(R.string.finish), raw + R.raw.leg_raise)).forEach {
            a.click(R.id.video_back_button)
            assertEquals(it, listOf(a.t(R.id.video_layout_title), a.t(R.id.video_exercise), a.t(R.id.video_back_button), v.videoURIString))
        }
    }

    @Test fun overlayText() {
        val ins = app.resources.getStringArray(R.array.instructions)
        fun text(vararg e: Pair<String, Int>) = start<InstructionOverlayActivity>(
            Intent().apply { e.forEach { putExtra(p + it.first, it.second) } }).t(R.id.help_text)
        // HELP 1 and 2 share instruction 0, 7 and 8 share instruction 3, and 0 or 9 give empty
        // text.
        listOf(1, 2, 7, 8, 0, 9).zip(listOf(ins[0], ins[0], ins[3], ins[3], "", ""))
            .forEach { (h, want) -> assertEquals("HELP $h", want, text("HELP" to h)) }
        // With EXERCISE_ACT 2, HELPVIDEO chooses the text and HELP 7 does not override it. An
        // index with no text gives an empty string.
        assertEquals(ins[1], text("EXERCISE_ACT" to 2, "HELPVIDEO" to 1, "HELP" to 7))
        assertEquals("", text("EXERCISE_ACT" to 2, "HELPVIDEO" to 9))
    }
}
