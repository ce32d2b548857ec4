package com.lorralia.activity

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lorralia.fragment.FragmentWallpaper

/** A category's wallpapers: the Latest grid over the extra "url", titled with the extra "name". */
class ActivityListWallpaper : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("name")
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, FragmentWallpaper().apply { arguments = intent.extras }).commit()
        }
    }
}
