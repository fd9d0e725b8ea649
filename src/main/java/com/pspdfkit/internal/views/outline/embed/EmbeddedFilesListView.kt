/*
 * Shows an outline pager tab that lists a document's embedded files in a Compose view. The view
 * holds no list data itself: setDocument and applyTheme forward to an activity-scoped
 * EmbeddedFilesViewModel, and the composable collects that model's state flow, so each update
 * redraws the list. Taps come back from the composable and are passed on with this view as the
 * source.
 */
package com.pspdfkit.internal.views.outline.embed

import android.annotation.SuppressLint
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import com.pspdfkit.R
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.document.files.EmbeddedFile
import com.pspdfkit.internal.configuration.theming.OutlineViewThemeConfiguration
import com.pspdfkit.internal.model.InternalPdfDocument
import com.pspdfkit.internal.ui.composables.createComposeView
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.internal.views.outline.OutlinePagerBaseView

@SuppressLint("ViewConstructor")
internal class EmbeddedFilesListView(
    context: Context,
    private val onItemTappedListener: OutlinePagerBaseView.OnItemTappedListener<EmbeddedFile>,
) : OutlinePagerBaseView<EmbeddedFile>(context) {

    /**
     * ViewModel scoped to the hosting activity, which the given context is expected to be.
     */
    private val viewModel: EmbeddedFilesViewModel by (context as ComponentActivity).viewModels(
        factoryProducer = { EmbeddedFilesViewModel.Factory },
    )

    /**
     * The view model is created lazily on its first read inside setContent, so the context cast
     * runs then rather than when the view is constructed.
     */
    init {
        createComposeView(context).apply {
            setContent {
                EmbeddedFilesComposable(
                    embeddedFilesState = viewModel.state.collectAsState().value,
                    onItemTappedListener = { file ->
                        onItemTappedListener.onItemTapped(this@EmbeddedFilesListView, file)
                    },
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }.let(::addView)
    }

    override fun applyTheme(themeConfiguration: OutlineViewThemeConfiguration) {
        viewModel.applyTheme(themeConfiguration)
    }

    override val title: String
        get() = LocalizationUtils.getString(context, R.string.pspdf__embedded)

    override val tabButtonId: Int
        get() = R.id.pspdf__menu_pdf_outline_embedded_documents

    /**
     * A null document passes a null provider, which stores a null list rather than an empty one;
     * true asks the provider to include file annotations as well.
     */
    override fun setDocument(document: InternalPdfDocument?, configuration: PdfConfiguration) {
        // Populate the list of Embedded Files
        viewModel.getEmbeddedFiles(document?.embeddedFilesProvider, true)
    }
}
