/*
 * Shows the category list fetched from LINK_CATEGORY in a one-column grid, with native ad
 * placeholder rows mixed in. On start, and again on each swipe-to-refresh, setupData requests the
 * JSON and turns its "data" array into ModelCategories items. It then puts a fresh
 * AdapterCategories on the RecyclerView and hides the loading and refresh indicators.
 */
package com.lorralia.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.lorralia.activity.App
import com.lorralia.adapter.AdapterCategories
import com.lorralia.base.BaseFragment
import com.lorralia.constant.LINK_CATEGORY
import com.lorralia.databinding.FragmentWallpaperBinding
import com.lorralia.model.ModelCategories
import com.lorralia.utils.AdsUtils
import com.lorralia.utils.NetUtils

class FragmentCategories : BaseFragment<FragmentWallpaperBinding>() {

    override fun onStarted(savedInstanceState: Bundle?) {
        super.onStarted(savedInstanceState)

        setupView()
        setupData()
    }

    private fun setupView() {
        binding.swipeRefresh.setOnRefreshListener { setupData() }
    }

    private fun setupData() {
        // A new list on each call makes a refresh replace the rows rather than append to them.
        val modelList = arrayListOf<ModelCategories>()
        // Shuffling the inclusive range and taking the last element picks one random gap, so the
        // spacing of ads changes on every load.
        val rand = (AdsUtils.NATIVE_ITEM_CATEGORIES..AdsUtils.NATIVE_ITEM_CATEGORIES_END).shuffled().last()
        App.log("rand cat $rand")
        // A null response makes the !! throw inside the callback, and the list is never shown.
        NetUtils.getAsObject(LINK_CATEGORY) { jsonObject ->
            jsonObject!!.get("data").asJsonArray.apply {
                if (this.size() > 0) {
                    var pos = 0
                    // With rand = 4 and ads loaded, ad rows go in before items 4, 8 and 12.
                    while (pos < this.size()) {
                        // a native ad slot every `rand` items, never before the first one
                        if (AdsUtils.isLoaded() && pos % rand == 0 && pos != 0) {
                            modelList.add(ModelCategories("native", "native", "native"))
                        }
                        val obj = this[pos].asJsonObject
                        modelList.add(
                            ModelCategories(
                                obj.get("category_name").asString,
                                obj.get("category_image").asString,
                                obj.get("category_url").asString
                            )
                        )
                        pos++
                    }
                }
            }

            binding.recyclerView.apply {
                // A span count of 1 makes the grid a single column.
                layoutManager = GridLayoutManager(binding.root.context, 1)
                adapter = AdapterCategories(binding.root.context,modelList)
            }
            binding.loadingView.visibility = View.GONE
            binding.swipeRefresh.isRefreshing = false
        }
    }
}
