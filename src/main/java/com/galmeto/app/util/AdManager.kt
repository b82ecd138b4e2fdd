package com.galmeto.app.util

import android.content.Context

/**
 * Stand-in for the ad service, which is an outside service not rebuilt here: it sets nothing up
 * and answers no ad.
 */
object AdManager {
    fun init(context: Context) {}

    fun getAdLinkIfShouldShow(context: Context): String? = null
}
