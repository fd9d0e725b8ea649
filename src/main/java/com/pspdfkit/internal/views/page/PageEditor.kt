/*
 * Manages annotation selection for one page: it works out which annotation types may be edited,
 * turns taps, long presses and scrolls into selection changes, moves and resizes the selected
 * annotations, and builds a popup toolbar with copy, delete, group and edit actions. Selecting
 * pulls each annotation's view out of page rendering into an AnnotationSelectionLayout, which is
 * driven through AnnotationSelection; clearing hands the views back and turns rendering on again.
 * The outer class and the inner gesture receiver share hasSelection, selectedAnnotations,
 * selectionEditMode and pdfToViewMatrix, and that matrix is refreshed in onDown and updateView
 * before hit tests and coordinate conversions use it. Drag edits are recorded for undo by a
 * recorder that starts in isInterestedInScroll and stops on up or cancel. Undo history changes
 * widen a partial group selection to the whole group, and recycle tears down all of this state.
 */
package com.pspdfkit.internal.views.page

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.view.ViewCompat
import androidx.core.view.children
import com.pspdfkit.R
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.BaseRectsAnnotation
import com.pspdfkit.annotations.BlendMode
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.document.DocumentPermissions
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.annotations.shapes.helpers.isBaseLineAnnotation
import com.pspdfkit.internal.configuration.theming.AnnotationThemeConfiguration
import com.pspdfkit.internal.jni.NativeLicenseFeatures
import com.pspdfkit.internal.model.InternalPdfDocument
import com.pspdfkit.internal.specialMode.AnnotationEventDispatcher
import com.pspdfkit.internal.undo.annotations.AnnotationPropertyEditRecorder
import com.pspdfkit.internal.undo.annotations.OnEditRecordedListener
import com.pspdfkit.internal.utilities.ConfigurationUtils
import com.pspdfkit.internal.utilities.KeyboardUtils
import com.pspdfkit.internal.utilities.TransformationUtils
import com.pspdfkit.internal.utilities.recycler.Recyclable
import com.pspdfkit.internal.views.annotations.AnnotationSelection
import com.pspdfkit.internal.views.annotations.AnnotationSelectionLayout
import com.pspdfkit.internal.views.annotations.AnnotationView
import com.pspdfkit.internal.views.annotations.AnnotationViewsReadyDetector
import com.pspdfkit.internal.views.annotations.BaseEditTextView
import com.pspdfkit.internal.views.annotations.EditMode
import com.pspdfkit.internal.views.annotations.EditModeHandle
import com.pspdfkit.internal.views.annotations.FreeTextAnnotationView
import com.pspdfkit.internal.views.annotations.IconAnnotationView
import com.pspdfkit.internal.views.annotations.ScalableFreeTextAnnotationView
import com.pspdfkit.internal.views.document.AnnotationEditorController
import com.pspdfkit.internal.views.document.DocumentView
import com.pspdfkit.internal.views.magnifier.MagnifierManager
import com.pspdfkit.internal.views.page.handler.utils.MeasurementSnappingHandler
import com.pspdfkit.internal.views.page.helpers.AnnotationHitDetector
import com.pspdfkit.internal.views.page.helpers.EditableAnnotationHitDetector
import com.pspdfkit.internal.views.utils.gestures.GestureReceiver
import com.pspdfkit.internal.views.utils.gestures.SimpleGestureReceiver
import com.pspdfkit.ui.PopupToolbar
import com.pspdfkit.ui.overlay.OverlayLayoutParams
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.manager.AnnotationManager
import com.pspdfkit.ui.toolbar.popup.PopupToolbarMenuItem
import com.pspdfkit.undo.OnUndoHistoryChangeListener
import com.pspdfkit.undo.UndoManager
import com.pspdfkit.utils.PdfLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Collections
import java.util.concurrent.TimeUnit
import java.util.EnumSet
import java.util.HashSet

/**
 * Handles annotation selection on a single page: the selection layout, selection gestures and the
 * popup toolbar shown for the selection.
 */
internal class PageEditor(
    private val pageLayout: PageLayout,
    pdfDocument: InternalPdfDocument,
    private val configuration: PdfConfiguration,
    private val annotationEventDispatcher: AnnotationEventDispatcher,
    private val annotationEditorController: AnnotationEditorController,
    private val onEditRecordedListener: OnEditRecordedListener,
    annotationHitDetector: AnnotationHitDetector,
    private val themeConfiguration: AnnotationThemeConfiguration
) :
    BaseEditTextView.EditTextViewListener, AnnotationManager.OnAnnotationSelectedListener, Recyclable, OnUndoHistoryChangeListener {

    /** Contains selection. */
    private var selectionView = AnnotationSelectionLayout(pageLayout, configuration, themeConfiguration)

    /** Provides ability to change selection.  */
    private val selectionPresenter =
        AnnotationSelection(selectionView, configuration, themeConfiguration)

    /**
     * Wraps the detector passed to the constructor so that setDocument can restrict which
     * annotation types count as editable; every hit test and editability check in this class goes
     * through this wrapper.
     */
    private val annotationHitDetector: EditableAnnotationHitDetector = EditableAnnotationHitDetector(annotationHitDetector)

    /**
     * A single receiver instance, created once and returned by getGestureReceiver. As an inner
     * class it reads and writes the editor's selection state directly.
     */
    private val gestureReceiver: GestureReceiver = PageEditorGestureReceiver()

    /**
     * Runs after annotationHitDetector is initialised, which setDocument needs. The properties
     * declared below this block are not initialised yet, so neither call may read them.
     */
    init {
        setDocument(pdfDocument)
        registerUndoHistoryListener()
    }

    /** View's transformation matrix.  */
    private val pdfToViewMatrix = Matrix()

    /** Currently selected annotations.  */
    private val selectedAnnotations: MutableList<Annotation> = ArrayList()

    /**
     * Holds the subscription of the temporary reveal sequence. recycle disposes it, and RxJava
     * disposes anything added to it after that straight away.
     */
    private val pageEditorSubscriptions = CompositeDisposable()
    /**
     * Read once at construction and used for popup toolbars, copy/paste, deletion and the
     * multi-selection state.
     */
    private val documentView: DocumentView = pageLayout.parentView

    /**
     * The owner routes page gestures to this receiver; its callbacks assume the editor has not
     * been recycled.
     */
    fun getGestureReceiver(): GestureReceiver {
        return gestureReceiver
    }

    /**
     * The edit mode used for editing the selected annotation during the current gesture, or `null`.
     */
    private var selectionEditMode: EditMode? = null

    /**
     * Set to true at the start of setSelectedAnnotations, before the views are ready. So it is
     * already true while a selection is still being prepared, and it goes back to false in
     * clearSelection or when no annotation survives filtering.
     */
    private var hasSelection = false

    /**
     * Until onPageRendered is called, a new selection layout is added as INVISIBLE. recycle resets
     * this flag so a reused page starts hidden again.
     */
    private var initialPageRendered = false

    /**
     * Flag indicating whether a new selection has been made while a previous selection was active and not finished yet.
     */
    private var isReselecting = false

    /**
     * Last raw touch position seen by dispatchTouchEvent. It is updated on ACTION_DOWN and on each
     * move that is applied, so every move delta is measured from the previous applied position.
     */
    private var previousX = 0f
    private var previousY = 0f

    /** Snapping handler for measurement annotations, or `null` if it isn't available.  */
    private var measurementsSnapper: MeasurementSnappingHandler? = null

    /**
     * The pending reveal sequence from returnSelectedAnnotationViewsTemporarily, kept so that a
     * new call or clearSelection can cancel it.
     */
    private var temporaryAnnotationHideDisposable: Disposable? = null

    /** Indicates if user is currently touching the screen.  */
    private var isTouching = false

    /** Indicates if a selected annotation is currently being moved by a scroll gesture.  */
    private var isAnnotationMovingOnScroll = false

    /**
     * Wall-clock time in milliseconds of the last ACTION_DOWN. dispatchTouchEvent compares it with
     * the long-press timeout before it moves anything.
     */
    private var clickDownTime: Long = 0

    /**
     * Gives callers the same AnnotationSelection instance that this editor drives. It survives
     * layout swaps because setSelectedAnnotations hands new layouts to it through setNewLayout.
     */
    fun getSelectionPresenter(): AnnotationSelection {
        return selectionPresenter
    }

    /**
     * Built fresh on each read from the current layout's children. Children that are not
     * AnnotationViews are skipped, and the list belongs to the layout held at the time of the
     * call.
     */
    val selectedAnnotationViews: List<AnnotationView<*>>
        /** Returns an immutable list containing currently selected AnnotationViews, if any. */
        get() = selectionView.children.mapNotNull { it as? AnnotationView<*> }.toList()

    /**
     * The layout may be replaced in setSelectedAnnotations, so callers should not hold on to the
     * returned instance across selections.
     */
    fun getSelectionView(): AnnotationSelectionLayout {
        return selectionView
    }

    /**
     * Starts from an empty set, so nothing is editable unless the feature check passes and the
     * document grants ANNOTATIONS_AND_FORMS. A non-empty configured list is copied in. Otherwise
     * the shared default set of sixteen types is used as is. For example, with editing allowed and
     * an empty configured list, INK and REDACT become editable but WIDGET does not.
     */
    private fun setDocument(document: InternalPdfDocument) {
        var editableAnnotationTypes = EnumSet.noneOf(AnnotationType::class.java)
        if (Modules.getFeatures().canEditAnnotationsAndIsEnabled(configuration) &&
            document.hasPermission(DocumentPermissions.ANNOTATIONS_AND_FORMS)
        ) {
            if (configuration.editableAnnotationTypes.size > 0) {
                editableAnnotationTypes.addAll(configuration.editableAnnotationTypes)
            } else {
                editableAnnotationTypes = DEFAULT_EDITABLE_ANNOTATION_TYPES
            }
        }
        annotationHitDetector.setEditableAnnotationTypes(editableAnnotationTypes)
    }

    /**
     * Fills pdfToViewMatrix from the page and passes it, together with the zoom scale, to the
     * selection layout, then lets the snapper adjust its threshold to the same matrix. Call it
     * after the page's transformation changes so that later deltas are converted at the right
     * scale.
     */
    fun updateView() {
        selectionView.onPageViewUpdated(
            pageLayout.getPdfToViewTransformation(pdfToViewMatrix),
            pageLayout.zoomScale
        )
        measurementsSnapper?.updateSnappingThreshold(pdfToViewMatrix)
    }

    /**
     * Moves the annotation being edited with raw move events once the long press timeout has passed,
     * unless a scroll gesture is already moving it.
     */
    fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Moves arriving before the long-press timeout has passed since ACTION_DOWN are ignored,
        // and so are moves while onScroll is already moving the annotation, so the same annotation
        // is never moved by both paths. previousX/Y are not updated during ignored moves. The
        // first applied move therefore measures from the down point: a down at (100, 100) followed
        // by an applied move at (130, 100) yields dX = 30 view pixels, converted to a PDF size.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                documentView.dismissActivePopupToolbar()
                previousX = ev.x
                previousY = ev.y
                clickDownTime = System.currentTimeMillis()
            }
            MotionEvent.ACTION_MOVE -> {
                if (System.currentTimeMillis() - clickDownTime < ViewConfiguration.getLongPressTimeout() ||
                    isAnnotationMovingOnScroll
                ) {
                    return false
                }
                val editMode = selectionEditMode
                if (editMode != null) {
                    documentView.dismissActivePopupToolbar()
                    // Y is negated after conversion because PDF page space grows upwards while
                    // view space grows downwards.
                    val dX = ev.x - previousX
                    val dY = ev.y - previousY
                    previousX = ev.x
                    previousY = ev.y
                    selectionPresenter.editAnnotationWithMotionEventOrMoveDelta(
                        editMode,
                        ev,
                        TransformationUtils.convertViewSizeToPdfSize(dX, pdfToViewMatrix),
                        -TransformationUtils.convertViewSizeToPdfSize(dY, pdfToViewMatrix)
                    )
                }
            }
        }
        // In multi-selection the layout gets no raw events, so taps and scrolls reach the gesture
        // receiver, which adds, removes or rectangle-selects annotations.
        if (isMultiSelectionModeActive) {
            return false
        }
        // The event is forwarded only when a selection exists and the touch lies inside the
        // layout. A true result means the layout consumed it.
        return hasSelection && selectionView.isInView(ev) && selectionView.dispatchTouchEvent(ev)
    }

    /**
     * Clear selection and notify that it has been done.
     *
     * @return `true` if there was a selection to clear.
     */
    fun clearSelection(): Boolean {
        // Notifies listeners and is not treated as a reselection. The layout is removed only after
        // the coordinator re-enables rendering.
        return this.clearSelection(true, false)
    }

    /**
     * Same as the full variant with isReselecting set to false and deferred layout removal.
     */
    fun clearSelection(notifyDeselection: Boolean): Boolean {
        return this.clearSelection(notifyDeselection, false)
    }

    /**
     * Passing isReselecting = true tells deselection listeners, and later isReselecting(), that a
     * new selection follows at once.
     */
    fun clearSelection(notifyDeselection: Boolean, isReselecting: Boolean): Boolean {
        return this.clearSelection(notifyDeselection, isReselecting, false)
    }

    /**
     * Clear selection and optionally notify that it has been done.
     *
     * @return `true` if there was a selection to clear.
     */
    private fun clearSelection(
        notifyDeselection: Boolean,
        isReselecting: Boolean,
        removeSelectionLayoutImmediately: Boolean
    ): Boolean {
        // With no selection there is nothing to notify. Only the immediate-removal path, used by
        // recycle, still detaches a layout that was left attached and hands its views back with
        // rendering re-enabled.
        if (!hasSelection) {
            // There is no full page selection but still the layout is added to the page, lets remove it.
            if (removeSelectionLayoutImmediately && selectionView.parent === pageLayout) {
                returnAnnotationViewsToPage(selectionView.unwrapSelectedViews(), true)
                pageLayout.removeView(selectionView)
            }
            return false
        }
        // The flags are reset before any listener runs, so listeners that query hasSelection() or
        // the selected list already see the selection as gone.
        hasSelection = false
        this.isReselecting = isReselecting
        selectionEditMode = null

        // Disposing also runs the reveal sequence's doFinally, but hasSelection is already false,
        // so that step does not extract the view again. This happens before selectedAnnotations is
        // cleared so that doFinally can still read the first selected annotation.
        disposeTemporaryAnnotationHideDisposable()

        // This copy is used for the deselection callbacks and for re-enabling rendering after the
        // live list has been cleared.
        val lastSelectedAnnotations = ArrayList(selectedAnnotations)
        selectedAnnotations.clear()

        val selectionView = this.selectionView
        // Editing and writing mode are switched off before the views leave the layout, so no text
        // input or handle drag stays bound to a view that is being returned.
        selectionPresenter.setEditingEnabled(false)
        selectionPresenter.exitWritingMode()
        // Restores full opacity in case a reveal animation left the layout faded out.
        selectionView.alpha = SELECTION_VIEW_VISIBLE_ALPHA
        val selectedViews = selectedAnnotationViews
        for (annotationView in selectedViews) {
            annotationView.onExitSelectionMode()
            val annotation = annotationView.annotation
            // Only attached annotations are synced to their native counterparts. A detached one
            // has no native annotation to write to.
            if (annotation != null && annotation.isAttached) {
                annotation.internal.syncPropertiesToNativeAnnotation()
            }
        }

        if (notifyDeselection) {
            // Notify listeners about the deselected annotations.
            for (annotation in lastSelectedAnnotations) {
                annotationEventDispatcher.notifyAnnotationDeselected(annotation, isReselecting)
            }
        }

        // recycle removes the layout at once and asks for rendering to be re-enabled while
        // returning the views. On the normal path, removal waits for the callback given to
        // enableRenderingForAnnotations; rendering is already back on by then, so the views return
        // with reenableRendering false.
        if (removeSelectionLayoutImmediately) {
            // remove layout from PageLayout, its not need any more
            pageLayout.removeView(selectionView)
            returnAnnotationViewsToPage(selectionView.unwrapSelectedViews(), true)
        } else {
            pageLayout.annotationRenderingCoordinator.enableRenderingForAnnotations(lastSelectedAnnotations) {
                pageLayout.removeView(selectionView)
                returnAnnotationViewsToPage(selectionView.unwrapSelectedViews(), false)
            }
        }

        return true
    }

    /**
     * annotationCreated tells listeners and finishSelecting that the annotation was just created,
     * which lets it go straight into writing mode.
     */
    fun setSelectedAnnotations(annotationCreated: Boolean, annotation: Annotation): Boolean {
        return setSelectedAnnotations(annotationCreated, listOf(annotation))
    }

    /**
     * Called with no arguments (as deleteSelectedAnnotations does), this clears any current
     * selection with notification and then returns false, because nothing is left to select.
     */
    fun setSelectedAnnotations(vararg annotations: Annotation): Boolean {
        return setSelectedAnnotations(false, annotations.toList())
    }

    /**
     * Selects an existing set of annotations, with annotationCreated set to false.
     */
    fun setSelectedAnnotations(annotations: Collection<Annotation>): Boolean {
        return setSelectedAnnotations(false, annotations)
    }

    /**
     * Expands each group to all its members, filters with ensureSelectable and returns false if
     * the result equals the current selection. Otherwise it clears the old selection as a
     * reselection, filters again per annotation and extracts views into the layout. Listeners are
     * notified only once every view reports ready. A true result means a selection was started,
     * not that the selected callbacks have fired yet.
     */
    fun setSelectedAnnotations(annotationCreated: Boolean, annotationsToSelect: Collection<Annotation>): Boolean {
        // Ensure that we respect groups.
        annotationsToSelect.groupByTo(HashMap<String?, MutableList<Annotation>>()) { it.group }.onEach {
            // Example: if A belongs to group g, whose members are A, B and C, and only A is passed
            // in, the bucket [A] (size 1 ≠ 3) is replaced by [A, B, C]. When the detector returns
            // null, the annotations in that bucket stay as given.
            val allMembersOfGroup = annotationHitDetector.getAllMembersOfGroup(it.key)

            if (allMembersOfGroup != null) {
                if (allMembersOfGroup.size != it.value.size) {
                    // Not all of the annotations in a group have been in the set for selection, replace with the result of
                    // getAllMembersOfGroup
                    it.value.clear()
                    it.value.addAll(allMembersOfGroup)
                }
            }
        }.map { it.value }.flatten().let { ensureSelectable(it) }.also { selectableAnnotations ->
            // We must silently clear the selection layout if there was one
            if (hasSelection) {
                // The new selection is equal to the current one. Do nothing.
                if (hasAnnotationSelection(selectableAnnotations)) {
                    // No listener is notified and the existing views stay where they are.
                    return false
                }
                // The old selection is cleared with notification and marked as a reselection, so
                // deselection listeners know a new selection follows.
                clearSelection(true, true)
            }

            // Set before the filtering below so that state read during prepare callbacks already
            // shows a selection in progress. It is reset if every candidate is rejected.
            hasSelection = true

            val viewsReadyDetector = AnnotationViewsReadyDetector()
            val annotationsViews = ArrayList<AnnotationView<*>>(selectableAnnotations.size)

            // A layout that still has a parent is waiting for the deferred removal from
            // clearSelection. A fresh layout is created so that the pending callback removes only
            // the old one.
            if (selectionView.parent != null) {
                selectionView = AnnotationSelectionLayout(pageLayout, configuration, ConfigurationUtils.getAnnotationThemeConfiguration())
                selectionPresenter.setNewLayout(selectionView)
            } else {
                selectionPresenter.applyTheme(configuration, themeConfiguration)
            }

            selectionPresenter.setMeasurementSnappingHandler(measurementsSnapper)

            var containsLockedAnnotation = false
            var containsAnnotationWithLockedContents = false
            var hasAnnotationWithSoftKeyboard = false

            // selectedAnnotations receives every annotation that passes the checks.
            // extractedAnnotations keeps only those whose types get views, and only they have
            // their page rendering disabled later. An analytics event is sent for each candidate,
            // rejected ones included.
            val extractedAnnotations = selectableAnnotations.mapNotNull { annotation ->
                Modules.getAnalytics().event("select_annotation").addAnnotationData(annotation).send()
                // The annotation must be rendered on the page and editable, and the dispatcher
                // lets listeners veto the selection; any of these failing skips it.
                val shouldSelectAnnotation =
                    isRendered(annotation) &&
                        isEditable(annotation) &&
                        annotationEventDispatcher.notifyPrepareAnnotationSelection(selectionPresenter, annotation, annotationCreated)

                if (!shouldSelectAnnotation) {
                    return@mapNotNull null
                }

                selectedAnnotations.add(annotation)
                // These flags accumulate with or, so one locked annotation locks the whole
                // selection.
                containsLockedAnnotation = containsLockedAnnotation or annotation.isLocked
                containsAnnotationWithLockedContents = containsAnnotationWithLockedContents or annotation.hasLockedContents()

                if (isAnnotationExtractableToSelectionLayout(annotation)) {
                    val annotationView = extractAnnotationIntoView(annotation)
                    annotationsViews.add(annotationView)
                    viewsReadyDetector.add(annotationView)
                    hasAnnotationWithSoftKeyboard = hasAnnotationWithSoftKeyboard or annotationView.hasSoftKeyboard(annotationCreated)
                    annotation
                } else {
                    null
                }
            }

            // Every candidate was rejected or vetoed, so the flag set above is undone and nothing
            // is added to the page.
            if (selectedAnnotations.isEmpty()) {
                hasSelection = false
                return false
            }

            // We want full page selection to always be on top of everything, so bring pageLayout to the front if we're
            // going to show the selection.
            pageLayout.bringToFront()
            // Before the first page render the layout is added hidden; onPageRendered or
            // finishSelecting shows it later.
            selectionView.visibility = if (initialPageRendered) View.VISIBLE else View.INVISIBLE

            // Editing stays off until finishSelecting, so no handle can move views that are not
            // ready yet.
            selectionPresenter.setEditingEnabled(false)
            selectionPresenter.setSelectionLocked(containsLockedAnnotation)
            selectionPresenter.setSelectionLockedContents(containsAnnotationWithLockedContents)
            // The views are handed to the presenter before the layout is attached to the page.
            selectionPresenter.setSelectedViews(*annotationsViews.toTypedArray())
            pageLayout.addView(selectionView)

            // Runs once every extracted view reports ready. For an empty view list, what happens
            // depends on AnnotationViewsReadyDetector.
            val allViewsReadyListener = object : AnnotationViewsReadyDetector.OnAllViewsReadyListener {
                override fun onAllViewsReady() {
                    // Keep the AnnotationViews hidden if the selected annotation is not yet rendered.
                    if (initialPageRendered) {
                        for (annotationView in annotationsViews) {
                            // A view that cannot be shown over the still-rendered page (see
                            // shouldShowSelectionImmediately) stays invisible until page rendering
                            // without it is finished.
                            if (!shouldShowSelectionImmediately(annotationView.annotation)) {
                                annotationView.asView().visibility = View.INVISIBLE
                            }
                        }
                    }

                    // Page rendering of the extracted annotations is disabled first.
                    // finishSelecting then runs inside
                    // executeAndPreserveRenderingDisabledAnnotations, so the annotations are not
                    // drawn both by the page and by their views.
                    val annotationRenderingCoordinator = pageLayout.annotationRenderingCoordinator
                    annotationRenderingCoordinator.disableRenderingForAnnotations(extractedAnnotations) {
                        pageLayout.annotationRenderingCoordinator.executeAndPreserveRenderingDisabledAnnotations(extractedAnnotations) {
                            finishSelecting()
                        }
                    }
                }

                // Shows the views, turns editing on, replays any pending edit mode and only then
                // notifies listeners: first per annotation, then once for the finished selection.
                private fun finishSelecting() {
                    isReselecting = false
                    for (annotationView in annotationsViews) {
                        annotationView.asView().visibility = View.VISIBLE
                        annotationView.onEnterSelectionMode()
                    }
                    if (initialPageRendered) {
                        selectionView.visibility = View.VISIBLE
                    }
                    selectionPresenter.setEditingEnabled(true)
                    // An edit mode set by a long press before the views were ready is applied now
                    // with a zero delta, so the drag continues from the ready views.
                    val editMode = selectionEditMode
                    if (editMode != null) {
                        selectionPresenter.editAnnotationWithMotionEventOrMoveDelta(editMode, null, 0f, 0f)
                    }
                    for (annotation in selectedAnnotations) {
                        annotationEventDispatcher.notifyAnnotationSelected(annotation, annotationCreated)
                    }
                    annotationEventDispatcher.notifyAnnotationSelectionFinished(selectedAnnotations, annotationCreated)
                    selectionPresenter.hideGuides()
                    // A newly created annotation tries writing mode right away.
                    // tryEnterWritingMode decides whether that is possible.
                    if (annotationCreated) {
                        selectionPresenter.tryEnterWritingMode()
                    }
                }
            }

            // The keyboard stays up only if some selected view needs it; otherwise it is hidden
            // when the selection starts.
            if (!hasAnnotationWithSoftKeyboard) {
                KeyboardUtils.hideKeyboard(pageLayout)
            }

            // Always wait until views are ready to show.
            viewsReadyDetector.onceAllViewsReady(allViewsReadyListener)
        }

        return true
    }

    /**
     * Filters the given annotations down to those that can be selected.
     */
    private fun ensureSelectable(annotations: List<Annotation>): List<Annotation> {
        // Each annotation must be editable under the feature configuration and the editable type
        // set. A lone annotation passes if it meets both. In a multi-annotation list, annotations
        // made of rects are also dropped; for example, a BaseRectsAnnotation selected together
        // with an ink annotation is removed and only the ink remains. An empty list is returned
        // unchanged.
        val size = annotations.size

        if (size == 0) {
            return annotations
        }

        val output = ArrayList<Annotation>()

        if (size == 1) {
            // A single annotation is selectable.
            for (annotation in annotations) {
                if (canBeSelected(annotation) && isEditable(annotation)) {
                    output.add(annotation)
                }
            }
        } else {
            // However, if there are multiple annotations, skip annotations that are made of rects.
            for (annotation in annotations) {
                if (canBeSelected(annotation) && isEditable(annotation) && annotation !is BaseRectsAnnotation) {
                    output.add(annotation)
                }
            }
        }

        return output
    }

    /**
     * The coordinator supplies the view. Free text views then get this editor as text listener and
     * the edit recorder listener, so text changes sync and are recorded. Refreshing the content
     * and the bounding box lines the view up with the annotation's current state.
     */
    private fun extractAnnotationIntoView(annotation: Annotation): AnnotationView<*> {
        val annotationsView = pageLayout.annotationRenderingCoordinator.extractAnnotationIntoView(annotation)
        val freeTextView = asFreeTextAnnotationView(annotationsView)
        if (freeTextView != null) {
            freeTextView.setEditTextViewListener(this)
            freeTextView.setOnEditRecordedListener(onEditRecordedListener)
        }
        annotationsView.refresh()
        annotationsView.refreshBoundingBox()
        return annotationsView
    }

    /**
     * A scalable free text view is unwrapped to its inner free text view, so listener wiring
     * reaches the view that edits the text.
     */
    private fun asFreeTextAnnotationView(annotationView: AnnotationView<*>): FreeTextAnnotationView? {
        return when (annotationView) {
            is ScalableFreeTextAnnotationView -> {
                annotationView.asFreeTextAnnotationView()
            }
            is FreeTextAnnotationView -> {
                annotationView
            }
            else -> {
                null
            }
        }
    }

    /**
     * Copies only when the document view has a copy/paste manager; otherwise nothing happens.
     */
    private fun copySelectedAnnotations() {
        documentView.copyPasteManager?.copyAnnotations(selectedAnnotations)
    }

    /**
     * The snapshot is taken before the selection is cleared, because clearing empties
     * selectedAnnotations. Deletion then works on annotations that no longer have selection views.
     */
    private fun deleteSelectedAnnotations() {
        selectedAnnotations.toList().let {
            setSelectedAnnotations()
            documentView.annotationEditingHandler.deleteAnnotations(it)
        }
    }

    /**
     * Create a new group and add annotations.
     */
    private fun groupSelectedAnnotations() {
        // All selected annotations get one new group ID, replacing any group they had. The
        // recorder brackets the change so that it becomes a single undoable edit.
        val recorder = AnnotationPropertyEditRecorder.forAnnotations(selectedAnnotations, onEditRecordedListener)
        val groupId = Annotation.makeNewGroupId()
        recorder.startRecording()
        for (annotation in selectedAnnotations) {
            annotation.group = groupId
        }
        recorder.stopRecording()
    }

    /**
     * Remove annotations from the groups.
     */
    private fun ungroupSelectedAnnotations() {
        // Removes every selected annotation from its group as one recorded edit. Annotations that
        // had no group are recorded as well.
        val recorder = AnnotationPropertyEditRecorder.forAnnotations(selectedAnnotations, onEditRecordedListener)
        recorder.startRecording()
        for (annotation in selectedAnnotations) {
            annotation.group = null
        }
        recorder.stopRecording()
    }

    /**
     * Returns the set of unique group identifiers of the given annotations.
     */
    private fun groups(selectedAnnotations: List<Annotation>): Set<String> {
        // Annotations without a group are skipped. For example, groups g1, g1, null and g2 give
        // {g1, g2}.
        val groups = ArrayList<String>()

        for (annotation in selectedAnnotations) {
            annotation.group?.let {
                groups.add(it)
            }
        }

        return groups.toSet()
    }

    /**
     * Checks if annotations provided are part of the group.
     */
    private fun isPartOfGroup(annotation: Annotation): Boolean = annotation.group != null

    /**
     * Listeners are detached first, so a free text view back on the page no longer calls into this
     * editor. An empty list returns early and the coordinator is not called.
     */
    private fun returnAnnotationViewsToPage(annotationViews: List<AnnotationView<*>>, reenableRendering: Boolean) {
        if (annotationViews.isEmpty()) {
            return
        }
        for (annotationView in annotationViews) {
            val editTextView = asFreeTextAnnotationView(annotationView)
            if (editTextView != null) {
                editTextView.setEditTextViewListener(null)
                editTextView.setOnEditRecordedListener(null)
            }
        }
        pageLayout.annotationRenderingCoordinator.returnAnnotationViewsToPage(annotationViews, reenableRendering)
    }

    /**
     * @param annotation Annotation which we would like to check if it is touchable.
     *
     * @return `true` if the annotation can be selected.
     */
    private fun canBeSelected(annotation: Annotation): Boolean {
        // Decided by the feature configuration for this annotation. Editability by type is checked
        // separately with isEditable.
        return Modules.getFeatures().canEditAnnotation(configuration, annotation)
    }

    /**
     * We can group annotations if their count is larger than one AND
     * if either at least one of them is not part of a group
     * or if there is more than a single group of annotations selected.
     */
    private fun canGroup(annotations: List<Annotation>): Boolean {
        // Examples: [A(g1)] gives false because fewer than two; [A(g1), B(ungrouped)] gives true;
        // [A(g1), B(g1)] gives false because there is one group; [A(g1), B(g2)] gives true.
        return if (annotations.size < 2) {
            false
        } else if (annotations.any { !isPartOfGroup(it) }) {
            true
        } else {
            groups(annotations).size > 1
        }
    }

    /**
     * Ungroup is offered when at least one selected annotation has a group ID, even if others are
     * ungrouped.
     */
    private fun canUngroup(selectedAnnotations: List<Annotation>): Boolean {
        // We can ungroup if any selected annotation is a member of a group
        return selectedAnnotations.any {
            isPartOfGroup(it)
        }
    }

    /**
     * @return `true` if the given annotations are the same as the current selection.
     */
    private fun hasAnnotationSelection(annotations: List<Annotation>): Boolean {
        // Equal sizes plus membership of each given annotation count as the same selection. The
        // check runs in one direction only, so with equal sizes a list with a repeated entry is
        // still equal when every entry is selected.
        if (annotations.size != selectedAnnotations.size) {
            return false
        }

        if (annotations.isNotEmpty()) {
            for (annotation in annotations) {
                if (!isAnnotationSelected(annotation)) {
                    return false
                }
            }
        } else {
            // An empty selection equals to an empty selection. No need to compare annotations.
            return true
        }
        return true
    }

    /**
     * Shows the current layout and lets later selections appear at once instead of starting
     * hidden.
     */
    fun onPageRendered() {
        initialPageRendered = true
        selectionView.visibility = View.VISIBLE
    }

    /**
     * Annotations in an overlay can show at once. Free text, any blend mode other than NORMAL, and
     * partly transparent shape, ink and stamp types must wait. For example, ink with alpha 0.5
     * waits, while a highlight with alpha 0.5 and normal blending shows at once.
     */
    private fun shouldShowSelectionImmediately(annotation: Annotation?): Boolean {
        // Decides whether the selection can be shown right away or has to wait until the page rendering
        // no longer contains the annotation.
        if (annotation == null) {
            return false
        }

        if (pageLayout.annotationRenderingCoordinator.isAnnotationOverlayEnabled(annotation)) {
            return true
        }

        if (annotation.type == AnnotationType.FREETEXT) {
            return false
        }

        if (!(annotation.blendMode === BlendMode.NORMAL)) {
            return false
        }

        if (annotation.alpha != 1f) {
            when (annotation.type) {
                AnnotationType.INK,
                AnnotationType.LINE,
                AnnotationType.POLYGON,
                AnnotationType.POLYLINE,
                AnnotationType.STAMP,
                AnnotationType.CIRCLE,
                AnnotationType.SQUARE
                -> return false
                else -> {
                    // Do nothing.
                }
            }
        }

        return true
    }

    /**
     * With no selection it returns false without a hit test. Otherwise it hit-tests the event and
     * checks whether any selected annotation is among the touched ones.
     */
    fun isTouchOnSelectedAnnotation(event: MotionEvent): Boolean {
        val selectedAnnotations = getSelectedAnnotations()

        if (selectedAnnotations.isEmpty()) {
            return false
        }

        val annotations = annotationHitDetector.getTouchedAnnotations(event, pdfToViewMatrix, true)

        if (annotations.isEmpty()) {
            return false
        }

        for (selectedAnnotation in selectedAnnotations) {
            if (annotations.contains(selectedAnnotation)) {
                return true
            }
        }

        return false
    }

    /**
     * A read-only view of the live list, so it follows later changes. Callers that need a stable
     * copy must make one.
     */
    fun getSelectedAnnotations(): List<Annotation> {
        return Collections.unmodifiableList(selectedAnnotations)
    }

    fun hasSelection(): Boolean {
        return hasSelection
    }

    /**
     * Returns the touched annotation, preferring annotations that are not widgets.
     */
    fun getTouchedAnnotationWithPriority(ev: MotionEvent): Annotation? {
        // The detector's list is sorted in place. Collections.sort is stable, so non-widgets keep
        // their hit order ahead of widgets: [W, X, Y] becomes [X, Y, W] and X is returned.
        val annotations = annotationHitDetector.getTouchedAnnotations(ev, pdfToViewMatrix, true)

        if (annotations.isEmpty()) {
            return null
        }

        // Sort the annotations and move widget annotations to the end.
        Collections.sort(annotations, object : Comparator<Annotation> {
            fun isWidget(annotation: Annotation): Boolean {
                return AnnotationType.WIDGET == annotation.type
            }

            override fun compare(o1: Annotation, o2: Annotation): Int {
                return when {
                    isWidget(o1) && !isWidget(o2) -> {
                        // The widget annotation is on the left, so push it after the second annotation.
                        1
                    }
                    !isWidget(o1) && isWidget(o2) -> {
                        // The widget annotation is on the right, so push it in front of the second annotation.
                        -1
                    }
                    else -> {
                        0
                    }
                }
            }
        })

        // Finally, return the first annotation.
        return annotations[0]
    }

    /**
     * Uses equals on the live list.
     */
    private fun isAnnotationSelected(annotation: Annotation): Boolean {
        return selectedAnnotations.contains(annotation)
    }

    /**
     * The point comes back unchanged when no snapper exists, for example without a measurement
     * license.
     */
    fun getSnappedPoint(viewPoint: PointF): PointF {
        return measurementsSnapper?.snapViewPoint(viewPoint) ?: viewPoint
    }

    /** Return list of annotations that are inside rectangle.  */
    fun getTouchedAnnotationsForRectangle(pdfRect: RectF, includeLinks: Boolean = false): List<Annotation> {
        // Uses PDF coordinates and passes includeLinks through to the detector.
        return annotationHitDetector.getTouchedAnnotationsForRectangle(pdfRect, includeLinks)
    }

    /**
     * Initialises the MeasurementSnappingHandler used for snapping measurement annotations.
     *
     * @param document target document.
     * @param pageIndex index of target page in the document.
     */
    fun initialiseMeasurementSnapper(document: InternalPdfDocument, pageIndex: Int) {
        // Without the measurement license feature no snapper is created and getSnappedPoint
        // returns points as given. If construction throws IllegalStateException, it is logged and
        // the field keeps its previous value.
        if (!Modules.getFeatures().hasMeasurementsLicenseAndIsEnabled(configuration)) {
            return
        }
        try {
            measurementsSnapper = MeasurementSnappingHandler(pageLayout.context, pageIndex, document, pdfToViewMatrix)
        } catch (exception: IllegalStateException) {
            PdfLog.e(LOG_TAG, exception, "Failed to initialise MeasurementSnappingHandler.")
        }
    }

    /**
     * Read by deselection listeners between clearSelection(…, true) and finishSelecting, which
     * resets the flag.
     */
    override fun isReselecting(): Boolean {
        return isReselecting
    }

    /**
     * The current selection is kept only when the newly selected annotation is on this page and
     * already selected. Otherwise this page clears its selection as a reselection, so only one
     * page keeps selected annotations.
     */
    override fun onAnnotationSelected(annotation: Annotation, fromDocumentEditor: Boolean) {
        try {
            // Keep the selection only if the annotation is on this page and already part of the selection.
            if (annotation.pageIndex == pageLayout.state.pageIndex && getSelectedAnnotations().contains(annotation)) {
                return
            }
            clearSelection(true, true)
        } catch (exception: IllegalStateException) {
            // In case the native annotation has been recycled not only remove the annotation from
            // the page layout's current selection, but also close the selection.
            clearSelection()
        }
    }

    /**
     * Annotations outside the selection are ignored. One that is no longer editable is removed by
     * reselecting the rest. Otherwise its view is refreshed and the lock state is recomputed over
     * the whole selection.
     */
    fun onAnnotationUpdated(annotation: Annotation) {
        try {
            val selectedAnnotations = getSelectedAnnotations()
            if (!selectedAnnotations.contains(annotation)) {
                return
            }
            if (!isEditable(annotation)) {
                // There are some cases where just making the annotation lock (which makes it not editable) will change the
                // set of selected annotations. We want to reflect this in the selection layout so the UI doesn't break.
                setSelectedAnnotations(selectedAnnotations - annotation)
                return
            }
            // Simple state refresh.
            refreshSelectedAnnotationView(annotation)

            // The loop stops as soon as both flags are set; for example, if the first annotation
            // is locked with locked contents, the rest are not read.
            var anyLocked = false
            var anyContentLocked = false

            if (selectedAnnotations.isNotEmpty()) {
                for (selectedAnnotation in selectedAnnotations) {
                    anyLocked = anyLocked or selectedAnnotation.isLocked
                    anyContentLocked = anyContentLocked or selectedAnnotation.hasLockedContents()

                    if (anyLocked && anyContentLocked) {
                        break
                    }
                }
            }

            selectionPresenter.setSelectionLocked(anyLocked)
            selectionPresenter.setSelectionLockedContents(anyContentLocked)

            // Locked contents forbid text editing, so an active writing session is ended.
            if (anyContentLocked) {
                selectionPresenter.exitWritingMode()
            }

            selectionPresenter.refresh()
        } catch (exception: IllegalStateException) {
            // In case the native annotation has been recycled not only remove the annotation from
            // the page layout's current selection, but also close the selection.
            clearSelection()
        }
    }

    /**
     * A view matches by object number or by identity. The identity check covers views whose
     * annotation is not the same instance but shares the number, and instances compared directly.
     */
    fun refreshSelectedAnnotationView(annotation: Annotation) {
        for (annotationView in selectedAnnotationViews) {
            val viewAnnotation = annotationView.annotation
            val isSameAnnotation = viewAnnotation != null && viewAnnotation.objectNumber == annotation.objectNumber
            if (!isSameAnnotation && annotationView.annotation !== annotation) {
                continue
            }
            refreshSelectedAnnotationView(annotationView)
        }
    }

    fun refreshSelectedAnnotationViews() {
        val annotationViews = selectedAnnotationViews
        for (annotationView in annotationViews) {
            refreshSelectedAnnotationView(annotationView)
        }
    }

    /**
     * The view's stored page rect is compared with the annotation's bounding box. If they match,
     * only the content is refreshed. If they differ, the presenter also refreshes so handles
     * follow the new bounds. In both cases the view's bounding box is left alone while isTouching
     * is set, so a gesture in progress keeps the current layout.
     */
    private fun refreshSelectedAnnotationView(annotationView: AnnotationView<*>) {
        val overlayLayoutParams = annotationView.asView().layoutParams as OverlayLayoutParams
        val affectedAnnotation = annotationView.annotation ?: return
        val boundingBox = overlayLayoutParams.pageRect.getPageRect()
        if (boundingBox == affectedAnnotation.boundingBox) {
            if (!isTouching) {
                annotationView.refreshBoundingBox()
            }
            annotationView.refresh()
        } else {
            if (!isTouching) {
                annotationView.refreshBoundingBox()
            }
            selectionPresenter.refresh()
            annotationView.refresh()
        }
    }

    /**
     * Temporarily returns the AnnotationViews of any selected Annotations to the page.
     *
     * This can be used when an overlying view is needed to display some modal dialogue,
     * or similar, and prevents the use of re-ordering our PageLayout views.
     */
    fun returnSelectedAnnotationViewsTemporarily() {
        // Timeline with the constants: the layout fades out over 300 ms while the annotation is
        // drawn by the page again; after 700 ms it fades back in over 300 ms; then doFinally
        // disables page rendering and extracts the view again if a selection still exists. The
        // whole sequence takes about 1000 ms, and any earlier run is cancelled first.
        disposeTemporaryAnnotationHideDisposable()

        if (!hasSelection) {
            // If nothing is selected, then there are no views to return to the page.
            return
        }

        val annotationRenderingCoordinator = pageLayout.annotationRenderingCoordinator

        val disposable = Completable.fromAction {
            // Currently there can be only one overlay created for an annotation so we consider only single annotation.
            val selectedAnnotation = getSelectedAnnotations().first()
            val annotationView = annotationRenderingCoordinator.createAnnotationView(selectedAnnotation)
            annotationRenderingCoordinator.enableRenderingForAnnotations(listOf(selectedAnnotation)) {
                annotationRenderingCoordinator.returnAnnotationViewsToPage(listOf(annotationView), false)
            }
        }.doOnSubscribe {
            // Animate out the selection view.
            getSelectionView().alpha = SELECTION_VIEW_VISIBLE_ALPHA
            ViewCompat.animate(getSelectionView()).alpha(SELECTION_VIEW_INVISIBLE_ALPHA).setDuration(Z_INDEX_REVEAL_ANIMATION_DURATION_MS)
        }.delay(Z_INDEX_REVEAL_DURATION_MS - Z_INDEX_REVEAL_ANIMATION_DURATION_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .andThen(
                Completable.fromAction {
                    // Start with no selection view and animate it in again.
                    selectionView.alpha = SELECTION_VIEW_INVISIBLE_ALPHA
                    ViewCompat.animate(selectionView).alpha(SELECTION_VIEW_VISIBLE_ALPHA).setDuration(Z_INDEX_REVEAL_ANIMATION_DURATION_MS)
                }
            )
            .delay(Z_INDEX_REVEAL_ANIMATION_DURATION_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .doFinally {
                // Move the annotation back into the selection layout.
                val selectedAnnotation = getSelectedAnnotations()[0]
                annotationRenderingCoordinator.disableRenderingForAnnotations(listOf(selectedAnnotation)) {
                    if (hasSelection) {
                        extractAnnotationIntoView(selectedAnnotation)
                    }
                }
            }
            .subscribe()
        // Stored so that a later call or clearSelection can cancel it, and added to the composite
        // so recycle disposes it.
        temporaryAnnotationHideDisposable = disposable
        pageEditorSubscriptions.add(disposable)
    }

    /**
     * Disposing triggers the sequence's doFinally step; the field is then cleared so it is not
     * disposed twice.
     */
    private fun disposeTemporaryAnnotationHideDisposable() {
        if (temporaryAnnotationHideDisposable != null) {
            temporaryAnnotationHideDisposable!!.dispose()
            temporaryAnnotationHideDisposable = null
        }
    }

    /**
     * The undo listener is removed first so no undo change reselects during teardown. The layout
     * is then removed at once with deselection notices, the render flag is reset and all
     * subscriptions are disposed.
     */
    override fun recycle() {
        unregisterUndoHistoryListener()
        this.clearSelection(true, false, true)
        initialPageRendered = false
        pageEditorSubscriptions.dispose()
    }

    /**
     * Syncs each selected free text annotation to its native annotation as text changes. Other
     * selected types are skipped.
     */
    override fun onTextChange(text: String) {
        for (annotation in getSelectedAnnotations()) {
            if (annotation is FreeTextAnnotation) {
                annotation.internal?.syncPropertiesToNativeAnnotation()
            }
        }
    }

    /**
     * Deferred to the next animation frame. The selection is checked again then, so a scroll
     * request that outlives the selection does nothing.
     */
    override fun onScrollTo(pdfRect: RectF) {
        ViewCompat.postOnAnimation(pageLayout) {
            if (hasSelection) {
                pageLayout.ensurePDFRectVisible(pdfRect, true)
            }
        }
    }

    /**
     * This editor does not veto selections. Vetoes come from listeners through the dispatcher in
     * setSelectedAnnotations.
     */
    override fun onPrepareAnnotationSelection(
        controller: AnnotationSelectionController,
        annotation: Annotation,
        selectedForEditing: Boolean
    ): Boolean {
        return true
    }

    /**
     * Turns gestures into selection actions. It also owns the per-gesture recorder and the delayed
     * magnifier, both of which endTouch and onUp reset.
     */
    inner class PageEditorGestureReceiver : SimpleGestureReceiver() {

        /**
         * Set in onDown from a hit test that includes all touched annotations, and used to decide
         * interest in taps, long presses and scrolls.
         */
        private var downEventOnAnnotation = false
        /**
         * One recorder per drag, created on the first scroll-interest check that finds an edit
         * mode.
         */
        private var recorder: AnnotationPropertyEditRecorder? = null
        /**
         * Posts the delayed magnifier display on the main thread. endTouch removes the pending
         * runnable.
         */
        private val delayHandler = Handler(Looper.getMainLooper())
        private var showMagnifierRunnable: Runnable? = null
        private val showMagnifierDelay = 100L

        /**
         * Without a selection or a down on an annotation, taps go to other receivers.
         */
        override fun isInterestedInTap(ev: MotionEvent): Boolean {
            return hasSelection || downEventOnAnnotation
        }

        /**
         * Outside multi-selection, a tap inside the current selection enters writing mode or
         * transform mode. In multi-selection a tap toggles the touched annotation, or clears the
         * selection on empty space. Otherwise the old selection is cleared and the tapped
         * annotation is opened in the editor (for notes that cannot be edited) or selected.
         */
        override fun onTap(ev: MotionEvent): Boolean {
            var consumed = false
            val annotation = getTouchedAnnotationWithPriority(ev)

            if (annotation != null && !isMultiSelectionModeActive) {
                // Tap on the selection.
                if (hasSelection && selectionView.isInView(ev)) {
                    selectionEditMode = null
                    // Tap inside the selection - enter transform mode.
                    // And if we are already editing it - enter writing mode if available.
                    if (!selectionPresenter.tryEnterWritingMode()) {
                        selectionView.onSelectionTapped()
                    }

                    return true
                }
            } else if (isMultiSelectionModeActive) {

                if (annotation != null) {
                    if (selectedAnnotations.contains(annotation)) {
                        removeAnnotationFromSelection(annotation)
                    } else {
                        val selection = mutableListOf<Annotation>()
                        selection.add(annotation)
                        selection.addAll(selectedAnnotations)

                        setSelectedAnnotations(selection)
                    }
                } else {
                    clearSelection(true, true)
                }

                return true
            }

            // Close previous selection, marking it as re-selecting if an editable annotation was tapped.
            val isReselectingAnnotation = annotation != null && isEditable(annotation)
            // Marked as a reselection only when the tapped annotation is editable, so deselection
            // listeners know a new selection follows.
            val selectionCleared = clearSelection(true, isReselectingAnnotation)

            // A note that is not editable, or any note without the annotation editing license
            // feature, opens in the annotation editor instead of being selected.
            if (annotation != null && annotation.type == AnnotationType.NOTE && (
                !isEditable(annotation) ||
                    !Modules.getFeatures().hasLicenseFeature(NativeLicenseFeatures.ANNOTATION_EDITING)
                )
            ) {
                val pdfPoint = PointF(ev.x, ev.y)
                TransformationUtils.convertViewPointToPdfPoint(pdfPoint, pageLayout.getPdfToViewTransformation(null))

                // If the annotation is a note edit it in the annotation editor.
                annotationEditorController.showAnnotationEditor(annotation, true)
                return true
            }

            // If we tapped an editable annotation select it.
            if (annotation != null) {
                // A tap on an editable annotation is consumed even if the feature configuration
                // stops it from being selected.
                consumed = if (isEditable(annotation)) {
                    if (canBeSelected(annotation)) {
                        setSelectedAnnotations(annotation)
                    }
                    true
                } else {
                    false
                }
            } else {
                // A tap on empty space is consumed only if it actually cleared a selection.
                consumed = selectionCleared
            }

            return consumed
        }

        override fun isInterestedInDoubleTap(ev: MotionEvent): Boolean {
            // Only a single selected view inside the layout is of interest, so double taps on
            // multi-selections pass through.
            if (hasSelection && selectionView.isInView(ev) && selectionView.childCount == 1) {
                return true
            }
            return false
        }

        override fun onDoubleTap(ev: MotionEvent): Boolean {
            if (hasSelection && selectionView.isInView(ev) && selectionView.childCount == 1) {
                val selectedAnnotationView = selectionView.getSelectedAnnotationView(0)
                // Writing mode is tried first. Only if it is unavailable does an icon view open
                // the editor for its annotation, and only then is the double tap consumed.
                if (!selectionPresenter.tryEnterWritingMode() && selectedAnnotationView is IconAnnotationView) {
                    selectedAnnotationView.annotation?.let {
                        // Open the annotation editor.
                        annotationEditorController.showAnnotationEditor(it, false)
                    }
                    return true
                }
            }
            return false
        }

        override fun isInterestedInLongPress(ev: MotionEvent): Boolean {
            // && binds tighter than ||, so a long press counts if the down hit an annotation, or
            // if multi-selection is active and the press hits the selection rectangle.
            return downEventOnAnnotation || isMultiSelectionModeActive && selectionView.isSelectionRectangleHit(ev)
        }

        /**
         * A long press on a selected annotation shows the popup toolbar. On another selectable
         * annotation, when writing mode is off, it selects that annotation and prepares a drag. On
         * empty space in multi-selection it shows the toolbar if the press hits the selection
         * rectangle.
         */
        override fun onLongPress(ev: MotionEvent): Boolean {
            val annotation = annotationHitDetector.getTouchedAnnotation(ev, pdfToViewMatrix, false)

            val selection = selectedAnnotations.size

            if (annotation != null) {
                if (isAnnotationSelected(annotation)) {
                    // The annotation is already selected, show the popup toolbar for the selection.
                    showPopupToolbarForSelection(ev)
                } else if (canBeSelected(annotation) &&
                    !selectionPresenter.isWritingModeActive &&
                    isAnnotationExtractableToSelectionLayout(annotation)
                ) {
                    // The old selection is cleared as a reselection before the long-pressed
                    // annotation is selected.
                    clearSelection(true, true)
                    setSelectedAnnotations(annotation)

                    // Stops parent views from taking the following moves, which dispatchTouchEvent
                    // then applies as a drag.
                    pageLayout.requestDisallowInterceptTouchEvent(true)
                    if (selectionPresenter.isDraggingEnabled && !selectionPresenter.isSelectionLocked) {
                        // Set only when dragging is allowed and the selection is not locked.
                        // finishSelecting and dispatchTouchEvent pick this mode up.
                        selectionEditMode = EditMode.drag()
                    }
                }
            } else {
                if (isMultiSelectionModeActive && selectionView.isSelectionRectangleHit(ev)) {
                    showPopupToolbarForSelection(ev)
                }
            }

            // Consumed only for annotations whose types get selection views, whether they were
            // selected or only showed the toolbar.
            return annotation != null && isAnnotationExtractableToSelectionLayout(annotation)
        }

        /**
         * The start point is converted to PDF space so the rectangle stays tied to the page across
         * zoom changes.
         */
        private fun startRectangleSelectionMode(e1: MotionEvent) {
            if (isInRectangleSelectionMode) {
                // Nothing to do.
                return
            }

            val pdfPoint = PointF(e1.x, e1.y)
            TransformationUtils.convertViewPointToPdfPoint(pdfPoint, pdfToViewMatrix)

            selectionPresenter.startRectangleSelectionMode(pdfPoint, themeConfiguration)
            // The presenter enters rectangle mode before the old selection is cleared as a
            // reselection.
            clearSelection(true, true)
        }

        /**
         * The matrix is refreshed before the hit test, so both this test and later conversions in
         * the gesture use the current transformation.
         */
        override fun onDown(downEvent: MotionEvent) {
            isTouching = true
            pageLayout.getPdfToViewTransformation(pdfToViewMatrix)
            val annotation = annotationHitDetector.getTouchedAnnotation(downEvent, pdfToViewMatrix, true)
            downEventOnAnnotation = annotation != null
            if (annotation != null) {
                if (annotation.type.isBaseLineAnnotation) {
                    selectionPresenter.showAngularHelperLines()
                }
                handleMeasurementMagnifierVisibility(downEvent)
            }
        }

        /**
         * Rectangle selection keeps the scroll. Otherwise a touch on an edit handle or on the
         * selection starts an edit mode, a recorder and an initial zero-delta edit. Outside
         * multi-selection, scrolls that start away from an annotation are declined so the page can
         * scroll.
         */
        override fun isInterestedInScroll(downEvent: MotionEvent): Boolean {
            if (isInRectangleSelectionMode) {
                return true
            }

            // Resets any mode left over from a previous gesture, such as a long-press drag, before
            // checking this touch.
            selectionEditMode = null
            var editMode: EditMode? = null
            if (hasSelection) {
                editMode = selectionPresenter.getEditModeFromTouch(downEvent)
            }

            if (editMode != null) {
                selectionEditMode = editMode
                createRecorder()
                selectionPresenter.editAnnotationWithMotionEventOrMoveDelta(editMode, downEvent, 0f, 0f)
                pageLayout.requestDisallowInterceptTouchEvent(true)
            } else if (!isMultiSelectionModeActive &&
                (!downEventOnAnnotation || annotationHitDetector.getTouchedAnnotation(downEvent, pdfToViewMatrix, false) == null)
            ) {
                return false
            }

            return true
        }

        /**
         * Starts rectangle selection on the first multi-selection scroll without an edit mode,
         * then stretches the rectangle or applies the edit delta.
         */
        override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            var consumed = false
            val editMode: EditMode? = selectionEditMode

            if (editMode == null && isMultiSelectionModeActive && !isInRectangleSelectionMode) {
                startRectangleSelectionMode(e1)
            }

            if (isInRectangleSelectionMode) {
                // Expand or shrink the selection rectangle.
                val pdfPoint = PointF(e2.x, e2.y)

                TransformationUtils.convertViewPointToPdfPoint(pdfPoint, pdfToViewMatrix)
                selectionPresenter.stretchRectangleSelectionTo(pdfPoint)
                consumed = true
            } else if (editMode != null) {
                // Makes dispatchTouchEvent ignore raw moves for the rest of this touch, so the
                // annotation is not moved twice.
                isAnnotationMovingOnScroll = true
                // Edit the current annotation.
                val dX = -TransformationUtils.convertViewSizeToPdfSize(distanceX, pdfToViewMatrix)
                val dY = TransformationUtils.convertViewSizeToPdfSize(distanceY, pdfToViewMatrix)

                selectionPresenter.editAnnotationWithMotionEventOrMoveDelta(editMode, e2, dX, dY)

                if (downEventOnAnnotation) {
                    // Move the magnifier and update the measurement popup text while a measurement is edited.
                    val magnifierManager = pageLayout.parentView.magnifierManager
                    // The magnifier follows the finger only when
                    // handleMeasurementMagnifierVisibility already made it visible, and the label
                    // is shown only for a single selection.
                    if (magnifierManager != null && magnifierManager.isMagnifierVisible) {
                        val magnifierShowPosition = getMagnifierShowPosition(e2.x, e2.y, magnifierManager)
                        magnifierManager.show(magnifierShowPosition.first, magnifierShowPosition.second)
                        val selectedAnnotations = getSelectedAnnotations()
                        if (selectedAnnotations.size == 1) {
                            val measurementInfo = selectedAnnotations[0].measurementInfo
                            measurementInfo?.label?.let { measurementLabel ->
                                pageLayout.parentView.showMeasurementPopupText(measurementLabel)
                            }
                        }
                    }
                }

                consumed = true
            }

            return consumed
        }

        /**
         * Resets the scroll flag, rectangle mode, guides, the pending magnifier, the magnifier
         * itself, the measurement text and the touched handle. It then writes the edits back to
         * the annotations.
         */
        private fun endTouch() {
            isAnnotationMovingOnScroll = false
            finishRectangleSelectionMode()
            isTouching = false
            selectionPresenter.hideGuides()
            if (showMagnifierRunnable != null) {
                delayHandler.removeCallbacks(showMagnifierRunnable!!)
            }
            val magnifierManager = pageLayout.parentView.magnifierManager
            magnifierManager?.dismiss()
            pageLayout.parentView.hideMeasurementTextPopup()
            // A fresh handle clears the one recorded in handleMeasurementMagnifierVisibility
            // before the handle is shown again.
            selectionPresenter.touchedHandle = EditModeHandle()
            selectionPresenter.hideTouchedHandle(false)
            updateEditedAnnotations()
        }

        private fun finishRectangleSelectionMode() {
            if (!isInRectangleSelectionMode) {
                // Nothing to do.
                return
            }

            selectionPresenter.finishRectangleSelectionMode()
        }

        /**
         * The recorder stops after endTouch has written the edits back, so the recorded edit
         * includes them.
         */
        override fun onUp(upEvent: MotionEvent) {
            endTouch()
            stopRecording()
        }

        /**
         * A cancel ends the touch and stops the recorder, just like an up.
         */
        override fun onCancel(cancelEvent: MotionEvent) {
            // Same teardown as onUp.
            endTouch()
            stopRecording()
        }

        /**
         * Parents are kept from intercepting only when the down lands on an edit handle or area of
         * the current selection.
         */
        override fun isDisallowInterceptGesture(downEvent: MotionEvent): Boolean {
            return hasSelection && selectionPresenter.getEditModeFromTouch(downEvent) != null
        }

        /**
         * The whole group of the annotation is removed from the selection, or just the annotation
         * itself when the detector returns no group.
         */
        private fun removeAnnotationFromSelection(annotation: Annotation) {
            val allMembersOfGroup = annotationHitDetector.getAllMembersOfGroup(annotation) ?: listOf(annotation)
            setSelectedAnnotations(selectedAnnotations - allMembersOfGroup)
        }

        /**
         * Nothing is shown when the annotation popup toolbar is disabled in the configuration.
         */
        private fun showPopupToolbarForSelection(ev: MotionEvent) {
            if (configuration.isAnnotationPopupToolbarEnabled) {
                showPopupToolbar(getSelectionPopToolbarForAnnotations(selectedAnnotations), ev)
            }
        }

        /**
         * Any active toolbar is dismissed first. The toolbar is then placed at the touch point
         * converted to PDF coordinates on this page.
         */
        private fun showPopupToolbar(toolbar: PopupToolbar?, event: MotionEvent) {
            documentView.dismissActivePopupToolbar()
            toolbar?.let {
                val pdfPoint = PointF(event.x, event.y)
                TransformationUtils.convertViewPointToPdfPoint(pdfPoint, pdfToViewMatrix)

                documentView?.showPopupToolbar(it, pageLayout.state.pageIndex, pdfPoint.x, pdfPoint.y)
            }
        }

        /**
         * Builds the popup toolbar for the given selection.
         *
         * @param selectedAnnotations The selected annotations.
         * @return The popup toolbar to show for the selection.
         */
        private fun getSelectionPopToolbarForAnnotations(selectedAnnotations: List<Annotation>): PopupToolbar? {
            // Returns null when the document view cannot create a toolbar. Each item is added only
            // if its action is allowed for the current selection, so the menu may end up empty.
            val toolbar = documentView.createNewPopupToolbar() ?: return null

            val menuItems = ArrayList<PopupToolbarMenuItem>()

            // Add a copy option if the annotation is allowed to be copied.
            if (documentView.annotationEditingHandler.isCopyEnabled(this@PageEditor.selectedAnnotations)) {
                menuItems.add(PopupToolbarMenuItem(R.id.pspdf__annotation_editing_toolbar_item_copy, R.string.pspdf__copy))
            }

            // Add a delete option if the annotation is allowed to be deleted.
            if (documentView.annotationEditingHandler.isDeleteEnabled(this@PageEditor.selectedAnnotations)) {
                menuItems.add(PopupToolbarMenuItem(R.id.pspdf__annotation_editing_toolbar_item_delete, R.string.pspdf__delete))
            }
            if (canUngroup(selectedAnnotations)) {
                menuItems.add(PopupToolbarMenuItem(R.id.pspdf__annotation_editing_toolbar_item_ungroup, R.string.pspdf__ungroup))
            }
            if (canGroup(selectedAnnotations)) {
                menuItems.add(PopupToolbarMenuItem(R.id.pspdf__annotation_editing_toolbar_item_group, R.string.pspdf__group))
            }
            // Offer switching to annotation editing mode when we're not already in it and editing is possible.
            if (documentView.interactionMode != DocumentView.InteractionMode.ANNOTATION_EDITING &&
                this@PageEditor.selectedAnnotations.isNotEmpty() && Modules.getFeatures().canEditAnnotationsAndIsEnabled(configuration)
            ) {
                menuItems.add(
                    PopupToolbarMenuItem(R.id.pspdf__annotation_editing_toolbar_item_edit, R.string.pspdf__edit)
                )
            }
            if (!documentView.isAnnotationMultiSelectionActive &&
                Modules.getFeatures().canUseAnnotationTool(configuration, AnnotationTool.ANNOTATION_MULTI_SELECTION)
            ) {
                menuItems.add(
                    PopupToolbarMenuItem(R.id.pspdf__annotation_editing_toolbar_item_select_objects, R.string.pspdf__select_more)
                )
            }

            toolbar.setMenuItems(menuItems)
            // Each click dismisses the toolbar first and then runs the action on the live
            // selection. It returns true for every item id, known or not.
            toolbar.setOnPopupToolbarItemClickedListener { item ->
                documentView.dismissActivePopupToolbar()

                when (item.id) {
                    R.id.pspdf__annotation_editing_toolbar_item_copy -> {
                        copySelectedAnnotations()
                    }
                    R.id.pspdf__annotation_editing_toolbar_item_delete -> {
                        deleteSelectedAnnotations()
                    }
                    R.id.pspdf__annotation_editing_toolbar_item_edit -> {
                        // Editing mode is entered only when something is still selected when the
                        // item is clicked.
                        this@PageEditor.selectedAnnotations.firstOrNull()?.let {
                            documentView.enterAnnotationEditingMode(this@PageEditor.selectedAnnotations)
                        }
                    }
                    R.id.pspdf__annotation_editing_toolbar_item_group -> {
                        groupSelectedAnnotations()
                    }
                    R.id.pspdf__annotation_editing_toolbar_item_ungroup -> {
                        ungroupSelectedAnnotations()
                    }
                    R.id.pspdf__annotation_editing_toolbar_item_select_objects -> {
                        documentView.enterAnnotationCreationMode(AnnotationTool.ANNOTATION_MULTI_SELECTION)
                    }
                }

                true
            }

            return toolbar
        }

        /**
         * The non-short-circuit or runs both steps even if the first already reports a change;
         * rendering is refreshed if either reports one.
         */
        private fun updateEditedAnnotations() {
            if (getSelectionView().applyChangesToAnnotations() or getSelectionView().prepareSelectedAnnotationsForSave()) {
                pageLayout.annotationRenderingCoordinator.refreshRenderingForAnnotations(selectedAnnotations, false, null)
            }
        }

        /**
         * Shows the magnifier only when the touch hits a scale or edit handle of a single selected
         * measurement annotation that is not a circle. The handle is recorded as touched in all
         * cases where an edit mode is found.
         */
        private fun handleMeasurementMagnifierVisibility(event: MotionEvent) {
            val magnifierManager = pageLayout.parentView.magnifierManager ?: return
            val editMode = getSelectionPresenter().getEditModeFromTouch(event) ?: return
            getSelectionPresenter().touchedHandle = editMode.editModeHandle
            if (!editMode.isScaleOrEditHandleSet()) {
                return // Nothing to do.
            }
            val selectedAnnotations = getSelectedAnnotations()
            if (selectedAnnotations.size != 1) {
                return
            }
            val annotation = selectedAnnotations.first()
            if (!annotation.isMeasurement || annotation.type == AnnotationType.CIRCLE) {
                return
            }
            val magnifierShowPosition = getMagnifierShowPosition(event.x, event.y, magnifierManager)
            // The zoom is set now and the display is delayed by showMagnifierDelay (100 ms). A
            // touch that ends sooner cancels it in endTouch.
            magnifierManager.setZoom(2f)
            showMagnifierRunnable = Runnable {
                magnifierManager.show(magnifierShowPosition.first, magnifierShowPosition.second)
            }

            delayHandler.postDelayed(showMagnifierRunnable!!, showMagnifierDelay)
            getSelectionPresenter().hideTouchedHandle(true)
            annotation.measurementInfo?.let { measurementInfo ->
                measurementInfo.label?.let { measurementLabel ->
                    pageLayout.parentView.showMeasurementPopupText(measurementLabel)
                }
            }
        }

        /**
         * Converts a page-local touch point into the magnifier view's coordinates through window
         * positions. Example: page at window y 200, magnifier view at window y 100, touch y 50
         * gives 50 + 200 − 100 = 150.
         */
        private fun getMagnifierShowPosition(ev1: Float, ev2: Float, magnifierManager: MagnifierManager): Pair<Float, Float> {
            val originRef = IntArray(2)
            pageLayout.getLocationInWindow(originRef)

            val magnifierCoordinates = IntArray(2)
            magnifierManager.view.getLocationInWindow(magnifierCoordinates)

            val x = ev1 + originRef[0] - magnifierCoordinates[0]
            val y = ev2 + originRef[1] - magnifierCoordinates[1]
            return Pair(x, y)
        }

        /**
         * Only one recorder exists per gesture. Later calls before stopRecording keep the first
         * recorder, which captures the selection as it was when the gesture started.
         */
        private fun createRecorder() {
            if (recorder != null) {
                return
            }

            recorder = AnnotationPropertyEditRecorder.forAnnotations(getSelectedAnnotations(), onEditRecordedListener)
            recorder!!.startRecording()
        }

        /**
         * Safe to call when no recorder exists. Clearing the field lets the next gesture create a
         * new one.
         */
        private fun stopRecording() {
            recorder?.stopRecording()
            recorder = null
        }
    }

    /**
     * Uses the editable types set in setDocument.
     */
    private fun isEditable(annotation: Annotation): Boolean {
        return annotationHitDetector.isEditable(annotation)
    }

    /**
     * Asks the detector whether the annotation is rendered on the page; unrendered annotations are
     * not selected.
     */
    private fun isRendered(annotation: Annotation): Boolean {
        return annotationHitDetector.isRendered(annotation)
    }

    /**
     * Read from the presenter, which switches it in startRectangleSelectionMode and
     * finishRectangleSelectionMode.
     */
    private val isInRectangleSelectionMode: Boolean
        get() = selectionPresenter.isInRectangleSelectionMode

    /**
     * Owned by the document view, so every page editor sees the same multi-selection state.
     */
    private val isMultiSelectionModeActive: Boolean
        get() = documentView.isAnnotationMultiSelectionActive

    override fun onUndoHistoryChanged(undoManager: UndoManager) {
        // If only part of a group is selected after an undo or redo, select the remaining members of the group as well.
        if (selectedAnnotations.isNotEmpty() && selectedAnnotations.any {
                isPartOfGroup(
                    it
                )
            }
        ) {
            // Example: A and B of group g are selected, and an undo restores C to g. C is then
            // missing from the selection, gets collected here, and the selection becomes {A, B,
            // C}.
            val groups = groups(selectedAnnotations)

            val newSelection = HashSet<Annotation>()

            groups.forEach { groupIdentifier ->
                annotationHitDetector.getAllMembersOfGroup(groupIdentifier)?.let {
                    newSelection.addAll(it.filter { annotation -> !selectedAnnotations.contains(annotation) })
                }
            }

            if (newSelection.isNotEmpty()) {
                // The result is a set, so duplicates are dropped. setSelectedAnnotations then
                // clears and rebuilds the selection with the full group.
                setSelectedAnnotations(newSelection + selectedAnnotations)
            }
        }
    }

    /**
     * Does nothing unless the edit recorder listener is an UndoManager, which is the same
     * condition registration uses.
     */
    private fun unregisterUndoHistoryListener() {
        (onEditRecordedListener as? UndoManager)?.removeOnUndoHistoryChangeListener(this)
    }

    /**
     * Registers only when the edit recorder listener is also an UndoManager. Otherwise undo
     * changes do not widen group selections.
     */
    private fun registerUndoHistoryListener() {
        (onEditRecordedListener as? UndoManager)?.addOnUndoHistoryChangeListener(this)
    }

    companion object {
        private const val LOG_TAG = "PSPDF.PageEditor"
        /**
         * Total length of the temporary reveal. With the 300 ms animation, the hidden phase
         * between fades lasts 1000 − 300 = 700 ms.
         */
        private const val Z_INDEX_REVEAL_DURATION_MS: Long = 1000

        private const val Z_INDEX_REVEAL_ANIMATION_DURATION_MS: Long = 300
        private const val SELECTION_VIEW_VISIBLE_ALPHA = 1f
        private const val SELECTION_VIEW_INVISIBLE_ALPHA = 0f

        /**
         * Used by setDocument when editing is allowed but the configuration lists no editable
         * types.
         */
        private val DEFAULT_EDITABLE_ANNOTATION_TYPES: EnumSet<AnnotationType> = EnumSet.of(
            AnnotationType.INK,
            AnnotationType.FREETEXT,
            AnnotationType.NOTE,
            AnnotationType.HIGHLIGHT,
            AnnotationType.SQUIGGLY,
            AnnotationType.STRIKEOUT,
            AnnotationType.UNDERLINE,
            AnnotationType.STAMP,
            AnnotationType.LINE,
            AnnotationType.SQUARE,
            AnnotationType.CIRCLE,
            AnnotationType.POLYGON,
            AnnotationType.POLYLINE,
            AnnotationType.FILE,
            AnnotationType.SOUND,
            AnnotationType.REDACT
        )

        // Annotation types whose views are extracted into the selection layout.
        private val ANNOTATION_TYPES_WITH_EXTRACTED_VIEWS: EnumSet<AnnotationType> = EnumSet.of(
            AnnotationType.INK,
            AnnotationType.FREETEXT,
            AnnotationType.NOTE,
            AnnotationType.FILE,
            AnnotationType.SOUND,
            AnnotationType.STAMP,
            AnnotationType.LINE,
            AnnotationType.SQUARE,
            AnnotationType.CIRCLE,
            AnnotationType.POLYGON,
            AnnotationType.POLYLINE,
            AnnotationType.HIGHLIGHT,
            AnnotationType.SQUIGGLY,
            AnnotationType.STRIKEOUT,
            AnnotationType.UNDERLINE,
            AnnotationType.REDACT
        )

        /**
         * Determines whether or not a given annotation type is considered 'extractable' by the PageEditor.
         * Other annotation types will have no view-based decoration, and as such this class should not handle
         * them directly.
         *
         * @param annotation The annotation to be evaluated.
         * @return true if this annotation is considered extractable.
         */
        @kotlin.jvm.JvmStatic
        fun isAnnotationExtractableToSelectionLayout(annotation: Annotation): Boolean {
            // This is a membership test on the type only; the annotation's state is not checked.
            return ANNOTATION_TYPES_WITH_EXTRACTED_VIEWS.contains(annotation.type)
        }
    }
}
