/*
 * Base activity whose defaults take the page name and log tag from the class's simple name and
 * exit by finishing. paused is true from onPause until the next onResume.
 */
package com.bralerix.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    open fun getPageName(): String? = javaClass.simpleName
    open fun getLogTag(): String? = getPageName()
    open fun handleExit() = finish()
    open fun getRootLayout(): View? = window.decorView
    @JvmField var paused = false
    override fun onResume() { super.onResume(); paused = false }
    /**
     * paused is set before super.onPause, so code that runs during the pause already sees true.
     */
    override fun onPause() { paused = true; super.onPause() }
    fun showMessage(resId: Int) = android.widget.Toast.makeText(this, resId, android.widget.Toast.LENGTH_SHORT).show()
}
