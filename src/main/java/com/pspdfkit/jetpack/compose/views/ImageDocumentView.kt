package com.pspdfkit.jetpack.compose.views

import android.content.Context
import android.net.Uri
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.FragmentTransaction
import com.pspdfkit.R
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.document.ImageDocumentLoader
import com.pspdfkit.internal.jetpack.compose.ComposePdfFragment
import com.pspdfkit.jetpack.compose.interactors.DocumentManager
import com.pspdfkit.jetpack.compose.interactors.DocumentState
import com.pspdfkit.jetpack.compose.interactors.getDefaultDocumentManager
import com.pspdfkit.jetpack.compose.interactors.rememberDocumentState
import com.pspdfkit.jetpack.compose.utilities.ExperimentalPSPDFKitApi
import com.pspdfkit.jetpack.compose.utilities.NonFragmentActivityException
import com.pspdfkit.ui.PdfUiFragment
import com.pspdfkit.ui.PdfUiFragmentBuilder

/**
 * Shows an Image document in [com.pspdfkit.internal.jetpack.compose.ComposePdfFragment] and
 * attaches [documentManager] to that instance.
 *
 * This method is a convenience method to [rememberDocumentState], use it when you don't need access
 * to the state object.
 *
 * The method must only be used from a Composable that's placed inside a [FragmentActivity],
 * [NonFragmentActivityException] will otherwise be thrown.
 *
 * @param imageUri The image document URI.
 * @param modifier A modifier for this composable.
 * @param documentManager An optional reference to a [DocumentManager], pass it in if you want to modify the
 * Fragment's [com.pspdfkit.listeners.DocumentListener]s, otherwise, the default one will be used
 *
 * @throws NonFragmentActivityException when the method is used outside of a [FragmentActivity].
 */

@Keep
@ExperimentalPSPDFKitApi
@Composable
fun ImageDocumentView(
    imageUri: Uri,
    modifier: Modifier = Modifier,
    documentManager: DocumentManager = getDefaultDocumentManager(),
) {
    // Get the image document configuration.
    val context: Context = LocalContext.current
    // Starts from default settings for this context and lets the image loader adjust them for
    // image documents.
    val config: PdfActivityConfiguration = PdfActivityConfiguration.Builder(context).build()
    // This configuration is built again on every recomposition; the remembered state below decides
    // whether a new fragment is actually needed.
    val imageConfig: PdfActivityConfiguration = ImageDocumentLoader.getDefaultImageDocumentActivityConfiguration(config)
    // Create the DocumentState from the given Uri.
    ImageDocumentView(documentState = rememberDocumentState(imageUri, imageConfig), modifier = modifier, documentManager = documentManager)
}

/**
 * Unlike DocumentView, this builds its own image fragment from the state's URI and configuration
 * instead of using the state's fragment. Requires a FragmentActivity host.
 */
@Keep
@ExperimentalPSPDFKitApi
@Composable
fun ImageDocumentView(documentState: DocumentState, modifier: Modifier = Modifier, documentManager: DocumentManager = getDefaultDocumentManager()) {
    // Get the FragmentActivity.
    val activity = LocalContext.current as? FragmentActivity ?: throw NonFragmentActivityException()
    // Create the Fragment only once (or when the document URI or configuration changes).
    val fragment: PdfUiFragment = remember(documentState.documentUri, documentState.configuration) {
        // The fragment class must be ComposePdfFragment, because the cast in the effect below
        // depends on it to attach listeners.
        PdfUiFragmentBuilder
            .fromImageUri(activity, documentState.documentUri)
            .fragmentClass(ComposePdfFragment::class.java)
            .configuration(documentState.configuration)
            .build()
    }

    // Create the container that hosts the fragment.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            FragmentContainerView(context).apply {
                // Must match the container ID used by the replace call below.
                id = R.id.pspdf__compose_fragment_container
            }
        },
    )

    // Runs again whenever the remembered fragment changes, for example after a new URI or
    // configuration. Each new fragment replaces the one currently in the container.
    LaunchedEffect(fragment) {
        // Link the document manager with our Fragment.
        runCatching {
            (fragment as ComposePdfFragment).apply {
                // Only the document and annotation listeners are linked here; the manager's UI
                // listener is not applied to image documents.
                documentListener = documentManager.documentListener
                annotationListener = documentManager.annotationListener
                // If the cast fails, the state is left without a document connection.
                documentState.documentConnection = this
            }
        }

        // Added after composition so the container view is already present in the hierarchy.
        val transaction: FragmentTransaction = activity.supportFragmentManager.beginTransaction()
        transaction.replace(R.id.pspdf__compose_fragment_container, fragment, null)
        // Asynchronous commit; the fragment attaches later, on the main thread.
        transaction.commit()
    }

    // Removes the hosted fragment when this composable leaves composition or a new fragment is
    // built.
    DisposableEffect(fragment) {
        onDispose {
            activity.supportFragmentManager.beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        }
    }
}
