/*
 * Binds fragment_wallpaper's root FrameLayout, loading spinner, list and swipe-to-refresh layout.
 * Its static inflate is the method BaseFragment looks up by reflection.
 */
package com.lorralia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.lorralia.R

/** View binding of fragment_wallpaper, as AGP would generate it. */
class FragmentWallpaperBinding private constructor(
    private val rootView: FrameLayout,
    val loadingView: ProgressBar,
    val recyclerView: RecyclerView,
    val swipeRefresh: SwipeRefreshLayout,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_wallpaper, parent, false).also { if (attachToParent) parent!!.addView(it) })

        @JvmStatic
        fun bind(view: View) = FragmentWallpaperBinding(
            view as FrameLayout, view.findViewById(R.id.loadingView), view.findViewById(R.id.recyclerView), view.findViewById(R.id.swipeRefresh)
        )
    }
}
