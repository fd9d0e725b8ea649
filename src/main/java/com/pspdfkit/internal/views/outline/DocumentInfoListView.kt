/*
 * Hosts a Compose-based document info screen inside the outline pager, backed by a
 * DocumentInfoViewModel that is scoped to the hosting activity. The composable renders the view
 * model's state and routes its save action to onToggleEditModeFabPressed. Listeners are recorded
 * locally as well as on the view model. setDocument registers the recorded listeners on the view
 * model again before loading a non-null document, and it clears the view model's state when the
 * document is null.
 */
package com.pspdfkit.internal.views.outline

import android.content.Context
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.compose.foundation.layout.i
import androidx.compose.runtime.collectAsState
import com.pspdfkit.R
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import com.pspdfkit.internal.documentinfo.DocumentInfoViewModel
import com.pspdfkit.internal.model.InternalPdfDocument
import com.pspdfkit.internal.ui.composables.createComposeView
import com.pspdfkit.internal.ui.documentinfo.DocumentInfoComposable
import com.pspdfkit.internal.ui.documentinfo.DocumentInfoItem
import com.pspdfkit.internal.utilities.ListenerCollection
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.ui.documentinfo.OnDocumentInfoViewModeChangeListener
import com.pspdfkit.ui.documentinfo.OnDocumentInfoViewSaveListener

/**
 * View that allows to list and edit the document info.
 */
internal class DocumentInfoListView(context: Context) :
    OutlinePagerBaseView<DocumentInfoItem>(context) {

    /**
     * The delegate expression casts the context when the view is constructed, so any context that
     * is not a ComponentActivity throws ClassCastException. Because the view model is scoped to
     * the activity, it outlives this view.
     */
    private val viewModel: DocumentInfoViewModel by (context as ComponentActivity).viewModels { DocumentInfoViewModel.factory }
    /**
     * Local copies of the listeners are kept so that setDocument can register them on the view
     * model again.
     */
    private val onDocumentInfoViewModeChangeListeners =
        ListenerCollection<OnDocumentInfoViewModeChangeListener>()
    private val onDocumentInfoViewSaveListeners =
        ListenerCollection<OnDocumentInfoViewSaveListener>()

    init {
        // The Compose content fills the width and wraps its height.
        addView(
            createComposeView(context) {
                DocumentInfoComposable(
                    i.c,
                    state = viewModel.state.collectAsState().value,
                    onSave = { viewModel.onToggleEditModeFabPressed(context) }
                )
            },
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )
    }

    fun addOnDocumentInfoViewModeChangeListener(listener: OnDocumentInfoViewModeChangeListener) {
        onDocumentInfoViewModeChangeListeners.add(listener)
        viewModel.addOnDocumentInfoViewModeChangeListener(listener)
    }

    fun removeOnDocumentInfoViewModeChangeListener(listener: OnDocumentInfoViewModeChangeListener) {
        onDocumentInfoViewModeChangeListeners.remove(listener)
        viewModel.removeOnDocumentInfoViewModeChangeListener(listener)
    }

    fun addOnDocumentInfoViewSaveListener(listener: OnDocumentInfoViewSaveListener) {
        onDocumentInfoViewSaveListeners.add(listener)
        viewModel.addOnDocumentInfoViewSaveListener(listener)
    }

    fun removeOnDocumentInfoViewSaveListener(listener: OnDocumentInfoViewSaveListener) {
        onDocumentInfoViewSaveListeners.remove(listener)
        viewModel.removeOnDocumentInfoViewSaveListener(listener)
    }

    override fun applyTheme(themeConfiguration: OutlineViewThemeConfiguration) {
        viewModel.applyTheme(themeConfiguration)
    }

    override fun getTitle(): String {
        return LocalizationUtils.getString(context, R.string.pspdf__document_info)
    }

    override fun getTabButtonId(): Int {
        return R.id.pspdf__menu_pdf_outline_view_document_info
    }

    override fun setDocument(document: InternalPdfDocument?, configuration: PdfConfiguration?) {
        if (document != null) {
            // The stored listeners are registered again each time a non-null document is set,
            // before the view model loads that document.
            onDocumentInfoViewModeChangeListeners.forEach {
                viewModel.addOnDocumentInfoViewModeChangeListener(it)
            }
            onDocumentInfoViewSaveListeners.forEach {
                viewModel.addOnDocumentInfoViewSaveListener(it)
            }
            viewModel.addDocument(context, document)
        } else {
            // A null document clears the state, and no listeners are registered in that case.
            viewModel.clearState()
        }
    }
}
