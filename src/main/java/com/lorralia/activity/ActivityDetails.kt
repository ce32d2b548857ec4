/*
 * Pages through the parcelled wallpaper list and keeps the favourite button's label in step with
 * whether the current page's id is stored in App.database. A click adds the current wallpaper if
 * it is absent and deletes it if it is present.
 */
package com.lorralia.activity

import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.lorralia.R
import com.lorralia.adapter.AdapterDetails
import com.lorralia.model.ModelWallpaper

/** Shows the extra "details" in a pager, opened at the wallpaper whose id is the extra "id". */
class ActivityDetails : FragmentActivity(R.layout.activity_details) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = intent.getParcelableArrayListExtra<ModelWallpaper>("details")!!
        val pager: ViewPager = findViewById(R.id.viewPager)
        val button: Button = findViewById(R.id.favouriteButton)
        // Reads the current page when it is called, so the page listener, the first setup call and
        // the click handler all label the same item.
        val showFavourite = {
            val saved = App.database.getById(list[pager.currentItem].id) != null
            button.setText(if (saved) R.string.remove_favourite else R.string.add_favourite)
        }
        pager.adapter = AdapterDetails(this, list)
        // An id that is not found gives -1, which is clamped to page 0. A tap on adapter position
        // 4 of the Latest grid lands on page 3.
        pager.currentItem = list.indexOfFirst { it.id == intent.getStringExtra("id") }.coerceAtLeast(0)
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) = showFavourite()
        })
        showFavourite()
        button.setOnClickListener {
            val item = list[pager.currentItem]
            if (App.database.getById(item.id) == null) App.database.add(item) else App.database.delete(item.id)
            showFavourite()
        }
    }
}
