/*
 * Forwards the native reflow processor's cancellation checks and progress reports to an optional
 * listener. Without a listener, work never reports as canceled and progress is dropped.
 */
package com.pspdfkit.internal.document.reflow

import com.pspdfkit.internal.jni.NativeReflowProcessorDelegate

/**
 * Default delegate for progress reporting and cancellation.
 */
internal class ReflowProcessorDelegate(private val listener: ReflowProcessorListener?) : NativeReflowProcessorDelegate() {
  override fun isCanceled(): Boolean {
    return listener?.isCanceled() ?: false
  }

  override fun progress(progress: Int, total: Int) {
    listener?.progress(progress, total)
  }
}
