// Stand-in for Firebase Performance Monitoring (com.google.firebase:firebase-perf), which Maven Central does not serve.
package com.google.firebase.perf

import com.google.firebase.perf.metrics.Trace

/**
 * Entry point of performance monitoring: hands out named traces. The stand-in sends nothing.
 */
class FirebasePerformance private constructor() {

    fun newTrace(traceName: String): Trace = Trace(traceName)

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { FirebasePerformance() }

        @JvmStatic
        fun getInstance(): FirebasePerformance = instance
    }
}
