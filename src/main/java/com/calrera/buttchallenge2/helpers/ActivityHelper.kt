package com.calrera.buttchallenge2.helpers

import android.app.Activity
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.calrera.buttchallenge2.AdUtil
import com.calrera.buttchallenge2.AppRater
import com.calrera.buttchallenge2.extensions.preferences
import com.calrera.buttchallenge2.extensions.put
import com.pollfish.constants.Position
import com.pollfish.main.PollFish

/** What the earlier screens do at launch, create and resume, for the later screens. */
object ActivityHelper {

    fun onAppLaunch(activity: Activity) = AppRater(activity).show()

    /** Adds the banner at the bottom of the screen's root RelativeLayout. */
    fun onActivityCreate(activity: Activity) {
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as RelativeLayout
        AdUtil.createBannerView(activity)
        AdUtil.setAdSize(activity)
        AdUtil.addLayout(activity, root)
    }

    fun onActivityResume(activity: Activity) =
            PollFish.init(activity, "YOUR_POLLFISH_API_KEY", Position.MIDDLE_RIGHT, 5)

    /** Records the day in the "workout_day" extra (zero-based) as done. */
    fun onWorkoutCompleted(activity: Activity) {
        val day = activity.intent.getIntExtra("workout_day", 0)
        activity.preferences("com.calrera.buttchallenge2.PREFS").put("com.calrera.buttchallenge2.CHECKED" + day, true)
    }
}
