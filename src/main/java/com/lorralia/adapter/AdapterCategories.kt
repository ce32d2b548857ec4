/*
 * Shows a list of categories in a RecyclerView, either as an image-and-name tile or, for entries
 * whose category_name is "native", as a native ad template. getItemViewType picks the type from
 * each entry, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it by
 * casting the holder to that same type. Tapping a tile goes through
 * AdsUtils.showInterstitialWithCount, and the block it is given opens ActivityListWallpaper with
 * the category's url and name.
 */
package com.lorralia.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorralia.R
import com.lorralia.activity.ActivityListWallpaper
import com.lorralia.model.ModelCategories
import com.lorralia.utils.AdsUtils
import com.google.android.ads.nativetemplates.TemplateView
import java.util.ArrayList
import kotlin.random.Random

/**
 * The context must be an Activity, because the tile click handler casts it to Activity before
 * starting the next screen.
 */
class AdapterCategories(
    val context: Context,
    private val categoriesList: ArrayList<ModelCategories>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        // Type 0 is a regular category tile; any other type gets the native ad layout, matching
        // the 0/1 values from getItemViewType.
        if (viewType==0)
        {
            val itemView = inflater.inflate(R.layout.item_categories, parent, false)
            viewHolder = MainViewHolder(itemView)
        }else{
            val itemView = inflater.inflate(R.layout.item_native_categories, parent, false)
            viewHolder = NativeViewHolder(itemView)
        }
        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val category=categoriesList[position]
        // The branch follows the holder's itemViewType, so each cast matches the holder class that
        // onCreateViewHolder built for that type.
        if (viewHolder.itemViewType==0)
        {
            var holder=viewHolder as MainViewHolder
            holder.itemName.text = category.category_name

            // thumbnail(0.2f) first shows a copy at a fifth of the full size while the full bitmap
            // loads, and DiskCacheStrategy.ALL keeps both source and resized data on disk.
            Glide.with(holder.itemImage).asBitmap().load(category.category_image)
                .thumbnail(0.2f)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.itemImage)


            holder.lytParent.setOnClickListener {
                // The intent is built only inside the block passed to showInterstitialWithCount,
                // so when the new screen opens depends on that call.
                AdsUtils.showInterstitialWithCount(context as Activity){
                    val intent = Intent(context, ActivityListWallpaper::class.java)
                    intent.putExtra("url", category.category_url)
                    intent.putExtra("name", category.category_name)
                    context.startActivity(intent)
                }
            }
        }else{
            var holder=viewHolder as NativeViewHolder
            if (AdsUtils.isLoaded()) {
                // A random ad from AdsUtils.listNative is picked on every bind, so the same ad
                // slot can show a different ad after it scrolls away and back.
                holder.nativeTemplate
                    .setNativeAd(AdsUtils.listNative[Random.nextInt(AdsUtils.listNative.size)])
            }
        }


    }

    override fun getItemCount(): Int {
        return categoriesList.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, entries named Nature, native and Cars give types 0, 1 and 0, and any other
        // name counts as a normal tile.
        return if (categoriesList[position].category_name=="native")
            1
        else
            0
    }

    inner class MainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var itemImage: ImageView =itemView.findViewById(R.id.itemImage)
        var itemName: TextView =itemView.findViewById(R.id.itemName)
        var lytParent: LinearLayout =itemView.findViewById(R.id.lyt_parent)
    }
    inner class NativeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nativeTemplate: TemplateView =itemView.findViewById(R.id.nativeTemplate)
    }
}
