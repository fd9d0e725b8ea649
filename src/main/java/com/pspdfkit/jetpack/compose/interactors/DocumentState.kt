package com.pspdfkit.jetpack.compose.interactors

import android.content.Context
import android.net.Uri
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.internal.jetpack.compose.ComposePdfFragment
import com.pspdfkit.internal.jetpack.compose.DocumentConnectionImpl
import com.pspdfkit.internal.ui.composables.isFeatureEnabled
import com.pspdfkit.internal.ui.menu.PdfActivityMenuConfiguration
import com.pspdfkit.jetpack.compose.utilities.ExperimentalPSPDFKitApi
import com.pspdfkit.ui.PdfUiFragment
import com.pspdfkit.ui.PdfUiFragmentBuilder
import com.pspdfkit.utils.PdfLog
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the document, its [PdfActivityConfiguration] and the fragment that displays it.
 */
@ExperimentalPSPDFKitApi
public class DocumentState(
    /** Context used to create the fragment. */
    public val context: Context,
    /** Uri of the document to display. */
    public val documentUri: Uri,
    /** Configuration of the fragment. */
    public val configuration: PdfActivityConfiguration
) {

    /** A [DocumentConnection] that represents the connection to the currently loaded document. */
    public var documentConnection: DocumentConnection = DocumentConnectionImpl()
        /**
         * Only module code replaces the connection, so callers can read it but not swap it.
         */
        internal set

    /**
     * Starts without a document, because none is loaded when the state is created;
     * updateConfiguration supplies it later.
     */
    private val configurationStateFlow =
        MutableStateFlow(
            PdfActivityMenuConfiguration(
                context = context,
                config = configuration
            )
        )

    private fun generateFragment(): PdfUiFragment = PdfUiFragmentBuilder.fromUri(context, documentUri)
        .fragmentClass(ComposePdfFragment::class.java)
        .configuration(configuration)
        .build()

    /**
     * Built once per state, so the same fragment instance is reused across recompositions for as
     * long as this state lives.
     */
    internal val fragment = generateFragment()

    internal val configurationState: StateFlow<PdfActivityMenuConfiguration>
        get() = configurationStateFlow.asStateFlow()

    /** Toggle the selected item. */
    public fun toggleView(itemId: Int) {
        // Items disabled in the configuration or unavailable on this device are only logged, so
        // the fragment is never asked to handle them.
        if (isFeatureEnabled(configuration, itemId, context)) {
            fragment.implementation.onOptionsItemSelectedById(itemId)
        } else {
            PdfLog.w("DocumentState.toggleView", "Feature is either disabled or not available.")
        }
    }

    /** Emits a fresh menu configuration that includes the currently loaded document. */
    public suspend fun updateConfiguration() {
        // A new instance is emitted rather than mutating the current one, since a StateFlow drops
        // a value equal to the one it already holds.
        val updatedConfiguration = PdfActivityMenuConfiguration(
            context,
            configuration
        ).apply {
            document = fragment.document
        }
        configurationStateFlow.emit(updatedConfiguration)
    }
}
