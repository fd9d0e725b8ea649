package com.pspdfkit.internal.views.outline.annotations

import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.WidgetAnnotation
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.document.PdfDocument
import com.pspdfkit.forms.FormElement
import com.pspdfkit.internal.model.InternalPdfDocument
import com.pspdfkit.internal.undo.annotations.OnEditRecordedListener
import com.pspdfkit.internal.utilities.PresentationUtils
import com.pspdfkit.internal.utilities.RxJavaUtils
import com.pspdfkit.utils.PdfLog
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList
import java.util.Collections
import java.util.EnumSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Manages the loading and modification of annotations inside the {@link PdfDocument}.
 */
internal class AnnotationListProvider(
    var listedAnnotationTypes: EnumSet<AnnotationType>,
    private val adapter: AnnotationRecyclerAdapter,
    private val listener: AnnotationProviderListener,
    private val onEditRecordedListener: OnEditRecordedListener?
) {
    /**
     * Passed to each list item as it is created, so changing it affects only items loaded
     * afterwards.
     */
    var annotationListReorderingEnabled: Boolean = true
    var document: InternalPdfDocument? = null
    var configuration: PdfConfiguration? = null
    private  val annotations: MutableList<ListItem> = ArrayList()
    private  var annotationFetchDisposable: Disposable? = null


    interface AnnotationProviderListener {
        fun onAnnotationsUpdated(annotation: List<ListItem>, isFetching: Boolean)
    }

    companion object {
        private const val LOG_TAG = "PSPDF.AnnotListProvider"
        private const val MAX_PAGES_TO_CHECK = 2000
    }
    private fun  clearFormElement( item:ListItem.FormListItem) {
         item.formElement.formField.reset()
    }

    private fun deleteAnnotation(item:ListItem.AnnotationListItem) {
        document?.annotationProvider?.removeAnnotationFromPage(item.annotation)
    }

    /**
     * Loads all annotations ListItems for a page as a {@link Single}.
     *
     * @param document The document to load the annotations from.
     * @param pageIndex The index of the page to load the annotations from.
     * @return A {@link Single} fetching all annotation items from one page.
     */
    private fun getAnnotationListItemsForPage(document: PdfDocument, pageIndex: Int): io.reactivex.rxjava3.core.Single<List<ListItem>> {
        // The list is reversed before filtering, so within a page items appear in reverse of the
        // order the provider returns them.
        return  document.annotationProvider.getAnnotationsAsync(pageIndex)
            .flatMapObservable { annotations ->
                annotations.reverse()
                Observable.fromIterable(annotations)
            }
            .filter { annotation ->
                listedAnnotationTypes.contains(annotation.type) &&
                        PresentationUtils.isAnnotationRendered(annotation)
            }

            .map { annotation ->
                if (annotation is WidgetAnnotation) {
                    // A widget without a form element falls back to a plain annotation item, so a
                    // form item always has a non-null form element.
                    annotation.formElement?.let { formElement: FormElement ->
                        ListItem.FormListItem(annotation, formElement, annotationListReorderingEnabled)
                    } ?: ListItem.AnnotationListItem(annotation, annotationListReorderingEnabled)
                } else {
                    ListItem.AnnotationListItem(annotation, annotationListReorderingEnabled)
                }
            }
            .toList()
    }

    /**
     * Removes an annotation or resets a form element based on the type of list item.
     * Only modifies the list items if they're deletable.
     *
     * @param item The list item to delete.
     */
    private fun internalRemove(item: ListItem) {
        // Without a configuration nothing is removed, since editability cannot be checked.
        val configuration = configuration ?: return
        if (!item.canBeEdited(configuration)) return
        // Both branches drop the item from the local list only after the document change has been
        // issued.
        when (item) {
            is ListItem.AnnotationListItem -> {
                deleteAnnotation(item)
                annotations.remove(item)
            }
            is ListItem.FormListItem -> {
                clearFormElement(item)
                annotations.remove(item)
            }
            else -> return
        }
    }

    /**
     * Swaps the z-index of an annotation ListItem with a ListItem at a specific distance.
     *
     * @param item                The item that should be swapped.
     * @param destinationItem The item that should be swapped to.
     * @param swapDistance    Indicates the distance of the swap (1 -> item would be placed one behind destinationitem).
     */
    private fun swapZIndex(item: ListItem, destinationItem: ListItem, swapDistance: Int) {
        val document = document ?: return
        var fromIndex = annotations.indexOf(item)
        var targetIndex = annotations.indexOf(destinationItem)
        val fromAnnotation = item.annotation
        // The target is looked up at destination index plus swapDistance, so that sum must be a
        // valid index in the list; it is the annotation at that position whose z-index is read.
        val toAnnotation = annotations[targetIndex + swapDistance].annotation
        if (fromAnnotation != null && toAnnotation != null) {
            // The document z-order change runs asynchronously and is not awaited; the local list
            // below is reordered immediately, whether or not the move later succeeds.
            document.annotationProvider.getZIndexAsync(toAnnotation)
                .flatMapCompletable { destinationZ ->
                    document.annotationProvider.moveAnnotationAsync(fromAnnotation, destinationZ + swapDistance)
                }
                .subscribe()
        }
        // Bubbles the item one position at a time until it reaches targetIndex, so every item in
        // between shifts by one. Example: moving index 1 to 4 gives [a,x,b,c,d] -> [a,b,c,d,x].
        if (fromIndex < targetIndex) {
            while(fromIndex< targetIndex){
                Collections.swap(annotations, fromIndex, fromIndex + 1)
                fromIndex++
            }
        } else {
            while(fromIndex> targetIndex){
                Collections.swap(annotations, fromIndex, fromIndex - 1)
                fromIndex--
            }
        }
    }

    /**
     * Calls the swap function if the item can be swapped. Throws an exception if the item can't be reordered
     * or is neither an annotation nor a form item.
     *
     * @param annotation             The item that should be reordered.
     * @param destinationAnnotation  The item that should be reordered next to.
     * @param swapDistance           Indicates the distance of the swap (1 -> item would be placed one behind destinationitem).
     */
    fun onAnnotationSwap(annotation: ListItem, destinationAnnotation: ListItem, swapDistance: Int) {
        // Without a configuration the swap is silently skipped rather than throwing.
        val configuration = configuration ?: return
        if (annotation.canBeReordered(configuration)) {
            if (annotation is ListItem.AnnotationListItem || annotation is ListItem.FormListItem) {
                swapZIndex(annotation, destinationAnnotation, swapDistance)
            } else {
                throw IllegalStateException("Only list items that are annotations can be swapped.")
            }
        } else {
            throw IllegalStateException("Annotations can't be reordered.")
        }
    }

    /**
     * Updates the list of annotations.
     */
    fun refreshAnnotations() {
        val document = document ?: return
        // Any earlier fetch is disposed first so its results cannot be appended to the list
        // cleared below.
        annotationFetchDisposable = RxJavaUtils.safelyDispose(annotationFetchDisposable)
        annotations.clear()
        adapter.clearItems()
        adapter.setFetchingAnnotationsInProgress(true)
        listener.onAnnotationsUpdated(emptyList(), true)

        // Only a warning; the cap below is applied regardless.
        if (document.getPageCount() > MAX_PAGES_TO_CHECK) {
            PdfLog.w(LOG_TAG, "Only loading annotations from first 2000 pages into annotation list.")
        }
        // Only the first MAX_PAGES_TO_CHECK pages are queried. Example: a 5000-page document lists
        // pages 0 to 1999. flatMapSingle may emit pages out of order, so page grouping in the list
        // is not guaranteed to follow page index.
        annotationFetchDisposable = Observable.range(0, minOf(document.getPageCount(), MAX_PAGES_TO_CHECK))
            .flatMapSingle { page: Int ->
              getAnnotationListItemsForPage(document, page)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

            .doFinally {
                adapter.setFetchingAnnotationsInProgress(false)
                listener.onAnnotationsUpdated(annotations, false)
                // A null disposable is what the remove methods read as "not fetching".
                annotationFetchDisposable = null
            }
            .filter { list -> !list.isEmpty() }
            .subscribe { items ->
                annotations.addAll(items)
                adapter.addItems(items)
                listener.onAnnotationsUpdated(annotations, true)
            }
    }

    /**
     * Removes all ListItems in the provider, also removes the item in the document and
     * notifies the listener about the updated list.
     * Only modifies the list items if they're deletable.
     */
    fun removeAllItems() {
        val configuration = configuration ?: return
        // Only items editable under the current configuration are removed; the rest stay in the
        // list.
        val annotationsToRemove = annotations.filter { it.canBeEdited(configuration)}.toList()
        val formElementsToRemove = annotationsToRemove.filterIsInstance<ListItem.FormListItem>()
        val annotationsToDelete = annotationsToRemove.filterIsInstance<ListItem.AnnotationListItem>()
        // Form resets and removals run on a background coroutine that is not awaited; the
        // in-memory list is updated before they finish.
        CoroutineScope(Dispatchers.Default).launch {
            for (formItem in formElementsToRemove) {
                clearFormElement(formItem)
            }
            document?.annotationProvider?.let { annotationProvider ->
                annotationProvider.createCompoundEditForAction(onEditRecordedListener) {
                    for (item in annotationsToDelete) {
                        annotationProvider.removeAnnotationFromPage(item.annotation)
                    }
                }
            }
        }
        // The listener and adapter receive the list after removal, and isFetching reflects whether
        // a fetch is still running.
        annotations.removeAll(annotationsToRemove)
        adapter.setListItems(annotations)
        listener.onAnnotationsUpdated(annotations, annotationFetchDisposable != null)
    }

    /**
     * Removes the selected item from the document and removes it from the list.
     * Only removes the item form the list and document if it's deletable.
     *
     * @param item The item to be removed.
     */
    fun removeItem(item: ListItem) {
        internalRemove(item)
        adapter.setListItems(annotations)
        listener.onAnnotationsUpdated(annotations, annotationFetchDisposable != null)
    }

    /**
     * Stops the current fetching of annotation. Disposes the subscription to the fetching stream.
     */
    fun stopAnnotationUpdate() {
        // Disposing also triggers doFinally of the running fetch, which sends its own final update
        // before this one.
        annotationFetchDisposable = RxJavaUtils.safelyDispose(annotationFetchDisposable)
        listener.onAnnotationsUpdated(annotations, false)
    }
}
