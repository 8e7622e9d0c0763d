package com.calrera.buttchallenge2.helpers

import android.content.Context
import com.calrera.buttchallenge2.extensions.get
import com.calrera.buttchallenge2.extensions.preferences

object ChallengeStatusHelper {

    /** The challenge is completed when all 30 days, CHECKED0 to CHECKED29, are done. */
    fun isChallengeCompleted(context: Context): Boolean {
        val settings = context.preferences("com.calrera.buttchallenge2.PREFS")
        return (0 until 30).all { settings.get("com.calrera.buttchallenge2.CHECKED" + it, false) }
    }
}
