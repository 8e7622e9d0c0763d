/*
 * Fills a plain list with the names in the exercise string array. A tapped row starts
 * IndividualExerciseActivity, with the row's position passed as the VIDEO extra.
 */
package com.calrera.common.fragments

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import com.calrera.buttchallenge2.IndividualExerciseActivity
import com.calrera.buttchallenge2.R

/** The list of exercises; one opens its video. */
class ExercisesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.exercise_list_layout, container, false)
        val listView = view.findViewById<ListView>(android.R.id.list)
        listView.adapter = ArrayAdapter(requireActivity(), android.R.layout.simple_list_item_1,
                resources.getStringArray(R.array.exercise))
        // The position is the row's index in the string array, so the extra follows the array's
        // order: tapping the third row sends VIDEO 2.
        listView.setOnItemClickListener { _, _, position, _ ->
            startActivity(Intent(activity, IndividualExerciseActivity::class.java)
                    .putExtra("com.calrera.buttchallenge2.VIDEO", position))
        }
        return view
    }

    companion object {
        fun newInstance() = ExercisesFragment()
    }
}
