/*
 * Switches three tab buttons between one fragment instance each, shown in the container, and opens
 * on Latest.
 */
package com.lorralia.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.lorralia.R
import com.lorralia.fragment.FragmentCategories
import com.lorralia.fragment.FragmentFavourite
import com.lorralia.fragment.FragmentWallpaper

class MainActivity : FragmentActivity(R.layout.activity_main) {

    /**
     * Built once per activity, so a tab click reattaches the same fragment, and a fragment that
     * keeps its view shows it again unchanged.
     */
    private val tabs = mapOf(
        R.id.tabLatest to FragmentWallpaper(),
        R.id.tabCategories to FragmentCategories(),
        R.id.tabFavourite to FragmentFavourite(),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        for ((id, fragment) in tabs) findViewById<View>(id).setOnClickListener { show(fragment) }
        // Runs on every create, whether or not there is saved state.
        show(tabs.getValue(R.id.tabLatest))
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
    }
}
