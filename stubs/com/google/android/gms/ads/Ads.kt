// Stand-in for the ad SDK (play-services-ads), not served here: only what AdsUtils calls.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

/** Hands its listener [count] plain native ads at once. */
class AdLoader(private val listener: NativeAd.OnNativeAdLoadedListener) {
    fun loadAds(request: AdRequest, count: Int) {
        for (i in 1..count) listener.onNativeAdLoaded(NativeAd("Sample ad $i"))
    }

    class Builder(context: Context, adUnitId: String) {
        private lateinit var listener: NativeAd.OnNativeAdLoadedListener

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { this.listener = listener }

        fun build() = AdLoader(listener)
    }
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}
