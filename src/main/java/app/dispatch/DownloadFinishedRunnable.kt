/*
 * Packs ten unrelated actions into one Runnable, chosen by the integer kind and applied to the
 * untyped target, which each branch casts to the type it expects, so a mismatched pair fails only
 * when run. Kind 0 turns a font fetch into emoji metadata and reports the result or the failure
 * back to the loader. Kind 1 counts down pending calls before resetting a frame timeline. The rest
 * start a timer, show a keyboard, clear a flag or delegate to static helpers.
 */
package app.dispatch

import android.os.Trace
import app.controller.Controller
import app.database.migrations.UiHelpers
import app.format.Payload
import app.media.CounterRunnable
import app.media.FrameTimeline
import app.network.ResponseInterceptor
import app.typeface.TypefaceFiles
import app.typeface.TypefaceLoader
import app.ui.base.BaseFragment
import app.ui.binding.TodoItemBinding
import app.util.extension.showKeyboard
import com.pspdfkit.instant.internal.views.annotations.InstantAssetAnnotationView
import com.pspdfkit.internal.audio.recording.AudioRecorder
import com.pspdfkit.internal.specialMode.handler.TextSelectionSpecialModeHandler
import com.pspdfkit.internal.ui.popup.PopupToolbarView

/**
 * Runnable that performs one of several actions, chosen by [kind], on [target].
 */
public class DownloadFinishedRunnable(
    @JvmField public val kind: Int,
    @JvmField public val target: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val loader = target as androidx.emoji2.text.g_2.b_2
                // Reads loader.h while holding the lock on loader.d; when it is null the branch
                // returns before any font work is done.
                synchronized(loader.d) {
                    if (loader.h == null) {
                        return
                    }
                }
                // Any throwable from here on lands in the outer catch, which reports it through
                // loader.h and still calls loader.b(). This includes the RuntimeExceptions raised
                // below for a non-zero status or a missing typeface or buffer.
                try {
                    val fontResult = loader.d()
                    val statusCode = fontResult.statusCode
                    if (statusCode == 2) {
                        synchronized(loader.d) {}
                    }
                    // Only status 0 goes on; status 1, for example, throws "fetchFonts result is
                    // not OK. (1)".
                    if (statusCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($statusCode)")
                    }
                    val metadata = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceLoader.impl.createFromFontResults(loader.a, arrayOf(fontResult), 0)
                        val buffer = TypefaceFiles.mapUri(loader.a, fontResult.uri)
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        androidx.emoji2.text.h_2.b(typeface, buffer)
                    } catch (th: Throwable) {
                        Trace.endSection()
                        throw th
                    }
                    Trace.endSection()
                    // The metadata is delivered under the same lock, and the ?. skips delivery if
                    // loader.h has become null since the first check.
                    synchronized(loader.d) {
                        loader.h?.b(metadata)
                    }
                    loader.b()
                } catch (th2: Throwable) {
                    synchronized(loader.d) {
                        loader.h?.a(th2)
                    }
                    loader.b()
                }
                return
            }
            1 -> {
                val counterRunnable = target as CounterRunnable
                // Each run uses up one pending call. With pendingCount 3 this stores 2 and does
                // nothing more; only the call that stores 0 does the reset. Going below zero
                // throws, with the new count as the message.
                val remaining = counterRunnable.pendingCount - 1
                counterRunnable.pendingCount = remaining
                if (remaining <= 0) {
                    if (remaining < 0) {
                        throw IllegalStateException(counterRunnable.pendingCount.toString())
                    }
                    // Last pending call: reset the timeline and carry over the latest queued entries.
                    val timeline = counterRunnable.timeline
                    UiHelpers.checkStateNotNull(timeline)
                    val range = timeline.range
                    range.start = 0
                    range.size = 0
                    timeline.pendingTimestamp = -9223372036854775807L
                    val timestamps = timeline.timestampQueue
                    val timestampCount = synchronized(timestamps) { timestamps.size }
                    // The queue size is read under the queue's own lock; when it is non-empty, the
                    // entry returned by FrameTimeline.pollLatest is added back with 0L.
                    if (timestampCount > 0) {
                        timestamps.add(FrameTimeline.pollLatest(timestamps) as Long, 0L)
                    }
                    val payload = timeline.currentPayload
                    val payloads = timeline.payloadQueue
                    // With no current payload, the latest queued payload becomes current; if one
                    // is already set, the whole payload queue is discarded.
                    if (payload == null) {
                        val payloadCount = synchronized(payloads) { payloads.size }
                        if (payloadCount > 0) {
                            timeline.currentPayload = FrameTimeline.pollLatest(payloads) as Payload
                        }
                    } else {
                        payloads.clear()
                    }
                }
                return
            }
            2 -> {
                val baseFragment = target as BaseFragment
                baseFragment.progressTimer.start()
                val delayedTask = baseFragment.delayedTask
                // Starts the progress timer first, then schedules delayedTask on the fragment's
                // handler to run 2000 ms later.
                baseFragment.handler.postDelayed(delayedTask, 2000L)
                return
            }
            3 -> {
                val binding = target as TodoItemBinding
                val editText = binding.etTitle
                editText.showKeyboard()
                return
            }
            4 -> {
                (target as ResponseInterceptor).isHandlingForbidden = false
                return
            }
            5 -> {
                val controller = target as Controller
                controller.setEnabled(false)
                return
            }
            6 -> {
                InstantAssetAnnotationView.e(target as InstantAssetAnnotationView)
                return
            }
            7 -> {
                AudioRecorder.b(target as AudioRecorder)
                return
            }
            8 -> {
                TextSelectionSpecialModeHandler.h(target as TextSelectionSpecialModeHandler)
                return
            }
            else -> {
                PopupToolbarView.c(target as PopupToolbarView)
                return
            }
        }
    }
}
