/*
 * Acts as one callback object for many unrelated listener interfaces. The constructor stores an
 * integer selector and an untyped target, and each interface method casts the target to the type
 * it needs and hands the call on. Only onMenuItemClick, apply and invoke read `case` to choose
 * between two behaviours; the other methods ignore it and always make the same call. Every cast is
 * unchecked, so the creator must pair each `case` value and target type with the interface this
 * instance will be called through. A mismatch surfaces as a ClassCastException only when the
 * callback fires.
 */
package app.callbacks

import android.content.Intent
import android.util.Log
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar

import co.quarira.mobilemanagebac.external.activities.scan.ScanActivity
import co.quarira.scanner.BorderActivity

import com.pspdfkit.document.OutlineElement
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.document.printing.PrintOptions
import com.pspdfkit.document.printing.PrintOptionsProvider
import com.pspdfkit.internal.ui.PdfUiImpl
import com.pspdfkit.internal.ui.dialog.stamps.CustomStampCreatorLayout
import com.pspdfkit.internal.utilities.LazyObjectHolder
import com.pspdfkit.internal.views.PdfFragmentViewCoordinator
import com.pspdfkit.internal.views.adapters.OutlineAdapter
import com.pspdfkit.internal.views.contentediting.ContentEditingFormatter
import com.pspdfkit.internal.views.inspector.contentediting.ContentEditingInspectorFactory
import com.pspdfkit.internal.views.outline.OutlineListView
import com.pspdfkit.internal.views.page.AnnotationRenderingCoordinator
import com.pspdfkit.internal.views.page.handler.EraserAnnotationModeHandler
import com.pspdfkit.internal.views.picker.ColorPickerView
import com.pspdfkit.listeners.OnVisibilityChangedListener
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.PdfOutlineView
import com.pspdfkit.ui.drawable.PdfDrawableProvider
import com.pspdfkit.ui.inspector.PropertyInspectorView
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView
import com.pspdfkit.ui.search.PdfSearchView
import com.pspdfkit.ui.search.PdfSearchViewLazy
import com.thegrizzlylabs.geniusscan.sdk.core.ImageType
import com.thegrizzlylabs.geniusscan.sdk.core.ScanContainer

import kotlinx.coroutines.launch

import media.Playback
import scan.ScanDocument
import scanstore.PageStore
import scanutil.ScanProcessor
import tasks.TaskContinuation
import tasks.TaskResult
import util.ListenerList

import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * Each method that tests `case` compares it with one value and sends every other value to its else
 * branch. For example, onMenuItemClick treats any value but 2 as the BorderActivity path.
 */
class ActionListener(@JvmField val `case`: Int, @JvmField val target: Any?) : ListenerList.Event<Any?>,
    Toolbar.OnMenuItemClickListener, TaskContinuation, PrintOptionsProvider,
    ColorPickerView.OnColorPickedListener, ColorPickerInspectorView.ColorPickerListener,
    OutlineAdapter.OnMultilevelItemClickListener, AnnotationRenderingCoordinator.OnPageRenderedListener,
    PdfFragmentViewCoordinator.OnViewsCreatedRunnable, LazyObjectHolder.Function<Any?> {

    /**
     * Always returns false, so the toolbar treats the click as not consumed whichever branch ran.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (`case` == 2) {
            val activity = target as ScanActivity
            // While the activity reports itself busy, the click is dropped without feedback.
            if (!activity.isBusy()) {
                // Creating the shared document on first use means the export always has an
                // instance to read, though its page list may be empty.
                if (ScanDocument.instance == null) {
                    ScanDocument.instance = ScanDocument()
                }
                val document = ScanDocument.instance
                val pages = document?.pages ?: emptyList()
                val externalCacheDir = activity.externalCacheDir
                // The output name is the field text plus ".pdf", placed in the external cache
                // directory; typing "Notes" gives Notes.pdf there.
                val fileName = "${activity.binding.fileNameField.text}.pdf"
                val file = File(externalCacheDir, fileName)
                // pendingResult is cleared before the coroutine starts, so anything reading it in
                // the meantime sees null rather than a previous export's value.
                activity.pendingResult = null
                // The export runs in the activity's coroutine scope, so this method returns at
                // once and the work ends if that scope is cancelled.
                activity.scope.launch {
                    activity.exportPdf(pages, file)
                }
            }
        } else {
            val activity = target as BorderActivity
            // The image type is reset to NONE before processing, so the processor works with that
            // setting rather than any earlier choice.
            activity.page?.setImageType(ImageType.NONE)
            ScanProcessor.process(activity, activity.page as ScanContainer)
            // The shared page store is created lazily, so the processed page is always appended to
            // a live list.
            if (PageStore.instance == null) {
                PageStore.instance = PageStore()
            }
            val store = PageStore.instance
            if (store != null) {
                store.pages.add(activity.page)
            }
            // Logs the image path, whether that file exists and the page status, to show the state
            // after processing.
            val absolutePath = activity.page?.image?.getAbsolutePath(activity)
            val exists = File(absolutePath).exists()
            Log.d("BorderActivity", "Image $absolutePath $exists ${activity.page?.status}")
            val intent = Intent(activity, co.quarira.scanner.ScanActivity::class.java)
            // With FLAG_ACTIVITY_CLEAR_TOP, an existing scanner screen in the task is brought
            // forward and the activities above it are finished, instead of stacking a new copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("KEY_RESUMED", "KEY_RESUMED")
            activity.startActivity(intent)
        }
        return false
    }

    /**
     * With `case` 11 the value is treated as an outline pager adapter; with any other value it is
     * treated as a search view.
     */
    override fun apply(value: Any?) {
        if (`case` == 11) {
            PdfOutlineView.b(target as PdfDrawableProvider, value as PdfOutlineView.OutlinePagerAdapter)
        } else {
            PdfSearchViewLazy.f(target as OnVisibilityChangedListener, value as PdfSearchView)
        }
    }

    override fun run(views: PdfFragmentViewCoordinator.CoordinatedViews) {
        PdfFragment.x(target as PdfFragment, views)
    }

    /**
     * Counts the latch down whatever the task result was, so a thread waiting on it is released
     * even after a failure. It returns null as the continuation value.
     */
    override fun releaseLatch(result: TaskResult): Any? {
        (target as CountDownLatch).countDown()
        return null
    }

    /**
     * With `case` 0 listeners receive the snapshot's parameters; otherwise they receive the
     * metadata of the internal listener's owner.
     */
    override fun invoke(listener: Any?) {
        if (`case` == 0) {
            val snapshot = target as PlaybackSnapshot
            (listener as Playback.Listener).onParametersChanged(snapshot.parameters)
        } else {
            val internalListener = target as PlayerImpl.InternalListener
            (listener as Playback.Listener).onMetadataChanged(internalListener.owner.metadata)
        }
    }

    /**
     * Ignores `case` and passes the target, cast to PrintOptions, along with the document and the
     * int argument.
     */
    override fun createPrintOptions(document: PdfDocument, i: Int): PrintOptions {
        return PdfUiImpl.d(target as PrintOptions, document, i)
    }

    override fun onColorPicked(view: ColorPickerView, i: Int) {
        CustomStampCreatorLayout.g(target as CustomStampCreatorLayout, view, i)
    }

    /**
     * This overload takes a PropertyInspectorView and forwards to a content-editing formatter,
     * whereas the ColorPickerView overload above forwards to the stamp creator.
     */
    override fun onColorPicked(view: PropertyInspectorView, i: Int) {
        ContentEditingInspectorFactory.c(target as ContentEditingFormatter, view, i)
    }

    override fun onOutlineElementContainerClick(element: OutlineElement) {
        (target as OutlineListView).onItemClick(element)
    }

    override fun onPageRendered() {
        EraserAnnotationModeHandler.a(target as EraserAnnotationModeHandler)
    }
}
