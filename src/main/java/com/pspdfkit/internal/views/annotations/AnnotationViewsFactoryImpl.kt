/*
 * Builds, reuses and tracks the views that show annotations over a page. createAnnotationView
 * picks a view type from the annotation type, whether the annotation has its own appearance stream
 * generator and the overlay render strategy, then takes the view from one of eight per-type
 * recyclers, binds the annotation and starts a background lookup that later sets whether the view
 * may take focus. recycleAnnotationView detaches a view and hands it back to its recycler, and
 * isAnnotationViewCompatibleWithAnnotationRenderStrategy tells whether an existing view still fits
 * the current strategy. Views of rendered types are kept in renderedAnnotationViews, and their
 * summed memory decides in canCreateViewForAnnotation whether more of them may be made.
 */
package com.pspdfkit.internal.views.annotations

import android.content.Context
import android.view.ViewGroup
import android.widget.EditText
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.FreeTextAnnotation
import com.pspdfkit.annotations.WidgetAnnotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.forms.FormType
import com.pspdfkit.forms.PushButtonFormElement
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.utilities.ListenerCollection
import com.pspdfkit.internal.utilities.PresentationUtils
import com.pspdfkit.internal.utilities.RxJavaUtils
import com.pspdfkit.internal.utilities.asInternalDocument
import com.pspdfkit.internal.utilities.recycler.Recycler
import com.pspdfkit.internal.views.page.helpers.OverlayModeUtils
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.annotations.AnnotationViewsListener
import com.pspdfkit.ui.rendering.AnnotationOverlayRenderStrategy
import io.reactivex.rxjava3.core.t_2
import java.util.concurrent.Callable
import l10.b_2
import l10.c_2
import q10.a_2
import y10.f_2

/**
 * Callers create views through createAnnotationView and return them through recycleAnnotationView,
 * so that the recyclers and renderedAnnotationViews stay in step.
 */
internal open class AnnotationViewsFactoryImpl(
    val context: Context,
    val pdfFragment: PdfFragment,
    val configuration: PdfConfiguration
) : AnnotationViewsFactory {

    /**
     * Holds the focus lookups started in createAnnotationView; onDestroyViews calls on it before
     * clearing the listeners.
     */
    private val uiContextDisposable = b_2()

    /**
     * Consulted per annotation on every create and compatibility check, so a new strategy only
     * affects views made or checked after it is set.
     */
    private var annotationOverlayRenderStrategy: AnnotationOverlayRenderStrategy =
        DEFAULT_ANNOTATION_OVERLAY_RENDER_STRATEGY

    /**
     * One recycler per concrete view type, each capped at
     * MAX_NUMBER_OF_RECYCLED_ANNOTATION_VIEWS_PER_TYPE; createAnnotationView draws from them and
     * recycleAnnotationView fills them.
     */
    private val iconAnnotationViewRecycler = Recycler<IconAnnotationView>(MAX_NUMBER_OF_RECYCLED_ANNOTATION_VIEWS_PER_TYPE)
    private val soundAnnotationViewRecycler =
        Recycler<SoundAnnotationView>(MAX_NUMBER_OF_RECYCLED_ANNOTATION_VIEWS_PER_TYPE)
    private val markupAnnotationViewRecycler =
        Recycler<RenderedMarkupAnnotationView>(MAX_NUMBER_OF_RECYCLED_ANNOTATION_VIEWS_PER_TYPE)
    private val renderedAnnotationViewRecycler =
        Recycler<RenderedAnnotationView>(MAX_NUMBER_OF_RECYCLED_ANNOTATION_VIEWS_PER_TYPE)
    private val freeTextAnnotationViewRecycler =
        Recycler<ScalableFreeTextAnnotationView>(MAX_NUMBER_OF_RECYCLED_ANNOTATION_VIEWS_PER_TYPE)
    private val freeTextCalloutViewRecycler =
        Recycler<FreeTextCalloutAnnotationView>(MAX_NUMBER_OF_RECYCLED_ANNOTATION_VIEWS_PER_TYPE)
    private val shapeAnnotationViewRecycler =
        Recycler<ShapeAnnotationView>(MAX_NUMBER_OF_RECYCLED_ANNOTATION_VIEWS_PER_TYPE)
    private val renderedRedactionAnnotationViewRecycler =
        Recycler<RenderedRedactionAnnotationView>(MAX_NUMBER_OF_RECYCLED_ANNOTATION_VIEWS_PER_TYPE)

    /**
     * Only views for which isRenderedAnnotationView is true are listed: they are added on creation
     * and removed on recycling, and they feed overlayViewsMemoryUsage.
     */
    val renderedAnnotationViews = mutableListOf<AnnotationView<*>>()

    private val listeners = ListenerCollection<AnnotationViewsListener>()

    /**
     * Delegates to whichever strategy is currently set, which by default answers
     * PLATFORM_RENDERING for every annotation.
     */
    private fun getOverlayRenderStrategy(annotation: Annotation): AnnotationOverlayRenderStrategy.Strategy =
        annotationOverlayRenderStrategy.getOverlayRenderStrategy(annotation)

    /**
     * Recomputed on each read by summing every listed view, so its cost grows with the number of
     * rendered views alive; an empty list gives 0.
     */
    private val overlayViewsMemoryUsage: Int
        get() {
            var overlayViewsMemoryUsage = 0
            for (renderedAnnotationView in renderedAnnotationViews) {
                overlayViewsMemoryUsage += renderedAnnotationView.approximateMemoryUsage
            }
            return overlayViewsMemoryUsage
        }

    override fun addAnnotationViewsListener(listener: AnnotationViewsListener) {
        listeners.add(listener)
    }

    /**
     * Annotations that need no rendered view bypass the memory limit. For the rest, a sum of 12
     * against a limit of 10 returns false, while 8 returns true; the sum is checked before the new
     * view is added, so it may end up above the limit.
     */
    override fun canCreateViewForAnnotation(annotation: Annotation): Boolean {
        return if (!hasRenderedAnnotationView(annotation)) {
            true
        } else {
            overlayViewsMemoryUsage < Modules.getRenderingPolicy().overlayViewsMemoryLimit
        }
    }

    /**
     * A missing form element gives false; a push button needs an action; a signature field is
     * never focusable; any other form type is.
     */
    private fun isFocusableWidgetAnnotation(widget: WidgetAnnotation): Boolean {
        val formElement = widget.formElement
        return if (formElement == null) {
            false
        } else if (formElement.type === FormType.PUSHBUTTON) {
            (formElement as PushButtonFormElement).action != null
        } else {
            formElement.type !== FormType.SIGNATURE
        }
    }

    /**
     * Uses the strategy currently set for this annotation; subclasses cannot override this entry
     * point, only the two-argument overload.
     */
    final override fun createAnnotationView(annotation: Annotation): AnnotationView<*> {
        return createAnnotationView(annotation, getOverlayRenderStrategy(annotation))
    }

    /**
     * Returns whether the passed in annotation view is compatible with the set annotation render strategy.
     *
     * @param annotationView annotation view to check.
     * @return true, if the passed in annotation view is compatible with the set annotation render strategy.
     */
    override fun isAnnotationViewCompatibleWithAnnotationRenderStrategy(annotationView: AnnotationView<*>): Boolean {
        // A view with no bound annotation is never compatible.
        val annotation = annotationView.annotation ?: return false
        val overlayRenderStrategy = getOverlayRenderStrategy(annotation)
        // Markup and redaction views are accepted whatever the strategy, and any type not listed
        // accepts any view.
        return when (annotation.type) {
            AnnotationType.HIGHLIGHT, AnnotationType.UNDERLINE, AnnotationType.STRIKEOUT, AnnotationType.SQUIGGLY -> annotationView is RenderedMarkupAnnotationView
            // Under AP_STREAM_RENDERING a free text annotation must be shown by a rendered view,
            // otherwise by a scalable free text view, mirroring the two branches of
            // createAnnotationView.
            AnnotationType.FREETEXT -> if (overlayRenderStrategy === AnnotationOverlayRenderStrategy.Strategy.AP_STREAM_RENDERING) {
                annotationView is RenderedAnnotationView
            } else {
                annotationView is ScalableFreeTextAnnotationView
            }
            AnnotationType.INK, AnnotationType.LINE, AnnotationType.CIRCLE, AnnotationType.SQUARE, AnnotationType.POLYLINE, AnnotationType.POLYGON -> if (overlayRenderStrategy === AnnotationOverlayRenderStrategy.Strategy.AP_STREAM_RENDERING) {
                annotationView is RenderedAnnotationView
            } else {
                annotationView is ShapeAnnotationView
            }
            AnnotationType.SOUND -> if (overlayRenderStrategy === AnnotationOverlayRenderStrategy.Strategy.AP_STREAM_RENDERING) {
                annotationView is RenderedAnnotationView
            } else {
                annotationView is SoundAnnotationView
            }
            AnnotationType.NOTE, AnnotationType.FILE -> if (overlayRenderStrategy === AnnotationOverlayRenderStrategy.Strategy.AP_STREAM_RENDERING) {
                annotationView is RenderedAnnotationView
            } else {
                annotationView is IconAnnotationView
            }
            AnnotationType.REDACT -> annotationView is RenderedRedactionAnnotationView
            else -> true
        }
    }

    /**
     * Only these two kinds count towards the overlay memory budget.
     */
    fun isRenderedAnnotationView(annotationView: AnnotationView<*>): Boolean {
        return annotationView is RenderedAnnotationView || annotationView is ShapeAnnotationView
    }

    override fun onDestroyViews() {
        uiContextDisposable.d()
        listeners.clear()
    }

    /**
     * The view is detached from its parent first: an Android view that still has a parent cannot
     * be added to another one when it is reused.
     */
    override fun recycleAnnotationView(annotationView: AnnotationView<*>) {
        val annotationViewAsView = annotationView.asView()
        val parent = annotationViewAsView.parent as ViewGroup?
        parent?.removeView(annotationViewAsView)
        // Because when takes the first matching branch, a view that matches several of these types
        // goes to the earliest listed recycler; a view matching none is only detached.
        when (annotationView) {
            is IconAnnotationView -> {
                iconAnnotationViewRecycler.recycle(annotationView)
            }
            is SoundAnnotationView -> {
                soundAnnotationViewRecycler.recycle(annotationView)
            }
            is FreeTextCalloutAnnotationView -> {
                freeTextCalloutViewRecycler.recycle(annotationView)
            }
            is ScalableFreeTextAnnotationView -> {
                freeTextAnnotationViewRecycler.recycle(annotationView)
            }
            is ShapeAnnotationView -> {
                shapeAnnotationViewRecycler.recycle(annotationView)
            }
            is RenderedMarkupAnnotationView -> {
                markupAnnotationViewRecycler.recycle(annotationView)
            }
            is RenderedRedactionAnnotationView -> {
                renderedRedactionAnnotationViewRecycler.recycle(annotationView)
            }
            is RenderedAnnotationView -> {
                renderedAnnotationViewRecycler.recycle(annotationView)
            }
        }
        // Views that were never listed need no removal, and removing an absent view leaves the
        // list unchanged.
        if (isRenderedAnnotationView(annotationView)) {
            renderedAnnotationViews.remove(annotationView)
        }
    }

    override fun removeAnnotationViewsListener(listener: AnnotationViewsListener) {
        listeners.remove(listener)
    }

    /**
     * Passing null resets to the default, platform rendering for all annotations.
     */
    override fun setAnnotationOverlayRenderStrategy(annotationOverlayRenderStrategy: AnnotationOverlayRenderStrategy?) {
        if (annotationOverlayRenderStrategy != null) {
            this.annotationOverlayRenderStrategy = annotationOverlayRenderStrategy
        } else {
            this.annotationOverlayRenderStrategy =
                DEFAULT_ANNOTATION_OVERLAY_RENDER_STRATEGY
        }
    }

    /**
     * Callers must have a document loaded on the fragment; otherwise an IllegalStateException is
     * thrown before any view is taken from a recycler.
     */
    override fun createAnnotationView(
        annotation: Annotation,
        annotationRenderStrategy: AnnotationOverlayRenderStrategy.Strategy
    ): AnnotationView<*> {
        val document = pdfFragment.getDocument()
            ?: throw IllegalStateException("Annotation view can be created only while document is loaded!")

        var annotationView: AnnotationView<*>? = null
        val annotationType = annotation.type

        // Dedicated views are only used for annotations without a custom appearance stream generator;
        // everything else falls back to a rendered annotation view below.
        if (annotation.appearanceStreamGenerator == null && annotationRenderStrategy === AnnotationOverlayRenderStrategy.Strategy.AP_STREAM_RENDERING) {
            // Under AP stream rendering only markup, sound and redaction types get a view here;
            // every other type falls through to the rendered view below.
            when (annotationType) {
                AnnotationType.HIGHLIGHT, AnnotationType.UNDERLINE, AnnotationType.STRIKEOUT, AnnotationType.SQUIGGLY -> {
                    annotationView =
                        markupAnnotationViewRecycler.get { RenderedMarkupAnnotationView(context, configuration, document) }
                }
                AnnotationType.SOUND -> {
                    annotationView = renderedAnnotationViewRecycler.get { RenderedAnnotationView(context, configuration, document) }
                }
                AnnotationType.REDACT -> annotationView = renderedRedactionAnnotationViewRecycler.get {
                    RenderedRedactionAnnotationView(
                        context,
                        configuration,
                        pdfFragment
                    )
                }
                else -> {
                }
            }
        } else if (annotation.appearanceStreamGenerator == null) {
            // Platform rendering gives shapes, free text, sound and icon types their own
            // interactive views, while markup and redaction use the same views as above.
            when (annotationType) {
                AnnotationType.SQUARE, AnnotationType.CIRCLE, AnnotationType.INK, AnnotationType.POLYGON, AnnotationType.POLYLINE, AnnotationType.LINE -> {
                    annotationView = shapeAnnotationViewRecycler.get {
                        ShapeAnnotationView(
                            context,
                            configuration,
                            pdfFragment.internal.viewCoordinator
                                .documentView
                        )
                    }
                }
                AnnotationType.FREETEXT -> {
                    // Relies on every FREETEXT annotation being a FreeTextAnnotation; the callout
                    // intent selects a separate view type and recycler.
                    val isFreeTextCallout =
                        (annotation as FreeTextAnnotation).intent === FreeTextAnnotation.FreeTextAnnotationIntent.FREE_TEXT_CALLOUT
                    val freeTextAnnotationView = if (isFreeTextCallout) {
                        freeTextCalloutViewRecycler.get {
                            FreeTextCalloutAnnotationView(
                                context, document,
                                configuration, pdfFragment.annotationConfiguration
                            )
                        }
                    } else {
                        freeTextAnnotationViewRecycler.get {
                            ScalableFreeTextAnnotationView(
                                context, document,
                                configuration, pdfFragment.annotationConfiguration
                            )
                        }
                    }
                    annotationView = freeTextAnnotationView
                    // Listeners hear of the edit text each time a free text view is handed out,
                    // reused or new, and before the annotation is set on it.
                    notifyEditTextViewCreated(annotation, freeTextAnnotationView.asFreeTextAnnotationView())
                }
                AnnotationType.HIGHLIGHT, AnnotationType.UNDERLINE, AnnotationType.STRIKEOUT, AnnotationType.SQUIGGLY -> {
                    annotationView =
                        markupAnnotationViewRecycler.get { RenderedMarkupAnnotationView(context, configuration, document) }
                }
                AnnotationType.SOUND -> {
                    annotationView = soundAnnotationViewRecycler.get { SoundAnnotationView(context, configuration) }
                }
                AnnotationType.FILE, AnnotationType.NOTE -> {
                    annotationView = iconAnnotationViewRecycler.get { IconAnnotationView(context, configuration) }
                }
                AnnotationType.REDACT -> annotationView =
                    renderedRedactionAnnotationViewRecycler.get {
                        RenderedRedactionAnnotationView(
                            context,
                            configuration,
                            pdfFragment
                        )
                    }
                else -> {
                }
            }
        }

        // Fallback for annotations with their own appearance stream generator, for unlisted types
        // and for AP stream types without a dedicated view; for example, a NOTE under
        // AP_STREAM_RENDERING ends up here.
        if (annotationView == null) {
            annotationView = renderedAnnotationViewRecycler.get { RenderedAnnotationView(context, configuration, document) }
        }

        val finalView: AnnotationView<*> = annotationView
        // The view is typed with a wildcard, so it must be cast to accept the annotation; each
        // branch above picks a view class that matches the annotation type.
        @Suppress("UNCHECKED_CAST")
        (finalView as AnnotationView<Annotation>).setAnnotation(annotation)

        // The subscription removes itself from the UI disposables once it has finished.
        lateinit var disposable: c_2
        // Focusability is not known when the view is returned: it is set only once the
        // shouldBeFocusable lookup completes, so callers must not rely on isFocusable right after
        // creation.
        disposable = f_2(shouldBeFocusable(document, annotation).l(k10.b_2.a())) {
            uiContextDisposable.b(disposable)
        }.n(
            { isFocusable: Boolean ->
                finalView.asView().isFocusable = isFocusable
            },
            a_2.e
        )
        // Tracking the subscription here lets onDestroyViews reach lookups that have not finished.
        RxJavaUtils.addTo(disposable, uiContextDisposable)

        // Rendered views are listed only after all set-up, so the memory sum covers only views
        // that were handed out.
        if (isRenderedAnnotationView(finalView)) {
            renderedAnnotationViews.add(finalView)
        }

        return finalView
    }

    private fun notifyEditTextViewCreated(annotation: Annotation, editText: EditText) {
        for (annotationViewsListener in listeners) {
            annotationViewsListener.onAnnotationEditTextViewCreated(annotation, editText)
        }
    }

    /**
     * The checks run on the document's metadata scheduler, not on the calling thread, and produce
     * one Boolean per call.
     */
    private fun shouldBeFocusable(document: PdfDocument, annotation: Annotation): t_2<Boolean> {
        return t_2.i(
            Callable {
                // A non-editable annotation is never focusable; the feature check is skipped in
                // that case because && short-circuits.
                val isEditable = PresentationUtils.isAnnotationEditable(annotation)
                val canEditAnnotation = isEditable && Modules.getFeatures().canEditAnnotation(configuration, annotation)
                val isFormEnabled = Modules.getFeatures().hasFormsLicenseAndIsEnabled(configuration)
                // Widgets also need forms to be licensed and enabled, and a focusable form
                // element; for example, an editable signature widget still yields false.
                if (annotation is WidgetAnnotation) {
                    canEditAnnotation && isFormEnabled && isFocusableWidgetAnnotation(annotation)
                } else {
                    canEditAnnotation
                }
            }
        )
            .p(document.asInternalDocument().getMetadataScheduler(3))
    }

    companion object {

        /**
         * Maximum number of recycled annotation views kept per view type.
         */
        const val MAX_NUMBER_OF_RECYCLED_ANNOTATION_VIEWS_PER_TYPE = 3

        /**
         * Answers PLATFORM_RENDERING for every annotation, so by default createAnnotationView
         * takes the platform branch.
         */
        val DEFAULT_ANNOTATION_OVERLAY_RENDER_STRATEGY: AnnotationOverlayRenderStrategy =
            AnnotationOverlayRenderStrategy { AnnotationOverlayRenderStrategy.Strategy.PLATFORM_RENDERING }

        /**
         * True when the annotation has its own appearance stream generator or when
         * OverlayModeUtils reports a rendered view for its type; only such annotations are held to
         * the memory limit in canCreateViewForAnnotation.
         */
        private fun hasRenderedAnnotationView(annotation: Annotation): Boolean {
            return annotation.appearanceStreamGenerator != null || OverlayModeUtils.hasRenderedAnnotationView(
                annotation.type
            )
        }
    }
}
