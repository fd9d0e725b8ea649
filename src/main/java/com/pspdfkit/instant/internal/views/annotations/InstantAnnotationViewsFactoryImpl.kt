/*
 * Hands out reusable asset views for stamp annotations that carry a bitmap, and passes every other
 * annotation to the base factory. createAnnotationView takes these views from a private recycler
 * and adds them to renderedAnnotationViews when the base reports them as rendered.
 * recycleAnnotationView returns them to the same recycler and removes them from that set, so the
 * two paths must stay paired. The compatibility check accepts a view for a stamp only if it is an
 * asset view.
 */
package com.pspdfkit.instant.internal.views.annotations

import android.content.Context
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.StampAnnotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.instant.ui.InstantPdfFragment
import com.pspdfkit.internal.utilities.recycler.Recycler
import com.pspdfkit.internal.views.annotations.AnnotationView
import com.pspdfkit.internal.views.annotations.AnnotationViewsFactoryImpl
import com.pspdfkit.ui.rendering.AnnotationOverlayRenderStrategy

internal class InstantAnnotationViewsFactoryImpl(
    context: Context,
    fragment: InstantPdfFragment,
    configuration: PdfConfiguration
) : AnnotationViewsFactoryImpl(context, fragment, configuration) {
    /**
     * Pool of asset views for bitmap stamps, kept apart from the base factory's own pooling.
     */
    private val imageStampAnnotationViewRecycler = Recycler<InstantAssetAnnotationView>(3)

    override fun recycleAnnotationView(annotationView: AnnotationView<*>) {
        if (annotationView is InstantAssetAnnotationView) {
            // Asset views go back to this factory's recycler, not the base one, and leave the
            // rendered set so they are no longer tracked.
            imageStampAnnotationViewRecycler.recycle(annotationView)
            renderedAnnotationViews.remove(annotationView)
        } else {
            super.recycleAnnotationView(annotationView)
        }
    }

    override fun isAnnotationViewCompatibleWithAnnotationRenderStrategy(annotationView: AnnotationView<*>): Boolean {
        // A view with no bound annotation is never treated as compatible.
        val annotation = annotationView.annotation ?: return false
        return if (annotation.type == AnnotationType.STAMP) {
            annotationView is InstantAssetAnnotationView
        } else {
            super.isAnnotationViewCompatibleWithAnnotationRenderStrategy(annotationView)
        }
    }

    override fun createAnnotationView(
        annotation: Annotation,
        annotationRenderStrategy: AnnotationOverlayRenderStrategy.Strategy
    ): AnnotationView<*> {
        // Views can be built only while a document is loaded; otherwise this throws
        // IllegalStateException.
        val document = pdfFragment.document ?: throw IllegalStateException("Annotation view can be created only while document is loaded!")

        if (annotation.type == AnnotationType.STAMP && (annotation as StampAnnotation).hasBitmap()) {
            // The lambda builds a fresh view bound to the loaded document for the recycler to
            // supply.
            val stampAnnotationView = imageStampAnnotationViewRecycler.get { createInstantAssetView(this, document) }
            stampAnnotationView.setAnnotation(annotation)
            if (isRenderedAnnotationView(stampAnnotationView)) {
                renderedAnnotationViews.add(stampAnnotationView)
            }
            return stampAnnotationView
        }

        return super.createAnnotationView(annotation, annotationRenderStrategy)
    }

    private companion object {
        private fun createInstantAssetView(implInstance: InstantAnnotationViewsFactoryImpl, document: PdfDocument) =
            InstantAssetAnnotationView(implInstance.context, implInstance.configuration, document)
    }
}
