/*
 * Shows the settings screen: it runs the shared activity helpers, enables the Up arrow and adds
 * SettingsFragment to its container only on first creation. The Up arrow is handled as a back
 * press.
 */
package com.calrera.buttchallenge2

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem
import com.calrera.buttchallenge2.helpers.ActivityHelper
import com.calrera.buttchallenge2.settings.SettingsFragment

class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        ActivityHelper.onActivityCreate(this)

        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Uses the framework fragmentManager, not supportFragmentManager, for SettingsFragment; a
        // recreated activity keeps the restored one.
        if (savedInstanceState == null) {
            fragmentManager.beginTransaction().add(R.id.settingsContainer, SettingsFragment.newInstance()).commit()
        }
    }

    override fun onResume() {
        super.onResume()
        ActivityHelper.onActivityResume(this)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item != null && item.itemId == android.R.id.home) {
            onBackPressed()
        }
        // Returns true for every item, including ones this method does not handle.
        return true
    }
}
