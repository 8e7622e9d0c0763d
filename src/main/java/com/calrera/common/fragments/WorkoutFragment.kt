/*
 * Lists thirty DayList rows through CustomAdapter. A tapped day starts
 * ExerciseInstructionsActivity, with its position passed as the LIST_POSITION extra.
 */
package com.calrera.common.fragments

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.calrera.buttchallenge2.CustomAdapter
import com.calrera.buttchallenge2.DayList
import com.calrera.buttchallenge2.ExerciseInstructionsActivity
import com.calrera.buttchallenge2.R

/** The 30 challenge days with their saved check boxes; a day opens its routine. */
class WorkoutFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.abschallenge_layout, container, false)
        val listView = view.findViewById<ListView>(R.id.challenge_listView_id)
        // The labels are the day string followed by 1 to 30, while the list positions run from 0
        // to 29.
        listView.adapter = CustomAdapter(requireActivity(), (1..30).map { DayList(getString(R.string.day) + " " + it) })
        // Tapping "Day 4" sends position 3, so the receiving screen gets the zero-based index.
        listView.setOnItemClickListener { _, _, position, _ ->
            startActivity(Intent(activity, ExerciseInstructionsActivity::class.java)
                    .putExtra("com.calrera.buttchallenge2.LIST_POSITION", position))
        }
        return view
    }

    companion object {
        fun newInstance() = WorkoutFragment()
    }
}
