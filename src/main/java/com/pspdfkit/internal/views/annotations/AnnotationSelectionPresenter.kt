package com.pspdfkit.internal.views.annotations

import android.graphics.RectF
import com.pspdfkit.internal.configuration.theming.AnnotationThemeConfiguration
import com.pspdfkit.internal.views.annotations.AnnotationSelectionLayout.ScaleHandle

/**
 * Interface used for setting up the selection of an annotation.
 */
internal interface AnnotationSelectionPresenter {
    /**
     * If set to true, any annotation selection will also include a rectangle around the selected annotation.
     */
    var showBoundingBox: Boolean

    /**
     * Page rotation used when laying out the selection; the interface places no limit on its
     * range.
     */
    var pageRotation: Int

    /**
     * If true and showBoundingBox is true, we will skip drawing the rotation handle.
     */
    val isAnnotationCallout: Boolean

    /**
     * If true, screen orientation related to editing annotation should be locked.
     */
    val isEditingEnabled: Boolean

    /**
     * Returns the dragged rectangle if we are currently performing rectangle selection, otherwise null.
     */
    val draggedRectangleForMultiSelection: RectF?

    /**
     * Should we maintain aspect ratio of the annotation during resize operation.
     */
    val maintainAspectRatio: Boolean

    /**
     * True while the user drags out a rectangle to select several annotations, which is when
     * draggedRectangleForMultiSelection is non-null.
     */
    val isInRectangleSelectionMode: Boolean

    /**
     * If false and showBoundingBox is true, we will skip drawing the resize handles.
     */
    fun setResizeEnabled(resizeEnabled: Boolean)

    /**
     * Are we able to drag the selected annotations.
     */
    fun canDragSelection(): Boolean

    /**
     * Are we able to resize the selected annotations.
     */
    fun canResizeSelection(): Boolean

    /**
     * Controls whether to hide resize handles associated with the `touchedScaleHandle` ([ScaleHandle] value).
     */
    fun hideTouchedHandle(hideHandle: Boolean)

    /**
     * Registers [MultiSelectionRectangleChangedListener] to listen to changes of [draggedRectangleForMultiSelection].
     */
    fun setMultiSelectionRectangleChangedListener(multiSelectionRectangleChangedListener: MultiSelectionRectangleChangedListener?)

    /**
     * Should we show rotation handle - check if we can rotate and we don't show rectangle selection.
     */
    fun isRotationHandleVisible(): Boolean

    /**
     * Whether the independent edit handles, shown through showEditHandle with an integer handle
     * type, may be used for the current selection.
     */
    fun canUseEditHandles(): Boolean

    /**
     * Called when user starts touch dragging on the handle that was found to belong to the annotation. It is necessary to
     * store the `touchedScaleHandle` value, so we can control if some of the handles should be hidden (for instance, we need
     * to hide other corner handles when user touches one of the corners).
     */
    fun setTouchedHandle(touchedHandle: EditModeHandle)

    /**
     * Shows any independent handle of the specific type.
     */
    fun showEditHandle(editHandle: Int): Boolean

    /**
     * Shows any scale handle of the specific type.
     */
    fun showScaleHandle(scaleHandle: ScaleHandle): Boolean

    /**
     * Refreshes the view in the UI to reflect current state.
     */
    fun refresh()

    /**
     * Applies bounding box changes to multiplex wrapper annotation view.
     *
     * @param contentScaler The content scaler which scales the underlying annotation content according to
     * the new size defined by the view's bounding box.
     *
     * @return `true` if the underlying annotations were changed and any further processing should be disposed of.
     */
    fun applyBoundingBoxChanges(annotationView: AnnotationView<*>, contentScaler: AnnotationContentScaler): Boolean

    /**
     * When the view interaction finishes (this mainly means the dragging operation has finished), this method is invoked to
     * make necessary changes to the actual annotation which were made in the meantime.
     */
    fun applyUnsavedChanges()

    /**
     * Provides information whether the writing mode is active.
     *
     * @return `true` if the writing mode is active, `false` otherwise.
     */
    fun isWritingModeActive(): Boolean

    /**
     * The method update the bounding box of the element being manipulated by the multi annotation view.
     */
    fun updateSelectionBoundingBox()

    /**
     * Updates the resize guides to disable/enable side handles.
     */
    fun refreshResizeGuidesFlags()

    /**
     * Updates resizable property of the selected annotation.
     */
    fun refreshSelectionResizable()

    /**
     * If set to true, we use default selection box with resize corners, without snapping and other editing properties,
     * otherwise the regular config theme attribute values should be used.
     */
    fun setIsWritingModeActive(isWritingModeActive: Boolean)

    /**
     * Used to get information about multi selection rectangle events.
     */
    interface MultiSelectionRectangleChangedListener {
        /**
         * Fired when the multi selection rectangle is changed.
         */
        fun onMultiSelectionRectangleChanged(rectangle: RectF)

        /**
         * Fired when the multi selection rectangle selection is finished.
         */
        fun onMultiSelectionRectangleFinished()

        /**
         * Fired when the multi selection rectangle selection is started.
         *
         * @param themeConfiguration custom rectangle change listener may indicate which theme configuration should be used
         */
        fun onMultiSelectionRectangleStarted(themeConfiguration: AnnotationThemeConfiguration)
    }
}
