/*
 * Keeps the document info screen's state in a StateFlow and drives its switch between reading and
 * editing. addDocument must come first: it stores the document and fills the item list, and until
 * then no item is written and no save starts. Leaving editing mode lets mode listeners veto,
 * copies each item into the document's PDF metadata or page binding, then saves on viewModelScope.
 * Save listeners are told after the save attempt, and the state records whether it failed.
 */
package com.pspdfkit.internal.documentinfo

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.pspdfkit.document.PageBinding
import com.pspdfkit.document.metadata.DocumentPdfMetadata
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import com.pspdfkit.internal.model.InternalPdfDocument
import com.pspdfkit.internal.ui.documentinfo.DocumentInfoItem
import com.pspdfkit.internal.ui.documentinfo.PageBindingDocumentInfoItem
import com.pspdfkit.internal.utilities.ListenerCollection
import com.pspdfkit.ui.documentinfo.OnDocumentInfoViewModeChangeListener
import com.pspdfkit.ui.documentinfo.OnDocumentInfoViewSaveListener
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Backing ViewModel for managing the DocumentInfo View.
 */
class DocumentInfoViewModel : ViewModel() {

    /**
     * Every change goes through update with copy, so collectors of state always see whole,
     * immutable snapshots.
     */
    private val mutableState = MutableStateFlow(DocumentInfoState())
    val state: StateFlow<DocumentInfoState> = mutableState.asStateFlow()

    private val viewModeListeners = ListenerCollection<OnDocumentInfoViewModeChangeListener>()
    private val saveStateListeners = ListenerCollection<OnDocumentInfoViewSaveListener>()

    /**
     * Stays null until addDocument runs; while null, applyItemChanges and saveChanges write and
     * save nothing.
     */
    private var pdfDocument: InternalPdfDocument? = null

    fun addOnDocumentInfoViewSaveListener(listener: OnDocumentInfoViewSaveListener) {
        saveStateListeners.add(listener)
    }

    fun removeOnDocumentInfoViewSaveListener(listener: OnDocumentInfoViewSaveListener) {
        saveStateListeners.remove(listener)
    }

    fun addOnDocumentInfoViewModeChangeListener(listener: OnDocumentInfoViewModeChangeListener) {
        viewModeListeners.add(listener)
    }

    fun removeOnDocumentInfoViewModeChangeListener(listener: OnDocumentInfoViewModeChangeListener) {
        viewModeListeners.remove(listener)
    }

    /**
     * Replaces only the read-only flag and the item list, so editing mode, theme and the failure
     * flag survive a document swap.
     */
    fun addDocument(context: Context, pdfDocument: InternalPdfDocument) {
        this.pdfDocument = pdfDocument
        mutableState.update {
            it.copy(
                isReadOnly = pdfDocument.isReadOnly,
                list = provideItems(
                    context,
                    pdfDocument,
                ),
            )
        }
    }

    /**
     * Applying a theme also clears a previous save failure.
     */
    fun applyTheme(themeConfiguration: OutlineViewThemeConfiguration) {
        mutableState.update {
            it.copy(
                themeConfiguration = themeConfiguration,
                savedFailed = false,
            )
        }
    }

    fun onToggleEditModeFabPressed(context: Context) {
        if (state.value.isInEditingMode) {
            // Editing Mode -> Read Mode
            run {
                if (viewModeListeners.isNotEmpty()) {
                    // The return inside forEach leaves onToggleEditModeFabPressed itself, so the
                    // first listener that returns true skips later listeners and keeps editing
                    // mode on, with nothing written or saved.
                    viewModeListeners.forEach { listener ->
                        if (listener.onDocumentInfoViewEditingModeExit()) return
                    }
                }

                // Items are copied into the metadata before saveChanges so that saveIfModified
                // sees them as modifications.
                state.value.list.forEach { documentInfoGroup ->
                    documentInfoGroup.items.forEach { documentInfoItem ->
                        applyItemChanges(context, documentInfoItem)
                    }
                }

                saveChanges()
            }
        } else {
            // Read Mode -> Editing Mode
            run {
                if (viewModeListeners.isNotEmpty()) {
                    // Same veto as above: a listener returning true keeps the view in read mode.
                    viewModeListeners.forEach { listener ->
                        if (listener.onDocumentInfoViewEditingModeEnter()) return
                    }
                }

                mutableState.update {
                    it.copy(
                        isInEditingMode = true,
                        savedFailed = false,
                    )
                }
            }
        }
    }

    /**
     * Resets to the defaults, which mark the state read-only with an empty list.
     */
    fun clearState() {
        mutableState.update { DocumentInfoState() }
    }

    private fun applyItemChanges(context: Context, documentInfoItem: DocumentInfoItem) {
        val documentInfo: DocumentPdfMetadata? = pdfDocument?.pdfMetadata
        // Without a document or its metadata the item is ignored.
        if (documentInfo == null) return

        when (documentInfoItem.type) {
            DocumentInfoItem.Type.TITLE -> documentInfo.title = documentInfoItem.getLabelValue(context)
            DocumentInfoItem.Type.AUTHOR -> documentInfo.author = documentInfoItem.getLabelValue(context)
            DocumentInfoItem.Type.SUBJECT -> documentInfo.subject = documentInfoItem.getLabelValue(context)
            DocumentInfoItem.Type.KEYWORDS -> documentInfo.keywords =
                listOf(*documentInfoItem.getLabelValue(context).split(Regex(",\\s")).dropLastWhile { it.isEmpty() }.toTypedArray())
            DocumentInfoItem.Type.PAGE_BINDING -> {
                // The cast relies on every PAGE_BINDING item being a PageBindingDocumentInfoItem;
                // UNKNOWN leaves the document's current binding untouched.
                if ((documentInfoItem as PageBindingDocumentInfoItem).currentPageBinding != PageBinding.UNKNOWN) {
                    pdfDocument?.pageBinding = documentInfoItem.currentPageBinding
                }
            }
            else -> {
                // no-op
            }
        }
    }

    /**
     * Catches anything thrown in the launched save, including from saveIfModified or a listener;
     * it logs, leaves editing mode and flags the failure. If saveIfModified throws, save listeners
     * are not called.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
        Log.w(LOG_TAG, "Couldn't save document.", exception)
        mutableState.update {
            it.copy(
                isInEditingMode = false,
                savedFailed = true,
            )
        }
    }

    private fun saveChanges() {
        // A read-only document is never saved: editing mode ends at once with savedFailed set.
        if (state.value.isReadOnly) {
            mutableState.update {
                it.copy(
                    isInEditingMode = false,
                    savedFailed = true,
                )
            }

            Log.w(LOG_TAG, "Trying to save readonly document from DocumentInfo screen.")
        } else {
            val document = pdfDocument ?: return

            viewModelScope.launch(coroutineExceptionHandler) {
                // A false result from saveIfModified becomes savedFailed = true below.
                val didDocumentSaveSucceed = document.saveIfModified()

                if (saveStateListeners.isNotEmpty()) {
                    // Listeners are notified after every save attempt that returns, whether its
                    // result was true or false.
                    for (listener in saveStateListeners) {
                        listener.onDocumentInfoChangesSaved(document)
                    }
                }

                // Editing mode ends only here, after the save finishes, so the view stays in
                // editing mode while the save runs.
                mutableState.update {
                    it.copy(
                        isInEditingMode = false,
                        savedFailed = !didDocumentSaveSucceed,
                    )
                }
            }
        }
    }

    companion object {
        private const val LOG_TAG = "PSPDF.DocumentInfoVM"

        @Suppress("UNCHECKED_CAST")
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                super.create(modelClass)
                throw NullPointerException()
            }
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                // Ignores the requested class and the extras and always builds a fresh
                // DocumentInfoViewModel, relying on an unchecked cast to T.
                return DocumentInfoViewModel() as T
            }
        }
    }
}
