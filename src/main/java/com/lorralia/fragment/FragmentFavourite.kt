/*
 * Lists the locally saved favourite wallpapers in a three-column grid and opens ActivityDetails
 * when one is tapped. setupView runs on start and again on every resume. Each run takes a fresh
 * list from App.database, shows the empty-state layout when that list is empty, and hands the list
 * to the one reused adapter.
 */
package com.lorralia.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorralia.activity.ActivityDetails
import com.lorralia.activity.App
import com.lorralia.base.BaseFragmentRefreshed
import com.lorralia.base.BaseRVAdapter
import com.lorralia.base.BaseViewHolder
import com.lorralia.databinding.FragmentFavouriteBinding
import com.lorralia.databinding.ItemWallpaperBinding
import com.lorralia.model.ModelWallpaper

class FragmentFavourite : BaseFragmentRefreshed<FragmentFavouriteBinding>() {

    /**
     * Created once with the fragment and reattached each time setupView runs.
     */
    private val adapter = Adapter()

    override fun onStarted(savedInstanceState: Bundle?) {
        super.onStarted(savedInstanceState)
        setupView()
    }

    /**
     * Reloading on resume shows favourites that were added or removed on another screen.
     */
    override fun onResume() {
        super.onResume()
        setupView()
    }

    private fun setupView() {
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter

        // Taking a new snapshot here, rather than keeping an old list, keeps the grid in step with
        // the table.
        val data = App.database.toList()
        binding.noFavouriteLayout.visibility = if (data.isEmpty()) View.VISIBLE else View.GONE
        adapter.setupData(data)
    }

    private inner class Adapter : BaseRVAdapter<ModelWallpaper, ItemWallpaperBinding>() {

        override fun viewHolder(parent: ViewGroup): BaseViewHolder<ItemWallpaperBinding> {
            // attachToParent is false because RecyclerView attaches the view itself.
            return BaseViewHolder(
                ItemWallpaperBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }

        override fun convert(binding: ItemWallpaperBinding, item: ModelWallpaper, position: Int) {
            // The item's id is the image source, and thumbnail(0.2f) shows a preview at a fifth of
            // full size until the full image loads.
            Glide.with(requireActivity())
                    .asBitmap()
                    .load(item.id)
                    .thumbnail(0.2f)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(binding.wallpaperImage)
            binding.root.setOnClickListener {
                val i = Intent(context, ActivityDetails::class.java)
                // The list is read again at click time so that "pos" indexes the same list the
                // details screen receives.
                val modelList = App.database.toList()
                i.putParcelableArrayListExtra("details", modelList)
                i.putExtra("pos", position)
                i.putExtra("id", item.id)
                requireActivity().startActivity(i)
            }
        }
    }
}
