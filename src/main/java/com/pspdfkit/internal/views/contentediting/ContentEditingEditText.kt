/*
 * An EditText that mirrors a content-editor TextBlock: it builds its displayed text from the
 * block's layout lines and sends each typed change to the ContentEditor, instead of letting the
 * widget change its own text. ContentInputFilter forwards inserts, replacements and deletions to
 * the editor and builds an undo edit from the block state before and after. It also marks the text
 * metrics dirty, so afterTextChanged records that edit and rebuilds the text from the block.
 * Selection changes go to the editor, and the resulting style is reported to the listener. During
 * IME batch edits, selection sync and afterTextChanged wait until onEndBatchEdit, and key presses
 * and menu actions store an undo checkpoint before they run.
 */
package com.pspdfkit.internal.views.contentediting

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.util.Pair
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.core.view.ContentInfoCompat
import androidx.core.view.OnReceiveContentListener
import androidx.core.view.ViewCompat
import com.pspdfkit.R
import com.pspdfkit.internal.contentediting.ContentEditingResult
import com.pspdfkit.internal.contentediting.ContentEditor
import com.pspdfkit.internal.contentediting.models.Alignment
import com.pspdfkit.internal.contentediting.models.DetectedStyle
import com.pspdfkit.internal.contentediting.models.ModificationsCharacterStyle
import com.pspdfkit.internal.contentediting.models.StyleInfo
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.contentediting.models.TextBlockStyleInfo
import com.pspdfkit.internal.contentediting.models.UpdateInfo
import com.pspdfkit.internal.undo.Edit
import com.pspdfkit.internal.undo.annotations.OnEditRecordedListener
import com.pspdfkit.internal.undo.contentediting.ContentEditingNativeChangeEdit
import com.pspdfkit.internal.undo.contentediting.ContentEditingTextBlockAlignmentEdit
import com.pspdfkit.internal.undo.contentediting.ContentEditingTextBlockLineSpacingEdit
import com.pspdfkit.internal.undo.contentediting.UndoData
import com.pspdfkit.internal.undo.contentediting.getUndoData
import com.pspdfkit.internal.utilities.ViewUtils
import com.pspdfkit.internal.views.annotations.BaseEditTextView
import com.pspdfkit.utils.PdfLog
import java.util.UUID
import kotlin.math.abs
import kotlin.math.roundToInt

/** EditText widget for in-place text editing in the content editor. */
@SuppressLint("ViewConstructor")
class ContentEditingEditText(
    context: Context,
    val editor: ContentEditor,
    val pageIndex: Int,
    val textBlock: TextBlock,
    val listener: ContentEditingListener,
    private val editRecorder: OnEditRecordedListener?,
    private var scale: Float
) : BaseEditTextView(context), ContentEditingFormatter, OnReceiveContentListener {
    /**
     * Captured once from the block, and used as the block identifier in every undo edit this view
     * records.
     */
    val textblockId: UUID = textBlock.id
    /**
     * Pixel bounds from the dp constants; checkMagnifierStatus enables the magnifier only when the
     * line height lies within these two bounds, both ends included.
     */
    private val minLineHeightForMagnifier =
        ViewUtils.dpToPx(context, MIN_LINE_HEIGHT_FOR_MAGNIFIER)
    private val maxLineHeightForMagnifier =
        ViewUtils.dpToPx(context, MAX_LINE_HEIGHT_FOR_MAGNIFIER)
    /**
     * Built at the construction scale; rescaled in onPageViewUpdated and refreshed at the start of
     * each text rebuild.
     */
    val textMetrics = TextMetrics(textBlock, this.scale)
    /**
     * Returns a copy, so a caller that changes the returned rect does not change boundingRect.
     */
    override val boundingBox
        get() = RectF(boundingRect)

    override val availableFontSizes: List<Int> by lazy {
        context.resources.getIntArray(R.array.pspdf__content_editing_standard_font_sizes).toList()
    }

    /**
     * True between onBeginBatchEdit and onEndBatchEdit; while set, selection sync and
     * afterTextChanged return early.
     */
    private var inBatchEdit = false
    /**
     * Last style reported to the listener; comparing against it gives the styleHasChanged flag.
     */
    private var previousStyle: StyleInfo? = null
    /**
     * Checkpoint taken before a key press or context-menu action; the filter uses it as the
     * "before" undo data instead of the current block state, then clears it.
     */
    private var undoDataToPropagate: UndoData? = null
    /**
     * Edit built by the filter and handed to the recorder by afterTextChanged; cleared at the
     * start of each filter call and after each propagation.
     */
    private var undoRedoInfoToPropagate: ContentEditingNativeChangeEdit? = null

    private fun checkMagnifierStatus() {
        val lineIndex = if (textBlock.lineCount <= 1) 0 else
            textBlock.characterIndexToLineIndex(selectionStart)
        val expectingHeight = textMetrics.getHeightMetricForCharIndex(lineIndex).height
        enableMagnifier(expectingHeight <= maxLineHeightForMagnifier &&
            minLineHeightForMagnifier <= expectingHeight)
    }

    private fun enableMagnifier(enabled: Boolean) {
        // The enabled state is stored in the view's rotation: 0f or Float.MIN_VALUE, a nonzero
        // value far too small to turn the view visibly.
        rotation = if (enabled) 0f else Float.MIN_VALUE
    }

    private fun hasUri(item: ClipData.Item) = item.uri != null

    // Filter to ignore inserting surrogates and other symbols.
    private val inputFilters: Array<InputFilter> = arrayOf(ContentInputFilter())

    private var boundingRect: RectF = RectF()

    /**
     * The text is built before the filter is installed, so the first setText does not go through
     * ContentInputFilter.
     */
    init {
        val acceptedMimeTypes = arrayOf("image/*", "image/png", "image/gif", "image/jpeg")
        ViewCompat.setOnReceiveContentListener(this, acceptedMimeTypes, this)
        refreshTextContentFromTextBlock(false)
        filters = inputFilters
    }

    // Received content with a URI is logged as not supported; the rest is passed on.
    override fun onReceiveContent(view: View, payload: ContentInfoCompat): ContentInfoCompat? {

        // Items with a URI go into first and the others into second, and either may be null; URI
        // items are only logged, while second is returned so the remaining content gets default
        // handling.
        val split: Pair<ContentInfoCompat?, ContentInfoCompat?> =
            payload.partition { item: ClipData.Item -> hasUri(item) }
        if (split.first != null) {
            val clip = split.first?.clip
            clip?.let {
                for (i in 0 until (it.itemCount)) {
                    val uri = it.getItemAt(i).uri
                    PdfLog.d(
                        LOG_TAG,
                        "Inserting " + view.context.contentResolver.getType(uri) + " not supported"
                    )
                }
            }
        }
        return split.second
    }

    /**
     * Builds a ContentSpannableStringBuilder from the block's current UpdateInfo, with one span
     * per layout element and a leading margin for lines that are not left-aligned. start advances
     * only by element text lengths, so the spans match updateInfo.text only when the elements
     * cover it in order.
     */
    fun refreshTextContentFromTextBlock(keepSelection: Boolean = false) {
        val updateInfo = textBlock.updateInfo
        textMetrics.refresh()
        updateBoundingBox(updateInfo)
        val text = updateInfo.text
        val spannableBuilder = ContentSpannableStringBuilder(text)
        var start = 0
        val alignment = textBlock.state.alignment

        for (line in updateInfo.layoutView.lines) {
            // The margin is the line's x offset relative to the content rect, in page units; for
            // example, a line at x 110 in a rect at x 100 with scale 2 gets a 20 px margin.
            val leadingOffset =
                when {
                    textBlock.isLeftAligned -> 0f
                    else -> (line.offset.x - updateInfo.contentRect.offset.x)
                }

            if (leadingOffset != 0f) {
                val flags = if (line.text.isEmpty()) {
                    Spanned.SPAN_POINT_POINT
                } else {
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                }
                // The margin span covers only the first character of the line.
                val end = start + 1
                // Only add leading margin if line contains text.
                if (line.text.isNotEmpty()) {
                    spannableBuilder.setSpan(
                        LeadingMarginSpan.Standard(
                            (leadingOffset * scale).roundToInt()
                        ),
                        start,
                        end,
                        flags
                    )
                }
            }
            for (element in line.elements) {
                val elementSpan = element.getSpan(this)
                val end = start + element.text.length
                spannableBuilder.setSpan(
                    elementSpan,
                    start,
                    end,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                start = end
            }
        }

        // Limits the view to the block's line count, so it never shows more lines than the
        // editor's layout.
        setMaxLines(textBlock.lineCount)

        // Set the new text and selection.
        if (keepSelection) {
            // A collapsed caret has no selection, so both ends fall back to the cursor cluster;
            // clusters are converted to character indices. setText comes first because setting
            // text resets the selection.
            val selectionStart = textBlock.updateInfo.selection?.begin
                ?: textBlock.updateInfo.cursor.cluster
            val selectionEnd = textBlock.updateInfo.selection?.end
                ?: textBlock.updateInfo.cursor.cluster
            setText(spannableBuilder)
            setSelection(
                textBlock.clusterToCharacterIndex(selectionStart),
                textBlock.clusterToCharacterIndex(selectionEnd)
            )
        } else {
            setText(spannableBuilder)
        }

        // The rebuilt text may have moved the selection to another line, so the magnifier state is
        // checked again.
        checkMagnifierStatus()
    }

    /** Update text metrics to reflect changed font sizes and align metrics. */
    override fun onPageViewUpdated(pdfToViewMatrix: Matrix, pdfToViewScale: Float) {
        // Only the horizontal scale entry of the matrix is used to rescale text metrics;
        // pdfToViewScale is only logged.
        super.onPageViewUpdated(pdfToViewMatrix, pdfToViewScale)

        val matrixValues = FloatArray(9)
        pdfToViewMatrix.getValues(matrixValues)

        scale = matrixValues[Matrix.MSCALE_X]
        textMetrics.rescale(scale)
        PdfLog.d(LOG_TAG, "EditText MatrixScale = $scale, PageScale = $pdfToViewScale")

        checkMagnifierStatus()
    }

    override fun scrollTo(x: Int, y: Int) {
        // Scrolling is disabled; always stay at the origin.
        super.scrollTo(0, 0)
    }

    /**
     * Pushes the widget selection to the editor, which returns UpdateInfo with the style at that
     * selection. The listener is notified before previousStyle and the block's stored selection
     * are updated.
     */
    private fun syncSelectionWithNativeContentEditor(
        textBlock: TextBlock?,
        selectionStart: Int,
        selectionEnd: Int
    ) {
        if (textBlock == null || inBatchEdit) {
            return
        }
        val updateInfo = editor.setSelectionByIndex(textBlock, selectionStart, selectionEnd)
            .convertedJSONResult as UpdateInfo
        val styleInfo = textBlock.updateStyle(updateInfo)
        PdfLog.d(LOG_TAG, "active = $styleInfo")
        val styleHasChanged = styleInfo != previousStyle
        listener.onSelectionChanged(
            textBlock,
            styleInfo,
            selectionStart,
            selectionEnd,
            styleHasChanged
        )

        previousStyle = styleInfo
        textBlock.updateSelection(updateInfo)
    }

    // /////////////////////////////////////////////////
    // Custom input text filter to ignore surrogates and
    // other symbols.
    //
    // Every text editing operation goes through this
    // class and is forwarded to the content editor.
    inner class ContentInputFilter : InputFilter {
        /**
         * Whatever this returns is what the EditText inserts; returning "" blocks the change,
         * while the real edit has already been applied to the block through the editor.
         */
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
            PdfLog.d(LOG_TAG, "filter called with $source, $start, $end, $dest, $dstart, $dend")
            undoRedoInfoToPropagate = null
            if (source is ContentSpannableStringBuilder) {
                PdfLog.d(
                    LOG_TAG,
                    "filter skipped since we already received a ContentSpannableStringBuilder"
                )
                // Text built by refreshTextContentFromTextBlock already mirrors the block, so it
                // passes through without another editor call.
                return source
            }
            try {
                val trimmedSourceTextBuilder = StringBuilder()
                // Characters of type SURROGATE or OTHER_SYMBOL are dropped, so for example an
                // emoji typed between "a" and "b" leaves only "ab".
                for (el in source) {
                    val elType = Character.getType(el)
                    if (elType != Character.SURROGATE.toInt() && elType != Character.OTHER_SYMBOL.toInt()) {
                        trimmedSourceTextBuilder.append(el)
                    }
                }
                val insertLength = abs(trimmedSourceTextBuilder.length)
                val removeLength = abs(dend - dstart)
                // Typing "x" over selection 2..5 is a replace, "x" at caret 3 is an insert at 3,
                // and backspace at caret 3 arrives as empty source with dstart 2, dend 3, a
                // delete.
                val insertOperation = insertLength > 0
                val deleteOperation = removeLength > 0
                val replaceText = insertOperation && deleteOperation
                val content: SpannableStringBuilder = ContentSpannableStringBuilder(
                    trimmedSourceTextBuilder, 0, insertLength
                )
                val startTime = System.currentTimeMillis()
                val undoData = undoDataToPropagate ?: getUndoData(textBlock)
                // Read before the edit, so if the block ends up empty, the style chosen in the
                // styling bar can still be applied.
                val textStyle = textBlock.activeStyleForStylingBar
                val reportedUpdate: ContentEditingResult<UpdateInfo>

                if (replaceText) {
                    val text = content.toString()
                    reportedUpdate = editor.replaceTextByIndex(textBlock, text, dstart, dend)
                } else if (insertOperation) {
                    val text = content.toString()
                    reportedUpdate = editor.insertTextByIndex(textBlock, text, dstart)
                } else if (deleteOperation) {
                    reportedUpdate = editor.deleteRangeByIndex(textBlock, dstart, dend)
                } else {
                    // Empty content for an empty range at the very start clears the whole
                    // text block; anything else is ignored.
                    if (listOf(start, end, dstart, dend).any { it != 0 } || textBlock.textLength == 0) {
                        return ""
                    }
                    reportedUpdate = editor.deleteRangeByIndex(textBlock, 0, -1)
                }

                reportedUpdate.convertedJSONResult
                // The before and after states, together with the external control state, form one
                // undoable native change.
                val newUndoData =
                    getUndoData(
                        textBlock
                    )
                undoRedoInfoToPropagate =
                    ContentEditingNativeChangeEdit(
                        pageIndex,
                        textblockId,
                        undoData,
                        newUndoData,
                        textBlock.externalControlState
                    )
                // Consumed, so a later edit that has no key or menu checkpoint uses the block's
                // state at that time.
                undoDataToPropagate = null
                listener.onTextBlockChanged(textBlock)
                PdfLog.d(
                    LOG_TAG,
                    "time to process input = " +
                        (System.currentTimeMillis() - startTime) +
                        " ms"
                )

                // When no characters are left, the detected style has to be updated here.
                if (textBlock.textLength == 0) {
                    // If there are no characters and new ones are added we should take the
                    // recommended text style set by the user rather than the default text block
                    // style.
                    val mergedCharacterStyle =
                        textBlock.mergeCharacterStyles(textStyle)

                    // The empty block's detected style is replaced with the merged style, so the
                    // next typed characters use it.
                    textBlock.updateInfo.detectedStyle =
                        DetectedStyle(
                            mergedCharacterStyle
                        )

                    textBlock.updateInfo.detectedStyle.modificationsCharacterStyle?.fontRef?.let {
                        // The font size in page units times the view scale gives the caret height
                        // for the empty block.
                        val scaledFontSize = it.size * scale
                        setTextSize(scaledFontSize)
                    }
                }

                // Each inserted character gets its own one-character element span.
                for (i in 0 until insertLength) {
                    val start = i
                    val end = start + 1
                    content.setSpan(
                        ContentEditingElementSpan(this@ContentEditingEditText),
                        start,
                        end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // Makes afterTextChanged rebuild the text from the block with the selection kept,
                // replacing what the EditText inserted.
                textMetrics.isDirty = true
                setMaxLines(textBlock.lineCount)
                return content
            } catch (e: Exception) {
                // Return empty string to prevent any modification in response to failed operation.
                return ""
            }
        }
    }

    /**
     * The base handling runs first; the new range is then synced to the editor unless a batch edit
     * is in progress.
     */
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        PdfLog.d(
            LOG_TAG,
            "onSelectionChanged to $selStart, $selEnd"
        )
        super.onSelectionChanged(selStart, selEnd)
        syncSelectionWithNativeContentEditor(textBlock, selStart, selEnd)
    }

    /**
     * Without a selection, only the block's default style is changed locally, with no editor call
     * and no undo edit. The face-mismatch style is dropped once the font is resolved. With a
     * selection, the editor applies the style and one before/after undo edit is recorded.
     */
    override fun applyFormat(styleInfo: StyleInfo) {
        PdfLog.d(LOG_TAG, "Applying new style $styleInfo")

        if (textBlock.updateInfo.selection == null) {
            // No selection, change the default style.
            val updateInfo = textBlock.updateInfo
            val newStyle: ModificationsCharacterStyle = textBlock.mergeCharacterStyles(styleInfo)

            updateInfo.detectedStyle =
                DetectedStyle(
                    newStyle,
                    if (styleInfo.isFontResolved) {
                        null
                    } else {
                        textBlock.updateInfo.detectedStyle.modificationsCharacterStyleFaceMismatch
                    },
                    textBlock.updateInfo.detectedStyle.selectionStyleInfo
                )

            // Manually inform listener about style change.
            listener.onSelectionChanged(
                textBlock,
                textBlock.activeStyleForStylingBar,
                selectionStart,
                selectionEnd,
                true
            )
        } else {
            // For undo/redo, compute needed data before applying style.
            val undoDataBefore = getUndoData(textBlock)

            editor.applyFormat(textBlock, styleInfo).convertedJSONResult
            listener.onTextBlockChanged(textBlock, false)
            val undoDataAfter = getUndoData(textBlock)

            // Report undo/redo to listener.
            propagateUndoInfo(
                ContentEditingNativeChangeEdit(
                    pageIndex,
                    textblockId,
                    undoDataBefore,
                    undoDataAfter,
                    textBlock.externalControlState
                )
            )
        }
    }

    /**
     * Equal alignment returns early, so no editor call or undo edit is made; otherwise the edit
     * stores the old and new alignment.
     */
    override fun setTextAlignment(alignment: Alignment) {
        val previousAlignment = textBlock.state.alignment

        if (previousAlignment == alignment) {
            return // Nothing to do; formatting is the same.
        }

        editor.setAlignment(textBlock, alignment)

        propagateUndoInfo(
            ContentEditingTextBlockAlignmentEdit(
                pageIndex,
                textblockId,
                previousAlignment,
                alignment
            )
        )

        listener.onTextBlockChanged(textBlock, false)
    }

    /**
     * The factors are compared exactly; any difference makes an editor call and records an undo
     * edit with both values.
     */
    override fun setLineSpacing(factor: Float) {
        val textBlockState = textBlock.state
        val previousLineSpacing = textBlockState.lineSpacingFactor

        if (previousLineSpacing == factor) {
            return // Nothing to do; formatting is the same.
        }
        editor.setLineSpacingFactor(textBlock, factor)

        propagateUndoInfo(
            ContentEditingTextBlockLineSpacingEdit(
                pageIndex,
                textblockId,
                previousLineSpacing,
                factor
            )
        )

        listener.onTextBlockChanged(textBlock, false)
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Remember the state before the menu action so it can be undone.
        storeUndoCheckpoint()
        return super.onTextContextMenuItem(id)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Remember the state before the key is handled so it can be undone.
        storeUndoCheckpoint()
        return super.onKeyDown(keyCode, event)
    }

    override fun onBeginBatchEdit() {
        PdfLog.d(LOG_TAG, "onBeginBatchEdit called")
        inBatchEdit = true
        super.onBeginBatchEdit()
    }

    /**
     * Text changes made during a batch edit are processed once the batch edit ends.
     */
    override fun onEndBatchEdit() {
        PdfLog.d(LOG_TAG, "onEndBatchEdit called")
        super.onEndBatchEdit()
        if (inBatchEdit) {
            inBatchEdit = false
            val spannable = getText()
            if (spannable != null) {
                afterTextChanged(spannable)
            }
        }
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // No extract UI and no fullscreen mode, so the keyboard never replaces the view with its
        // own full-screen editor.
        outAttrs.imeOptions = EditorInfo.IME_ACTION_UNSPECIFIED or
            EditorInfo.IME_FLAG_NO_EXTRACT_UI or
            EditorInfo.IME_FLAG_NO_FULLSCREEN
        val inputConnection = super.onCreateInputConnection(outAttrs)
        // A mode of 0 asks for neither immediate nor monitored cursor updates; API 33 and later
        // use the overload with a filter argument.
        return inputConnection?.also {
            if (Build.VERSION.SDK_INT >= 33) {
                it.requestCursorUpdates(0, 0)
            } else {
                it.requestCursorUpdates(0)
            }
        }
    }

    /**
     * Called before key and menu handling; the next filter call uses this state as the undo
     * "before" data.
     */
    private fun storeUndoCheckpoint() {
        undoDataToPropagate = getUndoData(textBlock)
    }

    /**
     * Every method has an empty default body, so an implementer overrides only what it needs.
     */
    interface ContentEditingListener {
        fun onTextBlockChanged(
            textBlock: TextBlock,
            updateText: Boolean = true,
            updateStyle: Boolean = true
        ) {}

        fun onTextBlockStyleChanged(textBlock: TextBlock, styleInfo: TextBlockStyleInfo) {}

        fun onSelectionChanged(
            textBlock: TextBlock,
            styleInfo: StyleInfo,
            selectionStartIndex: Int,
            selectionEndIndex: Int,
            styleHasChanged: Boolean
        ) {}
    }

    /**
     * A null edit is ignored; a recorded edit also clears any pending filter edit, including when
     * an alignment or spacing edit is recorded.
     */
    private fun propagateUndoInfo(edit: Edit?) {
        if (edit != null) {
            editRecorder?.onEditRecorded(edit)
            undoRedoInfoToPropagate = null
        }
    }

    /**
     * Records the filter's pending edit, then rebuilds the text from the block when metrics are
     * dirty or the text differs from the block. Text already built as
     * ContentSpannableStringBuilder is left as it is.
     */
    override fun afterTextChanged(s: Editable) {
        PdfLog.d(LOG_TAG, "AfterTextChanged called with $s")
        if (inBatchEdit) {
            return
        }

        propagateUndoInfo(undoRedoInfoToPropagate)

        if (textMetrics.isDirty) {
            // Recreate the spans from the updated text block.
            refreshTextContentFromTextBlock(true)
            return
        }

        if (s is ContentSpannableStringBuilder) {
            PdfLog.d(
                LOG_TAG,
                "Ignoring afterTextChanged because it's already a ContentSpannableStringBuilder"
            )
            return
        }

        textBlock.text
        s.toString()

        // Equal strings mean the widget already matches the block, so no rebuild is needed.
        if (s.toString() == (textBlock.text)) {
            // The content is still the same, nothing to do.
            PdfLog.d(
                LOG_TAG,
                "Ignoring afterTextChanged because the text didn't change"
            )
            return
        }
        refreshTextContentFromTextBlock(true)
    }

    /**
     * The page rect from the editor's update becomes the rect that boundingBox copies.
     */
    private fun updateBoundingBox(updateInfo: UpdateInfo) {
        boundingRect = updateInfo.pageRect.pageRect
    }

    companion object {
        private const val LOG_TAG = "PSPDF.ContEditingEText"

        // Line heights in dp between which the magnifier is enabled.
        private const val MIN_LINE_HEIGHT_FOR_MAGNIFIER = 12

        /**
         * Upper bound in dp; taller lines disable the magnifier.
         */
        private const val MAX_LINE_HEIGHT_FOR_MAGNIFIER = 32
    }
}
