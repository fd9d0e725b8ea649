// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which Maven Central does not serve.
package com.google.firebase.perf.metrics

import android.os.SystemClock

/**
 * A named timing between [start] and [stop]; the stand-in keeps the duration locally only.
 */
class Trace(val name: String) {

    private var startedAt = -1L

    /** Duration of the last finished run in milliseconds, or -1 before one has finished. */
    var durationMillis = -1L
        private set

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun stop() {
        if (startedAt >= 0) durationMillis = SystemClock.elapsedRealtime() - startedAt
        startedAt = -1L
    }
}
