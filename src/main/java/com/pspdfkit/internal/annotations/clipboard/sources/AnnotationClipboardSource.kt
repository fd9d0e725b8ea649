package com.pspdfkit.internal.annotations.clipboard.sources

import android.content.ClipData
import android.content.ClipDescription.MIMETYPE_TEXT_PLAIN
import android.text.TextUtils
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.annotations.StampAnnotation

/**
 * Base class for representing source data for different types of copied/pasted annotations.
 * There are specialised subclasses like [StampAnnotationClipboardSource].
 */
internal open class AnnotationClipboardSource {

    open var currentAnnotation: Annotation? = null

    /**
     * The public constructor starts with no annotation; subclasses assign currentAnnotation
     * themselves.
     */
    constructor() : this(null)

    private constructor(currentAnnotation: Annotation?) {
        this.currentAnnotation = currentAnnotation
    }

    open val hasAnnotation: Boolean
        get() = currentAnnotation != null

    /**
     * After reset, hasAnnotation returns false until a new annotation is assigned.
     */
    open fun reset() {
        currentAnnotation = null
    }

    /**
     * Updates the system clipboard contents with the currently contained annotation.
     * Returns `true` if the update was performed. If `false` was returned the contents
     * have been left untouched.
     */
    open fun updateSystemClipboard(): Boolean = false

    companion object {

        /**
         * Create the appropriate [AnnotationClipboardSource] based on the runtime type of the
         * passed in [Annotation]. Some annotations require differing functionality.
         * The annotation must be detached from its document.
         */
        fun createFromAnnotation(annotation: Annotation): AnnotationClipboardSource {
            // Clipboard sources hold detached annotations only, so a copy never stays tied to a
            // live document.
            if (annotation.isAttached) {
                throw IllegalStateException("Annotation must be detached from document before it can be added to clipboard!")
            }
            // FreeTextAnnotation and StampAnnotation need their own sources; every other type
            // falls back to this base class.
            return when (annotation) {
                is FreeTextAnnotation -> FreeTextAnnotationClipboardSource(annotation)
                is StampAnnotation -> StampAnnotationClipboardSource(annotation)
                else -> AnnotationClipboardSource(annotation)
            }
        }

        /**
         * Utility method for creating a new clipboard source from system clip data.
         * @param clipData The clip contents to parse.
         * @param oldSources Previous source list for comparison and reuse.
         */
        fun createFromClip(
            clipData: ClipData,
            oldSources: List<AnnotationClipboardSource>,
        ): AnnotationClipboardSource? {
            // Image clips are checked before plain text, so a clip that offers both MIME types
            // becomes a stamp source.
            if (clipData.description.hasMimeType("image/*")) {
                // Only the first clip item is read. An image clip without a URI yields null and
                // does not fall through to the text branch.
                clipData.getItemAt(0).uri?.let { imageFileUri ->
                    var newSource: AnnotationClipboardSource? = null
                    // A stamp source that already points at the same URI is reused, so pasting the
                    // same image twice shares one source.
                    for (source in oldSources) {
                        if (source is StampAnnotationClipboardSource && source.imageFileUri == imageFileUri) {
                            newSource = source
                            break
                        }
                    }
                    if (newSource == null) {
                        newSource = StampAnnotationClipboardSource(imageFileUri)
                    }
                    return newSource
                } ?: return null
            } else if (clipData.description.hasMimeType(MIMETYPE_TEXT_PLAIN)) {
                clipData.getItemAt(0).text?.let { text ->
                    if (TextUtils.isEmpty(text)) return null
                    var newSource: AnnotationClipboardSource? = null
                    // Reuse the first free text source, updating its text.
                    for (source in oldSources) {
                        if (source is FreeTextAnnotationClipboardSource) {
                            source.setText(text.toString())
                            newSource = source
                            break
                        }
                    }
                    return newSource ?: FreeTextAnnotationClipboardSource(text.toString())
                } ?: return null
            }
            return null
        }
    }
}
