/*
 * Inflates the same follow_us_layout as FollowUsActivity and reuses its static showLink, so the
 * link view opens the same page from either screen.
 */
package com.calrera.common.fragments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calrera.buttchallenge2.FollowUsActivity
import com.calrera.buttchallenge2.R

/** The follow-us link, as FollowUsActivity shows it. */
class FollowUsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.follow_us_layout, container, false)
        // The listener starts the page from the clicked view's own context, so it keeps no
        // reference to this fragment.
        FollowUsActivity.showLink(view.findViewById(R.id.followUsLink))
        return view
    }

    companion object {
        fun newInstance() = FollowUsFragment()
    }
}
