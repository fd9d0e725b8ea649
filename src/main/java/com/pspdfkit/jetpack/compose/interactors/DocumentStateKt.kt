package com.pspdfkit.jetpack.compose.interactors

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.jetpack.compose.utilities.ExperimentalPSPDFKitApi

/** Returns the [Saver] used by [rememberDocumentState]. */
public fun getDocumentStateSaver(context: Context): Saver<DocumentState, *> =
    listSaver<DocumentState, Any>(
        save = { documentState ->
            listOf(
                documentState.documentUri.toString(),
                documentState.configuration
            )
        },
        restore = { array ->
            val uri = Uri.parse(array[0] as String)
            val configuration = array[1] as PdfActivityConfiguration
            DocumentState(context = context, documentUri = uri, configuration = configuration)
        }
    )

/**
 * Creates a [DocumentState] that is remembered across compositions:
 * @param documentUri [Uri] to a document that will be displayed inside the UI.
 * @param configuration [PdfActivityConfiguration] with the configuration of the view.
 */
@ExperimentalPSPDFKitApi
@Composable
public fun rememberDocumentState(
    documentUri: Uri,
    configuration: PdfActivityConfiguration = PdfActivityConfiguration.Builder(LocalContext.current).build()
): DocumentState {
    // The context is read here so the same one is used both for a fresh state and for one restored
    // by the saver.
    val context = LocalContext.current
    // Keyed on the uri and configuration: passing a different value for either discards the
    // remembered state and builds a new fragment.
    return rememberSaveable(documentUri, configuration, saver = getDocumentStateSaver(context)) {
        DocumentState(context = context, documentUri = documentUri, configuration = configuration)
    }
}
