package com.bralerix.ui

import android.view.View
import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity() {
    open fun getPageName(): String? = javaClass.simpleName
    open fun getLogTag(): String? = getPageName()
    open fun handleExit() = finish()
    open fun getRootLayout(): View? = window.decorView
}
