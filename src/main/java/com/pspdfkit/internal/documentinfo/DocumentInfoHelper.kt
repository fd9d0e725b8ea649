package com.pspdfkit.internal.documentinfo

import android.content.Context
import com.pspdfkit.R
import com.pspdfkit.internal.ui.documentinfo.DocumentInfoGroup
import com.pspdfkit.internal.ui.documentinfo.DocumentInfoItem
import com.pspdfkit.internal.ui.documentinfo.PageBindingDocumentInfoItem
import com.pspdfkit.internal.utilities.LocalizationUtils

internal fun DocumentInfoGroup.shouldHideGroup(context: Context, isInEditingMode: Boolean): Boolean {
  // A group is empty when none of its items has a value. An unknown page binding counts as no value.
  val isEmpty =
      items.all {
        if (it is PageBindingDocumentInfoItem) {
          // The page binding item always holds a label, so emptiness is judged by comparing it
          // with the localized unknown label.
          it.getLabelValue(context) == LocalizationUtils.getString(context, R.string.pspdf__page_binding_unknown)
        } else {
          it.getLabelValue(context).isEmpty()
        }
      }
  // In editing mode, the content group is always shown.
  return if (isInEditingMode && type == DocumentInfoGroup.Type.CONTENT) false else isEmpty
}

/**
 * Hides all the items that are marked as hidden, while not in editing mode.
 */
internal fun DocumentInfoItem.shouldHideItem(state: DocumentInfoState): Boolean {
  return !state.isInEditingMode && (this.isHidden)
}

internal fun DocumentInfoGroup.updateDocumentInfoGroupWithThemeIcon(documentInfoState: DocumentInfoState) {
  // Without a theme configuration the group keeps its default icon.
  val configuration = documentInfoState.themeConfiguration ?: return

  // Any group type besides size and changes, including content, gets the content icon.
  iconResourceId = when (type) {
    DocumentInfoGroup.Type.SIZE -> configuration.documentInfoSizeIcon
    DocumentInfoGroup.Type.CHANGES -> configuration.documentInfoChangesIcon
    else -> configuration.documentInfoContentIcon
  }
}
