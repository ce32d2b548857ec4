/*
 * Supplies ViewPager pages for a list of wallpapers: a full image page for each normal entry, and
 * a native ad page for entries whose category_name is "native_ads". instantiateItem inflates the
 * page, adds it to the container and returns that same view as the page key. isViewFromObject
 * compares against that key, and destroyItem removes it.
 */
package com.lorralia.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.lorralia.R
import com.lorralia.model.ModelWallpaper
import com.lorralia.utils.AdsUtils
import com.google.android.ads.nativetemplates.TemplateView
import java.util.ArrayList

class AdapterDetails(
    private val context: Context,
    private val wallpaperList: ArrayList<ModelWallpaper>,
) : PagerAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun getCount(): Int {
        return wallpaperList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // The key returned by instantiateItem is the page view itself, so identity with the view
        // is the whole test.
        return view == `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {

        // Every entry other than a native_ads marker becomes an image page, and its id field is
        // handed to Glide as the load model.
        if (!wallpaperList[position].category_name.equals("native_ads")){
            val view = inflater.inflate(R.layout.item_details, container, false)

            val imageView = view.findViewById<ImageView>(R.id.wallpaperImage)
            Glide.with(context).load(wallpaperList[position].id)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView)

            // A PagerAdapter must attach the page view to the container itself; ViewPager does not
            // add the returned object for you.
            container.addView(view)
            return view
        }else{
            val view = inflater.inflate(R.layout.item_native_details, container, false)
            var nativeTemplate= view.findViewById<TemplateView>(R.id.nativeTemplate)
            // Every ad page shows the first loaded native ad, and the template stays empty when
            // AdsUtils reports nothing loaded.
            if (AdsUtils.isLoaded()) {
                nativeTemplate.setNativeAd(AdsUtils.listNative[0])
            }
            container.addView(view)
            return view
        }

    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
