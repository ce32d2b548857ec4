// Stand-in for Google's native ad templates, which are not served here: a frame that shows the
// native ad's headline.
package com.google.android.ads.nativetemplates

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd

class TemplateView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val headline = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.rgb(255, 236, 179))
    }

    init {
        addView(headline, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setNativeAd(ad: NativeAd) {
        headline.text = ad.headline
    }
}
