/*
 * Turns either a drawable resource name or raw SVG markup into a BitmapDrawable of a requested
 * pixel size. loadSvgOrFallback first looks the string up as a drawable name. If no drawable has
 * that name, it treats the string as SVG: it forces one fill colour, lets the caller rewrite the
 * markup, and renders it with AndroidSVG. Parse, argument and index errors fall back to
 * loadDrawableResource, which rasterises a named drawable in the same way.
 */
package app.ui2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException

object DrawableLoader {
    fun loadDrawableResource(
        context: Context,
        width: Int,
        height: Int,
        fallbackAsset: String
    ): BitmapDrawable{
        // getIdentifier returns 0 when no drawable has this name.
        val id = context.resources.getIdentifier(
            fallbackAsset,
            "drawable",
            context.packageName
        )
        val bmp = Bitmap.createBitmap(
            width,
            height,
            Bitmap.Config.ARGB_8888
        )
        val drawable = context.resources.getDrawable(
            id, null
        )
        // Bounds must be set before draw; otherwise the drawable paints into an empty rectangle.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(Canvas(bmp))
        return BitmapDrawable(context.resources, bmp)
    }
    fun loadSvgOrFallback(
        context: Context,
        dataString: String,
        width: Int,
        height: Int,
        fallbackAsset: String,
        replacements: ((String) -> String?)? = null
    ): BitmapDrawable{
        // 1️⃣  Drawable resource with this name
        val id = context.resources.getIdentifier(
            dataString, "drawable", context.packageName
        )
        // A positive id means dataString is a resource name, so no SVG work is done.
        if (id > 0) {
            val bmp = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.ARGB_8888
            )
            val drawable = context.resources.getDrawable(
                id, null
            )
            drawable.setBounds(0, 0, width, height)
            drawable.draw(Canvas(bmp))
            return BitmapDrawable(context.resources, bmp)
        }
        return try {
            // 2️⃣  SVG rendering
            val svg = dataString
                .replace("viewbox", "viewBox")

            // Recolour the first fill attribute, or add a fill to the first path element
            val fillMatch = svg.indexOf("fill=")
            // Finds the end of the first fill value. The first quote after fill= opens it, the
            // next quote closes it, and +1 includes that closing quote. For `fill="#000"`, the
            // range covers exactly that text.
            val endIndex = svg.indexOf("\"", svg.indexOf("\"", fillMatch)+1) + 1

            // The test is > 0, so a fill= at index 0 is handled like no match.
            val newSvg = if(fillMatch > 0 && endIndex > 0){
                svg.replaceRange(fillMatch, endIndex, """fill="#859bbb"""")
            }else{
                // Inserts the fill before the '>' that follows the first "path d". If neither is
                // found, substring throws IndexOutOfBoundsException and the fallback drawable is
                // used.
                val index = svg.indexOf(">", svg.indexOf("path d"))
                val prefix = svg.substring(0, index)
                val suffix = svg.substring(index, svg.length)
                prefix + """ fill="#859bbb"""" + suffix
            }
            Log.d("Conversion", "$fillMatch ${endIndex}")
            Log.d("Conversion", newSvg)

            // 3️⃣  Optional caller-supplied fix-up
            val safeSvg = replacements?.invoke(newSvg) ?: newSvg

            // 4️⃣  Parse & draw
            val document = SVG.getFromString(safeSvg)
            // Without a viewBox the image cannot scale, so one is built from the declared width
            // and height for the 100% sizes below to stretch.
            if (document.documentViewBox == null && document.documentHeight > 0 && document.documentWidth > 0) {
                document.setDocumentViewBox(0f, 0f,
                    document.documentWidth,
                    document.documentHeight)
            }
            // 100% sizing makes the document fill the whole canvas it is rendered into.
            document.setDocumentWidth("100%")
            document.setDocumentHeight("100%")
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            document.renderToCanvas(canvas)
            val bitmapDrawable = BitmapDrawable(context.resources, bitmap)
             // Reports the intrinsic size in screen density, so the bitmap is not rescaled when
             // drawn.
             bitmapDrawable.setTargetDensity(context.applicationContext.resources.displayMetrics)
            bitmapDrawable
        } catch (e: SVGParseException) {
            // Each caught failure renders fallbackAsset at the same size instead.
            loadDrawableResource(context,width, height, fallbackAsset)
        }catch (e: IllegalArgumentException) {
            loadDrawableResource(context,width, height, fallbackAsset)
        }catch (e: IndexOutOfBoundsException) {
            loadDrawableResource(context,width, height, fallbackAsset)
        }
    }
}
