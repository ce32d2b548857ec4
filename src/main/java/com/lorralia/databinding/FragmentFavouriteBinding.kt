/*
 * Binds fragment_favourite's root FrameLayout, its empty-state text and its list. BaseFragment
 * finds inflate by reflection, so inflate must stay static.
 */
package com.lorralia.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.lorralia.R

/** View binding of fragment_favourite, as AGP would generate it. */
class FragmentFavouriteBinding private constructor(
    private val rootView: FrameLayout,
    val noFavouriteLayout: TextView,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            bind(inflater.inflate(R.layout.fragment_favourite, parent, false).also { if (attachToParent) parent!!.addView(it) })

        @JvmStatic
        fun bind(view: View) =
            FragmentFavouriteBinding(view as FrameLayout, view.findViewById(R.id.noFavouriteLayout), view.findViewById(R.id.recyclerView))
    }
}
