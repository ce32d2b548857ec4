/*
 * Shows a grid or list of wallpapers in a RecyclerView, with entries whose category_name is
 * "native_ads" drawn as native ad templates instead of images. getItemViewType maps each entry to
 * type 0 or 1, and onCreateViewHolder and onBindViewHolder inflate and fill the matching holder.
 * Tapping a wallpaper goes through AdsUtils.showInterstitialWithCount. Its block sends
 * ActivityDetails a copy of the list without the ad markers, plus the tapped wallpaper's id.
 */
package com.lorralia.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorralia.R
import com.lorralia.activity.ActivityDetails
import com.lorralia.activity.App
import com.lorralia.model.ModelWallpaper
import com.lorralia.utils.AdsUtils
import com.google.android.ads.nativetemplates.TemplateView
import java.util.ArrayList
import kotlin.random.Random

/**
 * The context must be an Activity, because the click handler casts it to Activity.
 */
class AdapterWallpapers(
    val context: Context,
    val wallpaperList: ArrayList<ModelWallpaper>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val viewHolder: RecyclerView.ViewHolder
        // Type 0 gets the wallpaper layout; any other type gets the native ad layout, matching
        // getItemViewType.
        if (viewType==0) {
            val itemView = inflater.inflate(R.layout.item_wallpaper, parent, false)
            viewHolder = MainViewHolder(itemView)
        }
        else
        {
            val itemView = inflater.inflate(R.layout.item_native, parent, false)
            viewHolder = NativeViewHolder(itemView)
        }

        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        val wallpaper=wallpaperList[position]

        if (viewHolder.itemViewType==0)
        {
            var holder=viewHolder as MainViewHolder
            // The id field is the Glide load model. thumbnail(0.2f) shows a fifth-size copy first,
            // and DiskCacheStrategy.ALL caches both source and resized data.
            Glide.with(holder.wallpaperImage).asBitmap().load(wallpaper.id)
                .thumbnail(0.2f).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.wallpaperImage)

            holder.wallpaperImage.setOnClickListener {
                // The details screen is launched only from the block passed to
                // showInterstitialWithCount, not straight from the click.
                AdsUtils.showInterstitialWithCount(context as Activity){

                    val intent = Intent(context, ActivityDetails::class.java)
                    // Pass only real wallpapers, without the native ad placeholders
                    val list = ArrayList<ModelWallpaper>()
                    // For example, a list of W1, ad and W2 becomes W1 and W2, so positions in the
                    // copy no longer line up with adapter positions.
                    for (w in wallpaperList) {
                        if (!w.category_name.equals("native_ads")) {
                            list.add(w)
                        }
                    }

                    intent.putParcelableArrayListExtra("details", list)
                    App.log("benkk : "+wallpaper.id)
                    // The id identifies the tapped wallpaper inside the filtered list, because its
                    // adapter position would point at the wrong entry once ad markers are removed.
                    intent.putExtra("id", wallpaper.id)
                    context.startActivity(intent)
                }
            }
        }else{
            var holder=viewHolder as NativeViewHolder
            if (AdsUtils.isLoaded()) {
                // Each bind picks a random ad from AdsUtils.listNative, so a recycled ad slot may
                // show a different ad.
                holder.nativeTemplate
                    .setNativeAd(AdsUtils.listNative[Random.nextInt(AdsUtils.listNative.size)])
           }
        }

    }

    override fun getItemCount(): Int {
        return wallpaperList.size
    }

    override fun getItemViewType(position: Int): Int {
        // For example, W1, native_ads and W2 give types 0, 1 and 0, and every other category name
        // is treated as a wallpaper.
        return if (wallpaperList[position].category_name=="native_ads")
            1
        else
            0
    }
    inner class MainViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var wallpaperImage: ImageView =itemView.findViewById(R.id.wallpaperImage)

    }
    inner class NativeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var nativeTemplate: TemplateView =itemView.findViewById(R.id.nativeTemplate)
    }

}
