// Stand-in for the ad SDK's native ad, which is not served here: a plain ad with a headline.
package com.google.android.gms.ads.nativead

class NativeAd(val headline: String) {
    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}
