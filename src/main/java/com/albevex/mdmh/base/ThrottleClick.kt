package com.albevex.mdmh.base

import android.os.SystemClock
import android.view.View

/**
 * Runs [block] on a click, dropping any further click within [interval] ms of the last one run.
 */
fun View.throttleClick(interval: Long = 500, block: View.() -> Unit) {
    var lastClick = -interval
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= interval) {
            lastClick = now
            block()
        }
    }
}
