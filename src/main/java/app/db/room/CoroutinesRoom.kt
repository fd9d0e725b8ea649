/*
 * Gathers unrelated helpers behind one class: suspending wrappers that run a Callable against a
 * RoomDatabase, a lazily built image loader kept for the whole process, and conversions between
 * L*, XYZ and linear sRGB, plus shared matrices, tokens and a scratch array. Everything but the
 * two overriding instance methods is static through the companion. The color helpers keep Y on a 0
 * to 100 scale, matching WHITE_POINT_D65, so argbFromLstar and midLstarY agree.
 */
package app.db.room

import android.content.Context
import android.graphics.Bitmap
import android.os.CancellationSignal

import color.ColorUtils

import colorspace.KnownColorSpaces

import com.google.android.gms.internal.measurement.zb_2

import app.common.FileTypeManager

import flow.MutableValueFlow

import flowinternal.FlowConstants

import graphics.BitmapConfigs
import graphics.BitmapCreator
import graphics.WrappedBitmap

import imageloading.Loader
import imageloading.LoaderFactory
import imageloading.LoaderImpl

import java.util.TreeSet
import java.util.concurrent.Callable

import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import measurement.ValueSupplier

import tokens.Token

open class CoroutinesRoom : com.google.gson.internal.n_2<Any>, ValueSupplier {

    override fun get(): Any {
        return zb_2.c.a().d()
    }

    /**
     * Returns a new, empty TreeSet on each call, so no two callers share one; its elements must be
     * comparable by natural order.
     */
    override fun d(): Any {
        return TreeSet<Any>()
    }

    companion object {
        @JvmField
        var loader: Loader? = null

        @JvmField
        val INSTANCE = CoroutinesRoom()

        @JvmField
        val TREE_SET_CONSTRUCTOR = CoroutinesRoom()

        /**
         * One array shared by every caller, so a reader sees whatever the last writer left in it.
         */
        @JvmField
        val INT_PAIR = IntArray(2)

        @JvmField
        val NONE = Token(4, "NONE")

        @JvmField
        val PENDING = Token(4, "PENDING")

        @JvmField
        val XYZ_TO_CAM16RGB = arrayOf(
            floatArrayOf(0.401288f, 0.650173f, -0.051461f),
            floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
            floatArrayOf(-0.002079f, 0.048952f, 0.953127f),
        )

        @JvmField
        val CAM16RGB_TO_XYZ = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
            floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
            floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f),
        )

        @JvmField
        val WHITE_POINT_D65 = floatArrayOf(95.047f, 100.0f, 108.883f)

        @JvmField
        val SRGB_TO_XYZ = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f),
        )

        @JvmStatic
        fun createImageBitmap(width: Int, height: Int, config: Int): WrappedBitmap {
            val colorSpace = KnownColorSpaces.SRGB
            BitmapConfigs.toBitmapConfig(config)
            val bitmap: Bitmap = BitmapCreator.createBitmap(width, height, config, true, colorSpace)
            return WrappedBitmap(bitmap)
        }

        @JvmStatic
        fun mutableStateFlow(value: Any?): MutableValueFlow<Any> {
            // Null is replaced by FlowConstants.NULL, so the flow itself never holds a Kotlin
            // null.
            return MutableValueFlow(value ?: FlowConstants.NULL)
        }

        @JvmStatic
        suspend fun <R> executeWithSignal(
            db: RoomDatabase,
            signal: CancellationSignal?,
            callable: Callable<R>,
        ): R {
            // Inside an open transaction the callable runs at once on the calling thread instead
            // of being dispatched.
            if (db.isOpen() && db.inTransaction()) {
                return callable.call()
            }
            // The transaction element is looked up but does not pick the dispatcher.
            coroutineContext[TransactionElement]
            // Built once from the database's query executor and cached in backingFieldMap under
            // the key QueryDispatcher, so later calls reuse it.
            val dispatcher =
                db.backingFieldMap.getOrPut("QueryDispatcher") {
                    db.internalQueryExecutor.asCoroutineDispatcher()
                } as CoroutineDispatcher
            // The callable runs in a GlobalScope job, and its result or thrown exception resumes
            // the suspended caller.
            return suspendCancellableCoroutine { continuation ->
                val job =
                    GlobalScope.launch(dispatcher) {
                        try {
                            continuation.resume(callable.call())
                        } catch (throwable: Throwable) {
                            continuation.resumeWithException(throwable)
                        }
                    }
                // Cancelling the caller cancels the job and, if given, the signal; job.cancel
                // cannot stop a callable that is already blocking, so only the signal can reach
                // it.
                continuation.invokeOnCancellation {
                    signal?.cancel()
                    job.cancel()
                }
            }
        }

        @JvmStatic
        suspend fun <R> execute(
            db: RoomDatabase,
            callable: Callable<R>,
        ): R {
            if (db.isOpen() && db.inTransaction()) {
                return callable.call()
            }
            // The transaction element is looked up but does not pick the dispatcher.
            coroutineContext[TransactionElement]
            // Uses the dispatcher from FileTypeManager.getTransactionDispatcher and has no signal,
            // so cancellation cannot stop a callable once it has started.
            return withContext(FileTypeManager.getTransactionDispatcher(db)) {
                callable.call()
            }
        }

        @JvmStatic
        fun imageLoader(context: Context): Loader {
            val cached = loader
            if (cached != null) {
                return cached
            }
            synchronized(INSTANCE) {
                // Checked again under the lock so two threads that both missed the first check do
                // not each build a loader.
                val lockedCached = loader
                if (lockedCached != null) {
                    return lockedCached
                }
                val applicationContext = context.applicationContext
                // An application that implements LoaderFactory supplies the loader; otherwise one
                // is built from the passed context.
                val factory = applicationContext as? LoaderFactory
                val created: LoaderImpl = if (factory != null) {
                    factory.newLoader()
                } else {
                    Loader.Builder(context).build()
                }
                loader = created
                return created
            }
        }

        @JvmStatic
        fun argbFromLstar(lstar: Float): Int {
            // Inputs below 1 and above 99 return fixed ARGB values without any conversion.
            if (lstar < 1.0f) {
                return -16777216
            }
            if (lstar > 99.0f) {
                return -1
            }
            // For lstar 50: fy is 66/116 = 0.5690 and cubed is 0.1842, above the threshold, so x,
            // y and z are all 0.1842 and scale to XYZ 17.51, 18.42, 20.05.
            val fy = (lstar + 16.0f) / 116.0f
            // Y switches branches on lstar > 8 while x and z switch on the cube test; both switch
            // at about lstar 8, since (24/116)³ ≈ 0.00886.
            val y = if (lstar > 8.0f) fy * fy * fy else lstar / 903.2963f
            val cubed = fy * fy * fy
            val cubeExceedsEpsilon = cubed > 0.008856452f
            val x = if (cubeExceedsEpsilon) cubed else (fy * 116.0f - 16.0f) / 903.2963f
            val z = if (!cubeExceedsEpsilon) (fy * 116.0f - 16.0f) / 903.2963f else cubed
            val whitePoint = WHITE_POINT_D65
            return ColorUtils.argbFromXyz(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2])
        }

        @JvmStatic
        fun isAndroid(): Boolean {
            return "The Android Project" == System.getProperty("java.vendor")
        }

        @JvmStatic
        fun linearized(rgbComponent: Int): Float {
            // 255 gives 1.0, and the power branch returns 100; 10 gives 0.0392, below 0.04045, so
            // it is divided by 12.92 and returns about 0.30.
            val normalized = rgbComponent / 255.0f
            return (
                if (normalized <= 0.04045f) {
                    normalized / 12.92f
                } else {
                    Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
                }
            ) * 100.0f
        }

        @JvmStatic
        fun midLstarY(): Float {
            // Returns 18.42, the same Y that argbFromLstar uses for lstar 50.
            return Math.pow((50.0f + 16.0) / 116.0, 3.0).toFloat() * 100.0f
        }
    }
}
