/*
 * Shows wallpapers in a three-column grid, with native ad placeholders that span the full width.
 * setupData fetches the JSON from the "url" argument, or from LINK_LATEST when there is none. It
 * maps the "data" array to ModelWallpaper items and passes them to setupRecyclerView, which makes
 * a new adapter, sets the span rule and hides the loading and refresh indicators. A
 * swipe-to-refresh runs the same fetch again.
 */
package com.lorralia.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lorralia.activity.App
import com.lorralia.adapter.AdapterWallpapers
import com.lorralia.base.BaseFragment
import com.lorralia.constant.LINK_LATEST
import com.lorralia.databinding.FragmentWallpaperBinding
import com.lorralia.model.ModelWallpaper
import com.lorralia.utils.AdsUtils
import com.lorralia.utils.NetUtils

class FragmentWallpaper : BaseFragment<FragmentWallpaperBinding>() {

    override fun onStarted(savedInstanceState: Bundle?) {
        super.onStarted(savedInstanceState)
        setupData()
        setupView()
    }

    private fun setupView() {
        binding.swipeRefresh.setOnRefreshListener { setupData() }
    }

    private fun setupData() {
        val modelList = arrayListOf<ModelWallpaper>()
        // step(3) keeps every third value from the start, so 6..15 would give 6, 9, 12 or 15, and
        // one of these is picked at random.
        val rand = (AdsUtils.NATIVE_ITEM_RANGE..AdsUtils.NATIVE_ITEM_RANGE_END).step(3).shuffled().last()
        App.log("rand latest $rand")
        // A "url" string in the fragment arguments takes the place of the latest feed.
        NetUtils.getAsObject(arguments?.getString("url") ?: LINK_LATEST) { jsonObject ->
            jsonObject!!["data"].asJsonArray.apply {
                if (this.size() > 0) {
                    var pos = 0
                    while (pos < this.size()) {
                        // placeholder entry that the adapter shows as a native ad
                        if (AdsUtils.isLoaded() && pos % rand == AdsUtils.NATIVE_ITEM_FIRST) {
                            modelList.add(ModelWallpaper("https://miro.medium.com/max/724/1*A3ytS-JsVrW8kL9_Xxnvpw.png", "native_ads"))
                        }
                        val obj = this[pos].asJsonObject
                        modelList.add(ModelWallpaper(obj["url_file"].asString, obj["category_name"].asString))
                        pos++
                    }
                }
            }
            setupRecyclerView(modelList)
        }
    }

    fun setupRecyclerView(modelList: ArrayList<ModelWallpaper>) {
        val mAdapter = AdapterWallpapers(binding.root.context, modelList)
        with(binding.recyclerView) {
            layoutManager = GridLayoutManager(binding.root.context, 3)
            adapter = mAdapter
        }

        // ad rows (view type 1) take the full width of the grid
        val manager = binding.recyclerView.layoutManager as GridLayoutManager
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // Ad cells take all 3 spans and wallpapers take 1, so each ad gets a row to itself.
            override fun getSpanSize(position: Int) = if (mAdapter.getItemViewType(position) == 1) 3 else 1
        }

        binding.loadingView.visibility = View.GONE
        binding.swipeRefresh.isRefreshing = false
        App.log("refreshed")
    }
}
