package com.pspdfkit.ui.settings.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.pspdfkit.R
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.settings.SettingsMenuItemType
import com.pspdfkit.ui.settings.SettingsState

/**
 * Returns the drawable resource id for the settings icons with direction nature.
 */
@DrawableRes
internal fun SettingsState.getDirectionIcon(it: PageScrollMode) = when {
    // PER_PAGE takes the jump icon whatever the scroll direction; only continuous modes look at
    // direction.
    it == PageScrollMode.PER_PAGE -> R.drawable.pspdf__ic_settings_jump
    // Any direction other than HORIZONTAL falls through to the vertical continuous icon.
    options.scrollDirection == PageScrollDirection.HORIZONTAL -> R.drawable.pspdf__ic_settings_continuous_horizontal
    else -> R.drawable.pspdf__ic_settings_continuous_vertical
}

/**
 * Returns the drawable resource id for the page Layout mode icons.
 */
@DrawableRes
internal fun PageLayoutMode.getIcon() = when (this) {
    // Layout modes other than SINGLE and DOUBLE get the automatic layout icon.
    PageLayoutMode.SINGLE -> R.drawable.pspdf__ic_settings_single_layout
    PageLayoutMode.DOUBLE -> R.drawable.pspdf__ic_settings_double_layout
    else -> R.drawable.pspdf__ic_settings_automatic_layout
}

/**
 * Returns the correct string value (Label) for a given item type.
 */
@StringRes
internal fun SettingsState.getLabel(type: SettingsMenuItemType) = when (type) {
    // Any scroll mode other than PER_PAGE is labelled continuous.
    SettingsMenuItemType.PAGE_TRANSITION -> when (options.scrollMode) {
        PageScrollMode.PER_PAGE -> R.string.pspdf__settings_menu_jump
        else -> R.string.pspdf__settings_menu_continuous
    }
    // Layout modes other than SINGLE and DOUBLE fall back to the automatic label.
    SettingsMenuItemType.PAGE_LAYOUT -> when (options.layoutMode) {
        PageLayoutMode.SINGLE -> R.string.pspdf__settings_menu_single
        PageLayoutMode.DOUBLE -> R.string.pspdf__settings_menu_double
        else -> R.string.pspdf__settings_menu_auto
    }
    // Directions other than HORIZONTAL are labelled vertical.
    SettingsMenuItemType.SCROLL_DIRECTION -> when (options.scrollDirection) {
        PageScrollDirection.HORIZONTAL -> R.string.pspdf__settings_menu_horizontal
        else -> R.string.pspdf__settings_menu_vertical
    }
    else -> 0
}

/**
 * Returns the correct title for a given item type.
 */
@StringRes
internal fun SettingsMenuItemType.getTitle() = when (this) {
    // Item types not listed here return 0, which is never a valid resource id, so callers must
    // check for 0 before loading it.
    SettingsMenuItemType.PAGE_TRANSITION -> R.string.pspdf__settings_menu_page_transition
    SettingsMenuItemType.PAGE_LAYOUT -> R.string.pspdf__settings_menu_page_layout
    SettingsMenuItemType.SCROLL_DIRECTION -> R.string.pspdf__settings_menu_scroll_direction
    else -> 0
}

/**
 * Gets the icon resource id for a given page scroll direction.
 */
@DrawableRes
internal fun PageScrollDirection.getIcon() = when (this) {
    PageScrollDirection.HORIZONTAL -> R.drawable.pspdf__ic_settings_horizontal
    else -> R.drawable.pspdf__ic_settings_vertical
}
