// Stand-in for the ad service: a slot loads when asked and then reports loaded; a shown rewarded slot grants its
// reward to its listeners; a native or banner slot shows a plain placeholder in its container.
package ads

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

open class AdListener {
    open fun onAdLoaded(oid: String) {}
    open fun onRewarded(oid: String) {}
}

class AdSlot(val oid: String) {
    private val listeners = ArrayList<AdListener>()
    private var loading = false
    private var loaded = false
    var shownCount = 0

    fun isLoaded(extra: Any?) = loaded
    fun isLoading(extra: Any?) = loading
    fun addListener(listener: AdListener?) { if (listener != null && listener !in listeners) listeners.add(listener) }
    fun removeListener(listener: AdListener?) { listeners.remove(listener) }

    fun load() {
        if (loaded || loading) return
        loading = true
        Handler(Looper.getMainLooper()).post {
            loading = false
            loaded = true
            listeners.toList().forEach { it.onAdLoaded(oid) }
        }
    }

    fun show(activity: Activity?) {
        if (!loaded) return
        loaded = false
        shownCount++
        if (oid.contains("rewarded")) listeners.toList().forEach { it.onRewarded(oid) }
    }
}

object AdManager {
    private val slots = HashMap<String, AdSlot>()

    fun getAd(oid: String): AdSlot = slots.getOrPut(oid) { AdSlot(oid) }
    fun loadAd(activity: Any?, oid: String, extra: Any?) = getAd(oid).load()
    fun showAd(activity: Activity?, oid: String, extra: Any?) = getAd(oid).show(activity)

    /** Puts the slot's placeholder into the container. */
    fun showAd(container: ViewGroup, oid: String, extra: Any?, activity: Activity?) {
        container.removeAllViews()
        container.addView(TextView(container.context).apply {
            text = "Ad"
            gravity = Gravity.CENTER
            setTextColor(Color.DKGRAY)
            setBackgroundColor(Color.LTGRAY)
            tag = oid
        }, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    fun reset() = slots.clear()
}
