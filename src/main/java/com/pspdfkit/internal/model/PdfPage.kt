package com.pspdfkit.internal.model

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.RectF
import com.pspdfkit.datastructures.Range
import com.pspdfkit.datastructures.TextBlock
import com.pspdfkit.document.PdfBox
import com.pspdfkit.internal.bitmaps.PageBitmapCache
import com.pspdfkit.internal.core.nativeRectDescriptorsToRects
import com.pspdfkit.internal.core.pdfBoxToNativePdfBox
import com.pspdfkit.internal.jni.NativeDocument
import com.pspdfkit.internal.jni.NativePage
import com.pspdfkit.internal.jni.NativePageRenderingConfig
import com.pspdfkit.internal.jni.NativeRenderResult
import com.pspdfkit.internal.jni.NativeTextParser
import com.pspdfkit.internal.jni.NativeTextRange
import com.pspdfkit.utils.PdfLog

/** Represents a single page within a document. */
internal class PdfPage private constructor(
  private val nativeDocument: NativeDocument,
  pageIndex: Int,
  private val compoundPageIndex: Int,
  private val nativePage: NativePage? = nativeDocument.getPage(pageIndex)
) {

  private var pageTextCache: String? = null

  init {
    PdfLog.d(LOG_TAG, "Loading page %d.", pageIndex)
  }

  /**
   * Just a readability method for reducing checks of errors and null - a trivial check.
   * @return Native text parser method for the current page or null.
   */
  private fun getNativeTextParser(): NativeTextParser? {
    return try {
      // Only interested in the working parser. If there's no parser or there's an error
      // don't return the parser.
      val textParserResult = nativePage?.textParser
      // A parser that reports an error is treated the same as no parser, so every text query falls
      // back to its empty or failure value.
      if (textParserResult?.error == null) textParserResult?.textParser else null
    } catch (e: Exception) {
      null
    }
  }

  /**
   * Cleans up the cached text.
   */
  fun clearTextCache() {
    pageTextCache = null
  }

  /**
   * @return The size and location of a specific document box on the page.
   */
  fun getBox(box: PdfBox): RectF? {
    return nativePage?.getBox(pdfBoxToNativePdfBox(box))
  }

  /** @return The character at given point or -1 in case of failure. */
  fun getCharIndexAtPoint(x: Float, y: Float): Int {
    val nativeTextParser = getNativeTextParser() ?: return -1
    // The 8f tolerance is fixed, unlike getTextRect, which takes its tolerance from the caller.
    return nativeTextParser.charIndexAt(PointF(x, y), 8f)
  }

  /** @return The full text from a parser. */
  val pageText: String
    get() {
      var text = pageTextCache
      if (text == null) {
        // Get page text directly using parser.
        val nativeTextParser = getNativeTextParser()
        // A null result is not cached, so the parser is asked again on the next call.
        text = nativeTextParser?.text()

        if (text != null) {
          pageTextCache = text
        }
      }

      // Even if text is null, got to return an empty string.
      if (text.isNullOrEmpty()) {
        return ""
      }

      return text
    }

  /** @return The text blocks found within the given rects. */
  fun getPageTextBlocks(rects: List<RectF>, markupOnly: Boolean): List<TextBlock> {
    // With no parser this returns an empty list before rects are even looked at.
    val nativeTextParser = getNativeTextParser() ?: return emptyList()
    if (rects.isEmpty()) {
      return emptyList()
    }
    val textBlocks = ArrayList<TextBlock>(rects.size)
    for (rect in rects) {
      // Each descriptor becomes its own TextBlock holding a single rect, tagged with the compound
      // page index rather than the page index.
      val rectDescriptors = nativeTextParser.textRectsBoundedByRect(rect, true, false, markupOnly)
      for (descriptor in rectDescriptors) {
        // This fetches the parser again for every descriptor and falls back to "" if it has become
        // unavailable.
        val text = getPageText(descriptor.range.startPosition, descriptor.range.length)
        val block = TextBlock.create(compoundPageIndex, descriptor.range, listOf(descriptor.rect), text)
        textBlocks.add(block)
      }
    }
    return textBlocks
  }

  /** @return A block of text from a TextParser - a part of the string. */
  fun getPageText(textBlocks: List<TextBlock>): String {
    val nativeTextParser = getNativeTextParser() ?: return ""
    val pageText = arrayListOf<Range>()

    for (block in textBlocks) {
      pageText.add(block.range)
    }

    // Only the ranges of the blocks are used; their rects and stored text are ignored.
    return nativeTextParser.getTextForRanges(pageText)
  }

  /** @return A block of text from a TextParser - a part of the string. */
  fun getPageText(position: Int, length: Int): String {
    val nativeTextParser: NativeTextParser = getNativeTextParser() ?: return ""
    return nativeTextParser.textForRange(position, length)
  }

  /** @return A block of text from a TextParser - a part of the string. */
  fun getPageText(rectF: RectF): String {
    val nativeTextParser = getNativeTextParser() ?: return ""
    return nativeTextParser.getTextForRect(rectF)
  }

  /** @return The length of the text on the page, or 0 if it doesn't have any text. */
  fun getPageTextLength(): Int {
    val nativeTextParser = getNativeTextParser()
      ?: // Return "no length" in case of failure.
      return 0
    return nativeTextParser.count()
  }

  /**
   * @return The [NativeTextRange] object describing the wanted text
   * range or null in case of failure.
   */
  fun getPageTextRange(start: Int, end: Int): NativeTextRange? {
    val nativeTextParser = getNativeTextParser() ?: return null
    return nativeTextParser.textRectsForRange(start, end)
  }

  /** @return A list of rects for a page - bounding rectangles of all characters on this page. */
  fun getPageTextRects(markupOnly: Boolean): List<RectF> {
    val nativeTextParser = getNativeTextParser()
      ?: // Return an empty list in case of failure.
      return emptyList()
    val rectDescriptor = nativeTextParser.textRects()
    val listRectDescriptor = if (markupOnly) {
      rectDescriptor.markupRects
    } else {
      rectDescriptor.rects
    }
    return nativeRectDescriptorsToRects(listRectDescriptor)
  }

  /**
   * Gets text rects within the specified rectangle.
   *
   * @param squareRect Rectangle.
   * @return List of rects located in the rectangle.
   */
  fun getPageTextRects(
    squareRect: RectF,
    markupOnly: Boolean
  ): List<RectF> {
    // Line breaks are kept by default.
    return getPageTextRects(squareRect, markupOnly, true)
  }

  /**
   * Gets text rects within the specified rectangle.
   * @param squareRect Rectangle to search for in the document.
   * @param markupOnly If true it will return only markup rectangles.
   * @return List of rects.
   */
  fun getPageTextRects(
    squareRect: RectF,
    markupOnly: Boolean,
    keepLineBreaks: Boolean
  ): List<RectF> {
    val nativeTextParser = getNativeTextParser()
      ?: // Return an empty list in case of failure.
      return emptyList()

    // Unlike getPageTextBlocks, keepLineBreaks is passed through here instead of being fixed to
    // false.
    val rectDescriptor = nativeTextParser.textRectsBoundedByRect(squareRect, true, keepLineBreaks, markupOnly)
    return nativeRectDescriptorsToRects(rectDescriptor)
  }

  /**
   * Gets the rect of the text at a point.
   *
   * @param point The point at which the text is looked up.
   * @param tolerance The allowed distance around the point.
   * @return The text rect, or null if there's none.
   */
  fun getTextRect(
    point: PointF,
    tolerance: Float
  ): RectF? {
    val nativeTextParser = getNativeTextParser() ?: return null
    return nativeTextParser.textRectAt(point, tolerance)?.rect
  }

  fun getWordAtPoint(
    x: Float,
    y: Float,
    padding: Float
  ): NativeTextRange? {
    val nativeTextParser = getNativeTextParser() ?: return null
    val words = nativeTextParser.wordsAt(PointF(x, y), padding)
    // Only the first word is returned when several match.
    return if (words.isEmpty()) null else words[0]
  }

  /**
   * Gets the text range between two points.
   *
   * @param firstPoint The point where the range starts.
   * @param lastPoint The point where the range ends.
   */
  fun getPageTextRects(firstPoint: PointF, lastPoint: PointF): NativeTextRange? {
    val nativeTextParser = getNativeTextParser() ?: return null
    return nativeTextParser.textRectsBetweenPoints(firstPoint, lastPoint)
  }

  fun renderSubRegionToBitmap(
    bitmap: Bitmap,
    left: Int,
    top: Int,
    width: Int,
    height: Int,
    config: NativePageRenderingConfig,
    mode: Int
  ): NativeRenderResult? {
    // Returns null when the page failed to load, and never renders in that case.
    return nativePage?.renderPage(bitmap, left, top, width, height, config, mode)
  }

  fun renderToBitmapWithCache(
    bitmap: Bitmap,
    cache: PageBitmapCache,
    cacheKey: String,
    config: NativePageRenderingConfig,
    mode: Int
  ): NativeRenderResult? {
    return nativePage?.renderPageWithCache(bitmap, cache.nativeCacheInstance, cacheKey, config, mode)
  }

  companion object {
    private const val LOG_TAG = "PSPDF.PdfPage"

    /**
     * The page index selects the native page, while the compound index only goes into the text
     * blocks this page creates.
     */
    fun getPdfPage(nativeDocument: NativeDocument, pageIndex: Int, compoundPageIndex : Int): PdfPage {
      return PdfPage(nativeDocument, pageIndex, compoundPageIndex)
    }
  }
}
