/*
 * Holds process-wide ad state: a growing list of native ads and at most one interstitial at a
 * time, shown according to a call counter. load starts both loads. Showing the interstitial clears
 * it until its dismissal loads the next one.
 */
package com.lorralia.utils

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd

object AdsUtils {

    const val NATIVE_ITEM_CATEGORIES = 4
    const val NATIVE_ITEM_CATEGORIES_END = 6
    const val NATIVE_ITEM_RANGE = 6
    const val NATIVE_ITEM_RANGE_END = 15
    const val NATIVE_ITEM_FIRST = 3
    const val INTERSTITIAL_EVERY = 3
    private const val NATIVE_UNIT = "ca-app-pub-3940256099942544/2247696110"
    private const val INTERSTITIAL_UNIT = "ca-app-pub-3940256099942544/1033173712"

    val listNative = arrayListOf<NativeAd>()
    private var interstitial: InterstitialAd? = null
    private var count = 0

    /** Starts loading the native ads and the first interstitial; App calls it. */
    fun load(context: Context) {
        // Asks for 3 native ads and appends each as it arrives; nothing here ever removes them.
        AdLoader.Builder(context, NATIVE_UNIT).forNativeAd { listNative.add(it) }.build().loadAds(AdRequest.Builder().build(), 3)
        loadInterstitial(context)
    }

    fun isLoaded() = listNative.isNotEmpty()

    private fun loadInterstitial(context: Context) =
        InterstitialAd.load(context, INTERSTITIAL_UNIT, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                // Only a successful load sets interstitial; until then every call runs next
                // directly.
                interstitial = ad
            }
        })

    /** Runs [next] at once, but on every INTERSTITIAL_EVERY-th call shows the interstitial first. */
    fun showInterstitialWithCount(activity: Activity, next: () -> Unit) {
        val ad = interstitial
        // count grows on every call before the test, so any three consecutive calls include one
        // multiple of 3. For example, calls 1 and 2 run next at once. Call 3 shows the ad if one
        // is loaded; otherwise it also runs next, and that turn is lost.
        if (++count % INTERSTITIAL_EVERY != 0 || ad == null) return next()
        // Cleared before show, so calls made while the ad is up run next at once.
        interstitial = null
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                loadInterstitial(activity)
                next()
            }
        }
        ad.show(activity)
    }
}
