package com.pspdfkit.jetpack.compose.views

import android.net.Uri
import androidx.annotation.Keep
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import com.pspdfkit.R
import com.pspdfkit.internal.jetpack.compose.ComposePdfFragment
import com.pspdfkit.jetpack.compose.interactors.DocumentManager
import com.pspdfkit.jetpack.compose.interactors.DocumentState
import com.pspdfkit.jetpack.compose.interactors.getDefaultDocumentManager
import com.pspdfkit.jetpack.compose.interactors.rememberDocumentState
import com.pspdfkit.jetpack.compose.utilities.ExperimentalPSPDFKitApi
import com.pspdfkit.jetpack.compose.utilities.NonFragmentActivityException

/**
 * Shows a PDF document in [com.pspdfkit.internal.jetpack.compose.ComposePdfFragment] and
 * attaches [documentManager] to that instance.
 *
 * This method is a convenience method to [rememberDocumentState], use it when you don't need access
 * to the state object.
 *
 * The method must only be used from a Composable that's placed inside a [FragmentActivity],
 * [NonFragmentActivityException] will otherwise be thrown.
 *
 * @param documentUri The document URI.
 * @param modifier A modifier for this composable.
 * @param documentManager An optional reference to a [DocumentManager]; pass it in if you want to modify the
 * Fragment's [com.pspdfkit.listeners.DocumentListener]s, otherwise, the default one will be used.
 *
 * @throws NonFragmentActivityException when the method is used outside of a [FragmentActivity].
 */

@Keep
@ExperimentalPSPDFKitApi
@Composable
fun DocumentView(
    documentUri: Uri,
    modifier: Modifier = Modifier,
    documentManager: DocumentManager = getDefaultDocumentManager(),
) {
    // Delegates with a state remembered for this URI, so recomposition keeps the same fragment
    // instead of building a new one.
    DocumentView(
        documentState = rememberDocumentState(documentUri),
        modifier = modifier,
        documentManager = documentManager,
    )
}

/**
 * Hosts the fragment held by the given state. Must be called from inside a FragmentActivity,
 * otherwise NonFragmentActivityException is thrown on the first composition.
 */
@Keep
@ExperimentalPSPDFKitApi
@Composable
fun DocumentView(
    documentState: DocumentState,
    modifier: Modifier = Modifier,
    documentManager: DocumentManager = getDefaultDocumentManager(),
) {
    // Get the FragmentActivity.
    val activity = LocalContext.current as? FragmentActivity ?: throw NonFragmentActivityException()
    // Create the container that hosts the fragment.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            FragmentContainerView(context).apply {
                // The fragment transaction below looks this container up by the same ID, so both
                // places must use the same resource ID.
                id = R.id.pspdf__compose_fragment_container
            }
        },
    )

    // Removes the hosted fragment when this composable leaves composition or the state hands out
    // a different fragment.
    DisposableEffect(documentState.fragment) {
        val hostedFragment = documentState.fragment
        onDispose {
            activity.supportFragmentManager.beginTransaction()
                .remove(hostedFragment)
                .commitAllowingStateLoss()
        }
    }

    // Keyed on the fragment, so linking and adding run once per fragment instance and run again
    // only if the state hands out a different one.
    LaunchedEffect(documentState.fragment) {
        // Link the document manager with our Fragment.
        runCatching {
            (documentState.fragment as ComposePdfFragment).apply {
                // Listeners are copied from the manager at link time; swapping listeners on the
                // manager afterwards does not reach this fragment.
                documentListener = documentManager.documentListener
                annotationListener = documentManager.annotationListener
                uiListener = documentManager.uiListener
                // The state only gets its connection when the cast succeeds; if the fragment is
                // not a ComposePdfFragment the failure is swallowed and the fragment is still
                // added without listeners.
                documentState.documentConnection = this
            }
        }
        // The transaction runs only after composition, when the AndroidView container already
        // exists for the ID lookup.
        val transaction = activity.supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.pspdf__compose_fragment_container,
            documentState.fragment,
            null
        )
        // commit is asynchronous, so the fragment attaches on a later frame, not right when this
        // effect returns.
        transaction.commit()
    }
}
