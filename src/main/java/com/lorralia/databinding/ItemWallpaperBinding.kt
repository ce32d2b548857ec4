/*
 * Binds item_wallpaper, a layout whose root is itself the image view.
 */
package com.lorralia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.lorralia.R

/** View binding of item_wallpaper, as AGP would generate it. */
class ItemWallpaperBinding private constructor(private val rootView: ImageView, val wallpaperImage: ImageView) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.item_wallpaper, parent, false).also { if (attachToParent) parent!!.addView(it) })

        @JvmStatic
        fun bind(view: View) = ItemWallpaperBinding(view as ImageView, view)
    }
}
