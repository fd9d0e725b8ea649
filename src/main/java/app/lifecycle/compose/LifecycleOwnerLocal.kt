package app.lifecycle.compose

import androidx.lifecycle.b0_2
import n20.a_2
import y0.e2_2
import y0.s3_2

// Reuses the Compose UI local when it can be found, otherwise falls back to a local that fails when read.
val LocalLifecycleOwner: e2_2<b0_2> = findLocalLifecycleOwner()
    ?: s3_2<b0_2> { throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present") }

/**
 * Any failure while looking up or calling the getter, such as a missing class or method, yields
 * null so the throwing fallback is used.
 */
private fun findLocalLifecycleOwner(): e2_2<b0_2>? = try {
    val getCurrent =
        b0_2::class.java.classLoader!!
            .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            .getMethod("getLocalLifecycleOwner")

    // A getter carrying the a_2 annotation is never invoked or reused.
    val isMissingDeprecatedMakeItNotReturnNull =
        getCurrent.annotations.any { it is a_2 }

    // If the returned object is not an e2_2, the safe cast gives null and the fallback applies.
    val currentImplementation = if (isMissingDeprecatedMakeItNotReturnNull) null else getCurrent.invoke(null) as? e2_2<b0_2>

    currentImplementation
} catch (ignored: Throwable) {
    null
}
