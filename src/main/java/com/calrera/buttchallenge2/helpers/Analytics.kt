package com.calrera.buttchallenge2.helpers

import android.util.Log

/** No analytics service is here: events go to the log. */
object Analytics {

    enum class AnalyticsEvent { APP_SHARE, DAY_SHARE }

    fun logEvent(event: AnalyticsEvent) {
        Log.i("Analytics", event.name)
    }
}
