/*
 * Renders an icon into a bitmap-backed Drawable of the requested pixel size. The input is first
 * tried as the name of a drawable resource. If no resource matches, it is treated as SVG markup:
 * its first fill value is overwritten, an optional caller transform runs, and AndroidSVG draws it
 * scaled to fill the bitmap. Markup that fails to parse is replaced by the fallback drawable,
 * drawn at the same size. bottomMenuIconFromString follows the same path with a transform that
 * recolours one specific fill value.
 */
package co.quarira.mobilemanagebac.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException

import timber.log.Timber

object SVGUtils {
    fun drawableFromString(
        context: Context,
        dataString: String,
        dWidth: Int,
        dHeight: Int,
        fallbackAsset: String = "ic_missing_image",
        postProcessing: ((String) -> String?)? = null
    ): Drawable {
        val animID = context.resources.getIdentifier(dataString, "drawable", context.packageName)
        // getIdentifier returns 0 when no resource has that name, so SVG text always reaches the
        // parsing branch.
        if (animID > 0) {
            val bitmap = Bitmap.createBitmap(dWidth, dHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            val drawable: Drawable = context.resources.getDrawable(animID, null)
            drawable.setBounds(0, 0, dWidth, dHeight)
            drawable.draw(canvas)

            return BitmapDrawable(context.resources, bitmap)
        }

        return try {
            // Normalizes a lower-case viewbox attribute to the viewBox spelling that SVG uses.
            val pre = dataString.replace("viewbox", "viewBox")

            // Replaces the value of the first fill attribute with #859bbb. With no "fill=", f is
            // -1 and the markup is left as it is.
            val f = pre.indexOf("fill=")
            // For fill="red", s is the opening quote and e is the index just past the closing
            // quote, so replaceRange swaps out the whole quoted value.
            val s = pre.indexOf("\"", f)
            val e = pre.indexOf("\"", s + 1) + 1
            val processed = if (f < 0) pre else pre.replaceRange(f, e, "fill=\"#859bbb\"").toString()
            Timber.d("${f} ${e}")
            Timber.d(processed)
            val postProcessed = postProcessing?.invoke(processed) ?: processed
            val svg = SVG.getFromString(postProcessed)
            // A document with only a width and height gets a viewBox built from them, which lets
            // the 100% sizes below scale it to the bitmap.
            if (svg.documentViewBox == null && svg.documentHeight > 0 && svg.documentWidth > 0) {
                svg.setDocumentViewBox(0F, 0F, svg.documentWidth, svg.documentHeight)
            }
            // Percentage sizes make the document fill the canvas, so the icon stretches to dWidth
            // by dHeight.
            svg.setDocumentWidth("100%")
            svg.setDocumentHeight("100%")
            val bitmap = Bitmap.createBitmap(dWidth, dHeight, Bitmap.Config.ARGB_8888)
            svg.renderToCanvas(Canvas(bitmap))
            val drawable = BitmapDrawable(context.resources, bitmap)
            // Ties the drawable's density, and so its intrinsic size, to the screen's display
            // metrics.
            drawable.setTargetDensity(
                context.applicationContext.resources.displayMetrics
            )

            drawable
        } catch (e: SVGParseException) {
            val animID2 =
                context.resources.getIdentifier(fallbackAsset, "drawable", context.packageName)
            val bitmap2 = Bitmap.createBitmap(dWidth, dHeight, Bitmap.Config.ARGB_8888)
            val canvas2 = Canvas(bitmap2)
            val drawable2: Drawable = context.resources.getDrawable(animID2, null)
            drawable2.setBounds(0, 0, dWidth, dHeight)
            drawable2.draw(canvas2)

            BitmapDrawable(context.resources, bitmap2)
        }
    }

    fun bottomMenuIconFromString(
        context: Context,
        dataString: String,
        dWidth: Int,
        dHeight: Int,
        fallbackAsset: String = "ic_missing_image"
    ) =
        drawableFromString(context, dataString, dWidth, dHeight, fallbackAsset) {
            var processed: String
            // Runs after the generic first-fill replacement, so it only recolours #acf fills
            // beyond the first one.
            processed = if (it.contains("fill=\"#acf\"")) {
                it.replace("fill=\"#acf\"", "fill=\"#859bbb\"")
            } else {
                it
            }

            Timber.d(processed)
            processed
        }
}
