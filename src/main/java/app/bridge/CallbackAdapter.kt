/*
 * One adapter class implements many single-method callback interfaces. Each instance carries an
 * integer tag and a captured value. Every override casts that value, and its own arguments, to the
 * types its interface use expects. Where several uses share one interface, the override picks its
 * behaviour by the tag. Most overrides forward straight to a static helper on the owning class,
 * while onMenuItemClick holds real logic for a calendar screen and a scan screen. A tag that does
 * not match its value only fails with ClassCastException when the callback fires.
 */
package app.bridge

import android.os.Bundle
import android.util.Pair
import android.view.MenuItem
import androidx.appcompat.app.b0_2
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.q0_2
import app.route.UnionMenu
import app.util.extension.isLandscape
import calendar.tasks.ActionItemsState
import co.quarira.mobilemanagebac.calendar.ui.CalendarFilterDialogFragment
import co.quarira.mobilemanagebac.calendar.ui.FilterDialogFragment
import co.quarira.mobilemanagebac.calendarAndTimetables.ui.CalendarAndTimetablesFragment
import co.quarira.mobilemanagebac.components.menu.data.MenuItemEntity
import co.quarira.mobilemanagebac.external.activities.pdf.PdfPreviewActivity
import co.quarira.scanner.ScanActivity
import com.pspdfkit.R
import com.pspdfkit.analytics.AnalyticsClient
import com.pspdfkit.document.ImageDocument
import com.pspdfkit.document.checkpoint.PdfDocumentCheckpointer
import com.pspdfkit.instant.internal.document.AnnotationSyncCoordinator
import com.pspdfkit.internal.analytics.AnalyticsDispatcher
import com.pspdfkit.internal.ui.dialog.DocumentSharingDialogLayout
import com.pspdfkit.internal.utilities.LazyObjectHolder
import com.pspdfkit.internal.views.PdfFragmentViewCoordinator
import com.pspdfkit.internal.views.document.DocumentView
import com.pspdfkit.internal.views.page.PageView
import com.pspdfkit.listeners.OnVisibilityChangedListener
import com.pspdfkit.ui.PdfFragment
import com.pspdfkit.ui.PdfThumbnailBar
import com.pspdfkit.ui.dialog.DocumentPrintDialog
import com.pspdfkit.ui.search.PdfSearchView
import com.pspdfkit.ui.search.PdfSearchViewLazy
import com.pspdfkit.ui.special_mode.manager.FormManager
import com.pspdfkit.ui.thumbnail.PdfThumbnailBarController
import coroutines.Builders
import disposables.Disposable
import functions.BiConsumer
import functions.Consumer
import java.io.File
import listeners.PlaybackListener
import player.MediaState
import player.Player
import player.TrackSelection
import scan.ExportDocumentCoroutine
import scan.ScanSession
import util.ListenerSet

/**
 * The tag is read only by accept(item), invoke, onMenuItemClick and run. The tags handled
 * explicitly are 0–2, 2–3, 5 and 8 respectively, and every other tag falls into each method's else
 * branch.
 */
class CallbackAdapter constructor(
    val type: Int,
    val value: Any
) : Consumer<Any?>,
    q0_2,
    ListenerSet.Event<Any?>,
    Toolbar.OnMenuItemClickListener,
    PdfThumbnailBar.OnPageChangedListener,
    PdfFragmentViewCoordinator.OnDocumentViewReadyRunnable,
    BiConsumer<Any?, Any?>,
    DocumentSharingDialogLayout.OnConfirmDocumentSharingListener,
    LazyObjectHolder.Function<Any?> {
    /**
     * The value must be a two-argument function; it receives the key first and the bundle second,
     * the reverse of the order they arrive here.
     */
    override fun a(bundle: Bundle?, key: String) {
        @Suppress("UNCHECKED_CAST")
        val callback =
            value as Function2<String, Bundle?, Any?>
        callback(
            key,
            bundle
        )
    }

    /**
     * Tags 0, 1 and 2 select the checkpointer, sync-coordinator and analytics helpers. Any other
     * tag treats the value as a PageView and the item as a nullable Int.
     */
    override fun accept(item: Any?) {
        when (type) {
            0 -> PdfDocumentCheckpointer.d(value as PdfDocumentCheckpointer, item as Disposable?)
            1 -> AnnotationSyncCoordinator.b(value as AnnotationSyncCoordinator, item as Throwable?)
            2 -> AnalyticsDispatcher.a(value as AnalyticsClient, item as Pair<*, *>?)
            else -> PageView.b(
                value as PageView,
                item as Int?
            )
        }
    }

    /**
     * The tag is ignored here; the value is always cast to a visibility listener and the item to a
     * nullable search view.
     */
    override fun apply(item: Any?) {
        PdfSearchViewLazy.g(
            value as OnVisibilityChangedListener,
            item as PdfSearchView?
        )
    }

    override fun invoke(item: Any?) {
        // Tag 2 reports a media state and tag 3 a track selection to the Player.Listener passed as
        // item. Any other tag only casts the item to PlaybackListener, which throws if the item is
        // null or of another type.
        when (type) {
            2 -> {
                val state =
                    value as MediaState
                val listener =
                    item as Player.Listener
                listener.onMediaStateChanged(state)
            }
            3 -> {
                val selection =
                    value as TrackSelection
                val listener =
                    item as Player.Listener
                listener.onTrackSelectionChanged(selection)
            }
            else -> (item as PlaybackListener).javaClass
        }

    }

    /**
     * Forwards the confirmed sharing layout together with the captured print dialog.
     */
    override fun onConfirm(layout: DocumentSharingDialogLayout) {
        DocumentPrintDialog.e(value as DocumentPrintDialog, layout)
    }

    /**
     * The Boolean tells the toolbar whether the click was consumed. Tag 5 serves the
     * calendar-and-timetables fragment, and every other tag treats the value as a ScanActivity.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean =
        when (type) {
            5 -> {
                val fragment = value as CalendarAndTimetablesFragment
                val itemId = item.itemId
                when {
                    itemId == R.id.actions -> {
                        val model = fragment.viewModel
                        // The pager's page 0 selects the calendar actions and any other page
                        // selects the timetable actions. The chosen list is combined with
                        // model.actionsConfig through b0_2.L before it is sent.
                        val isFirstTab =
                            (model.pagerState().currentPage() == 0)
                        val actionItems =
                            b0_2.L(if (isFirstTab) model.calendarActions else model.timetableActions, model.actionsConfig)
                        model.sendEvent(ActionItemsState(actionItems))
                        true
                    }
                    itemId == co.quarira.mobilemanagebac.R.id.filter -> {
                        val isAvailable =
                            fragment.viewModel.calendarRepository.isAvailable()
                        // When the repository is unavailable, the click still counts as handled,
                        // but no dialog opens and nothing is logged.
                        if (!isAvailable)
                            true
                        else {
                            val analyticTrackingManager =
                                fragment.analyticTrackingManager
                            analyticTrackingManager.logEnterScreenEnum(15)
                            // Landscape gets FilterDialogFragment and portrait gets
                            // CalendarFilterDialogFragment. Each receives the same ToggleListener
                            // through its own holder before show, so toggles reach this fragment
                            // from the moment the dialog appears.
                            val dialog: DialogFragment =
                                if (fragment.activity.isLandscape()) FilterDialogFragment() else
                                    CalendarFilterDialogFragment()
                            val toggleListener =
                                CalendarAndTimetablesFragment.ToggleListener(fragment)
                            // There are two separate type checks because dialog is declared as
                            // DialogFragment, and only the one matching the chosen class runs.
                            if (dialog is FilterDialogFragment) {
                                val filterHelper =
                                    dialog.filterHelper
                                filterHelper.listener = toggleListener
                            }
                            if (dialog is CalendarFilterDialogFragment) {
                                val dialogBinder =
                                    dialog.dialogBinder
                                dialogBinder.listener = toggleListener
                            }
                            dialog.show(
                                fragment.childFragmentManager,
                                dialog.tag
                            )
                            true
                        }
                    }
                    // Builds a UnionMenu from the model's title, union name, union id and the
                    // entities made from its menu items, then hands it to the model as an event.
                    itemId == co.quarira.mobilemanagebac.R.id.menu -> {
                        val model = fragment.viewModel
                        val menuItems =
                            model.menuItems
                        val title =
                            model.title
                        val menuItemEntities =
                            MenuItemEntity.fromMenuEntities(
                                title,
                                menuItems
                            )
                        val unionId =
                            model.unionId
                        val unionName =
                            model.unionName
                        val payload =
                            UnionMenu(title, unionName, unionId, menuItemEntities)
                        model.sendEvent(payload)
                        true
                    }
                    else -> false
                }
            }
            else -> {
                val activity = value as ScanActivity
                // Export starts only when the activity has at least one page; otherwise the click
                // does nothing.
                if (!activity.hasNoPages()) {
                    // The shared ScanSession is created on first use, and the empty-list fallback
                    // below only satisfies the nullable type of instance.
                    if (ScanSession.instance == null) {
                        ScanSession.instance =
                            ScanSession()
                    }
                    val scanSession =
                        ScanSession.instance

                    val pages = scanSession?.scannedPages ?: emptyList<Any>()


                    // The output is the typed name plus ".pdf" in the external cache directory, so
                    // input "Notes" becomes Notes.pdf. If that directory is null, File resolves
                    // the name as a relative path.
                    val cacheBaseDir =
                        activity.externalCacheDir
                    val fileNameText =
                        activity.binding.fileNameInput.text.toString()
                    val fileName =
                        "$fileNameText.pdf"
                    val file =
                        File(cacheBaseDir, fileName)
                    // imageUri is cleared before the export is launched.
                    activity.imageUri = null
                    val exportCoroutine =
                        ExportDocumentCoroutine(activity, pages, file, null)
                    // The export runs as a coroutine in the activity's scope, so this method
                    // returns before the file is written.
                    Builders.launch(
                        activity.scope,
                        null,
                        0,
                        exportCoroutine,
                        3
                    )
                }
                // The scan branch reports the click as not consumed, even after it has started an
                // export.
                false
            }
        }

    /**
     * Keeps the preview's PdfFragment on the same page the thumbnail bar just switched to.
     */
    override fun onPageChanged(controller: PdfThumbnailBarController, pageIndex: Int) {
        val activity =
            value as PdfPreviewActivity
        val fragment =
            activity.fragment
        fragment.setPageIndex(pageIndex)
    }

    /**
     * Tag 8 treats the value as a form-element click listener and any other tag as an
     * editing-mode-change listener; the possibly null view is passed along in both cases.
     */
    override fun run(view: DocumentView?) {
        when (type) {
            8 -> PdfFragment.h0(value as FormManager.OnFormElementClickedListener, view)
            else -> PdfFragment.G(value as FormManager.OnFormElementEditingModeChangeListener, view)
        }
    }

    /**
     * The document and the error both arrive as nullable and are forwarded as they are, so the
     * helper has to handle either one being null.
     */
    override fun accept(document: Any?, error: Any?) {
        PdfFragment.o(value as PdfFragment, document as ImageDocument?, error as Throwable?)
    }
}
