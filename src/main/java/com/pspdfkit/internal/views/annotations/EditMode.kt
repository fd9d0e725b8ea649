/*
 * Records one annotation edit gesture: which handle was touched, which sides of the selection box
 * stay fixed, the selection box itself, and a snapshot of each annotation's starting bounds and
 * minimum resize size. The companion factories are the entry points: `editWithHandle` for a
 * dedicated edit handle, `drag` for moving, and `scaleWithHandle`, which works out the locked
 * sides from the touched scale handle. Every constructor fills the snapshot when the instance is
 * built, so `getOriginalBoundingBox` and `getMinSize` report the state at the start of the
 * gesture. The snapping deltas are the only mutable state, and callers set them while the gesture
 * runs.
 */
package com.pspdfkit.internal.views.annotations

import android.graphics.RectF
import android.util.SparseArray
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.internal.views.annotations.AnnotationSelectionLayout.ScaleHandle
import com.pspdfkit.utils.Size

/**
 * Represents the current mode of annotation editing.
 */
internal class EditMode {
    /**
     * Specifies scale handle type for the 4 corner handles and 4 side handles.
     * It allows to detect which annotation handle is currently interacted with.
     */
    val editModeHandle: EditModeHandle

    /**
     * Denotes the locked boundaries of the selection bounding box.
     */
    val lockTop: Boolean

    val lockRight: Boolean

    val lockLeft: Boolean

    val lockBottom: Boolean

    /**
     * Total selection bounding box for all resized annotations.
     */
    val selectionBoundingBox: RectF

    /**
     * This is empty for instances built by `editWithHandle` and `drag`, so their snapshot map is
     * empty too.
     */
    val annotations: List<Annotation>

    // Original bounding boxes and minimal sizes of annotations, keyed by object number.
    private val originalBoundingBoxes: SparseArray<OriginalAnnotationBoundingBox> = SparseArray()

    /**
     * The deltas of any required snapping to be performed.
     */
    var snappedDeltaX: Float = 0.0f

    var snappedDeltaY: Float = 0.0f

    /**
     * Creates a new instance.
     */
    private constructor(
        editModeHandle: EditModeHandle,
        lockTop: Boolean,
        lockRight: Boolean,
        lockLeft: Boolean,
        lockBottom: Boolean,
        selectionBoundingBox: RectF,
        annotations: List<Annotation>
    ) {
        this.editModeHandle = editModeHandle
        this.lockTop = lockTop
        this.lockRight = lockRight
        this.lockLeft = lockLeft
        this.lockBottom = lockBottom
        this.selectionBoundingBox = selectionBoundingBox
        this.annotations = annotations

        // The snapshot is keyed by `objectNumber`, so two annotations with the same number keep
        // only the entry of the later one in the list.
        for (annotation in annotations) {
            val originalBoundingBox: RectF = annotation.boundingBox
            originalBoundingBoxes.put(
                annotation.objectNumber,
                OriginalAnnotationBoundingBox(
                    RectF(originalBoundingBox),
                    calculateMinSizeForAnnotationResize(annotation, originalBoundingBox)
                )
            )
        }
    }

    /**
     * Creates a new instance.
     */
    private constructor(
        scaleHandle: ScaleHandle?,
        lockTop: Boolean,
        lockRight: Boolean,
        lockLeft: Boolean,
        lockBottom: Boolean,
        selectionBoundingBox: RectF,
        annotations: List<Annotation>
    ) {
        // The `editHandle` argument is left out, so it takes its default of -1, which means the
        // dedicated edit handle is unset.
        this.editModeHandle = EditModeHandle(scaleHandle)
        this.lockTop = lockTop
        this.lockRight = lockRight
        this.lockLeft = lockLeft
        this.lockBottom = lockBottom
        this.selectionBoundingBox = selectionBoundingBox
        this.annotations = annotations

        for (annotation in annotations) {
            val originalBoundingBox: RectF = annotation.boundingBox
            originalBoundingBoxes.put(
                annotation.objectNumber,
                OriginalAnnotationBoundingBox(
                    RectF(originalBoundingBox),
                    calculateMinSizeForAnnotationResize(annotation, originalBoundingBox)
                )
            )
        }
    }

    /**
     * Runtime handle parameters when creating edit mode.
     */
    constructor(
        editHandle: Int,
        lockTop: Boolean,
        lockRight: Boolean,
        lockLeft: Boolean,
        lockBottom: Boolean,
        selectionBoundingBox: RectF
    ) : this(
        EditModeHandle(null, editHandle),
        lockTop,
        lockRight,
        lockLeft,
        lockBottom,
        selectionBoundingBox,
        emptyList()
    )

    /**
     * Whole multi-selection parameters creation.
     */
    private constructor(
        lockTop: Boolean,
        lockRight: Boolean,
        lockLeft: Boolean,
        lockBottom: Boolean,
        selectionBoundingBox: RectF,
        annotations: List<Annotation>
    ) : this(
        EditModeHandle(),
        lockTop,
        lockRight,
        lockLeft,
        lockBottom,
        selectionBoundingBox,
        annotations
    )

    /**
     * Only the four lock flags and the handle are compared. Two modes with different selection
     * boxes, annotations or snapping deltas still count as equal.
     */
    override fun equals(obj: Any?): Boolean {
        if (obj !is EditMode) {
            return false
        }

        return obj.lockBottom == lockBottom &&
            obj.lockLeft == lockLeft &&
            obj.lockRight == lockRight &&
            obj.lockTop == lockTop &&
            obj.editModeHandle == editModeHandle
    }

    /**
     * This is null for any annotation that was not in `annotations` when the instance was built,
     * for example every annotation of a mode made by `drag()`.
     */
    fun getMinSize(annotation: Annotation): Size? {
        return originalBoundingBoxes[annotation.objectNumber]?.minSizeForResizing
    }

    fun getOriginalBoundingBox(annotation: Annotation): RectF? {
        return originalBoundingBoxes[annotation.objectNumber]?.originalBoundingBox
    }

    /**
     * Verifies if anything is currently being edited, or if the current mode is idle (nothing is selected at the moment).
     */
    fun isScaleOrEditHandleSet(): Boolean {
        // The value -1 is the default of `EditModeHandle.editHandle`, so `drag()` returns false
        // here, while `editWithHandle` and `scaleWithHandle` return true unless given -1.
        return editModeHandle.scaleHandle != null || editModeHandle.editHandle != -1
    }

    /**
     * Holds original bounding box and minimal width and height of annotation for resizing.
     */
    internal class OriginalAnnotationBoundingBox(
        // Original bounding box of annotation before resize.
        val originalBoundingBox: RectF,
        // Minimal size for annotation for resizing.
        val minSizeForResizing: Size
    )

    companion object {
        fun editWithHandle(editHandle: Int): EditMode {
            // All sides are unlocked, the selection box is an empty `RectF`, and no annotations
            // are captured.
            return EditMode(editHandle, false, false, false, false, RectF())
        }

        @JvmStatic
        fun drag(): EditMode {
            // `EditModeHandle()` leaves both the scale handle and the edit handle at their unset
            // defaults.
            return EditMode(false, false, false, false, RectF(), emptyList())
        }

        fun scaleWithHandle(
            touchedScaleHandle: ScaleHandle,
            selectionBoundingBox: RectF,
            annotations: List<Annotation>
        ): EditMode {
            val lockTop: Boolean
            val lockRight: Boolean
            val lockLeft: Boolean
            val lockBottom: Boolean

            // Each handle locks the sides opposite to it, so only the touched sides can move. For
            // example, TOP_LEFT locks right and bottom, which pins the bottom-right corner while
            // the top-left corner follows the drag. A side handle such as CENTER_RIGHT locks the
            // other three sides, so only the width changes from the right. Any other handle value
            // leaves all four sides unlocked.
            when (touchedScaleHandle) {
                ScaleHandle.TOP_LEFT -> {
                    lockTop = false
                    lockRight = true
                    lockLeft = false
                    lockBottom = true
                }
                ScaleHandle.TOP_RIGHT -> {
                    lockTop = false
                    lockRight = false
                    lockLeft = true
                    lockBottom = true
                }
                ScaleHandle.TOP_CENTER -> {
                    lockTop = false
                    lockRight = true
                    lockLeft = true
                    lockBottom = true
                }
                ScaleHandle.BOTTOM_LEFT -> {
                    lockTop = true
                    lockRight = true
                    lockLeft = false
                    lockBottom = false
                }
                ScaleHandle.BOTTOM_RIGHT -> {
                    lockTop = true
                    lockRight = false
                    lockLeft = true
                    lockBottom = false
                }
                ScaleHandle.BOTTOM_CENTER -> {
                    lockTop = true
                    lockRight = true
                    lockLeft = true
                    lockBottom = false
                }
                ScaleHandle.CENTER_RIGHT -> {
                    lockTop = true
                    lockRight = false
                    lockLeft = true
                    lockBottom = true
                }
                ScaleHandle.CENTER_LEFT -> {
                    lockTop = true
                    lockRight = true
                    lockLeft = false
                    lockBottom = true
                }
                else -> {
                    lockTop = false
                    lockRight = false
                    lockLeft = false
                    lockBottom = false
                }
            }

            // This goes through the private constructor that takes a `ScaleHandle`, which
            // snapshots each annotation's bounds and minimum size.
            return EditMode(
                touchedScaleHandle,
                lockTop,
                lockRight,
                lockLeft,
                lockBottom,
                selectionBoundingBox,
                annotations
            )
        }

        /**
         * Returns the minimal width and height of the annotation for resizing. If the current annotation bounding box
         * is less than the minimal width and height, the bounding box size is used instead.
         */
        fun calculateMinSizeForAnnotationResize(annotation: Annotation, annotationBoundingBox: RectF): Size {
            // `RectF.sort()` changes the passed rectangle in place so that left <= right and top
            // <= bottom. This keeps `width()` and `height()` from being negative for inverted
            // boxes, and it also changes the caller's rectangle.
            annotationBoundingBox.sort()

            val minimalSize: Size = annotation.getMinimumSize()
            // Each side is the smaller of the annotation's own minimum and the current box size.
            // An annotation already smaller than its minimum can therefore keep its size without
            // being forced to grow. For example, a minimum of 32x32 with a 20x50 box gives 20x32.
            return Size(
                if (minimalSize.width > annotationBoundingBox.width()) {
                    annotationBoundingBox.width()
                } else {
                    minimalSize.width
                },
                if (minimalSize.height > annotationBoundingBox.height()) {
                    annotationBoundingBox.height()
                } else {
                    minimalSize.height
                }
            )
        }
    }
}
