/*
 * Decides whether a main-toolbar menu option should be offered, from the activity configuration
 * together with the licence-aware feature resolver. Some options read a configuration flag
 * directly, and others delegate to the availability helpers.
 */
package com.pspdfkit.internal.ui.composables

import android.content.Context
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.utilities.Features
import com.pspdfkit.internal.utilities.isDocumentInfoFeatureAvailable
import com.pspdfkit.internal.utilities.isOutlineFeatureAvailable
import com.pspdfkit.internal.utilities.isReaderViewFeatureAvailable
import com.pspdfkit.internal.utilities.isShareFeatureAvailable
import com.pspdfkit.internal.utilities.isSignatureFeatureAvailable
import com.pspdfkit.ui.PdfActivity

/**
 * Maps a menu option id to its availability check. Any id not listed falls to the else branch and
 * returns false, so unknown options are treated as disabled.
 */
internal fun PdfActivityConfiguration.isFeatureEnabled(menuOptionId: Int, context: Context): Boolean {
    val featureResolver: Features = Modules.getFeatures()
    return when (menuOptionId) {
        // Annotation and content editing need both a licence and enablement in the nested
        // configuration, so the resolver checks both.
        PdfActivity.MENU_OPTION_EDIT_ANNOTATIONS -> featureResolver.hasAnnotationsLicenseAndIsEnabled(configuration)
        PdfActivity.MENU_OPTION_EDIT_CONTENT -> featureResolver.hasContentEditingLicenseAndIsEnabled(configuration)
        PdfActivity.MENU_OPTION_SIGNATURE -> isSignatureFeatureAvailable(this, featureResolver)
        PdfActivity.MENU_OPTION_OUTLINE -> isOutlineFeatureAvailable(this)
        // Reader view is the only check here that needs the Context.
        PdfActivity.MENU_OPTION_READER_VIEW -> isReaderViewFeatureAvailable(this, context)
        PdfActivity.MENU_OPTION_SEARCH -> isSearchEnabled
        PdfActivity.MENU_OPTION_SETTINGS -> isSettingsItemEnabled
        PdfActivity.MENU_OPTION_SHARE -> isShareFeatureAvailable(this)
        PdfActivity.MENU_OPTION_THUMBNAIL_GRID -> isThumbnailGridEnabled
        PdfActivity.MENU_OPTION_DOCUMENT_INFO -> isDocumentInfoFeatureAvailable(this)
        else -> false
    }
}
