/*
 * Renders the settings menu as a Compose column: a top bar that either saves or closes, then a
 * lazy list of sections for presets, page options, theme and screen timeout, snapping, and stylus
 * input. Every displayed value comes from settingsState.options and the section lists held by
 * settingsState. The view keeps no option values of its own. Every control follows one path: it
 * copies the current options, changes one or more fields and passes the result to updateOptions,
 * so the caller decides what the next composition shows. A remembered list state and coroutine
 * scope let the snapping section scroll the list in code.
 */
package com.pspdfkit.ui.settings

import android.content.Context
import androidx.annotation.Keep
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pspdfkit.R
import com.pspdfkit.configuration.page.PageLayoutMode
import com.pspdfkit.configuration.page.PageScrollDirection
import com.pspdfkit.configuration.page.PageScrollMode
import com.pspdfkit.configuration.settings.SettingsMenuItemType
import com.pspdfkit.configuration.theming.ThemeMode
import com.pspdfkit.internal.ui.dialog.utils.ModalDialogStyle
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.internal.utilities.input.StylusManager
import com.pspdfkit.internal.utilities.pxToDp
import com.pspdfkit.ui.settings.components.ImageView
import com.pspdfkit.ui.settings.components.SettingsDivider
import com.pspdfkit.ui.settings.components.SettingsFieldWithSwitch
import com.pspdfkit.ui.settings.components.SettingsIconButton
import com.pspdfkit.ui.settings.components.SettingsPresetSection
import com.pspdfkit.ui.settings.components.SettingsTopbar
import com.pspdfkit.ui.settings.components.getDirectionIcon
import com.pspdfkit.ui.settings.components.getIcon
import com.pspdfkit.ui.settings.components.getLabel
import com.pspdfkit.ui.settings.components.getTitle
import kotlinx.coroutines.launch

/**
 * The view for the composable settings menu.
 */
@Keep
@Composable
internal fun SettingsView(
    settingsState: SettingsState,
    dialogStyle: ModalDialogStyle,
    onSettingsClose: () -> Unit,
    onSettingsSaved: (SettingsOptions) -> Unit,
    updateOptions: (SettingsOptions) -> Unit,
) {
    val context: Context = LocalContext.current
    // The list state is remembered across recompositions, so the scroll position survives option
    // updates. The snap-to-self switch below animates this same state.
    val state = rememberLazyListState()
    // The scope is tied to this composition, so a scroll animation launched from it is cancelled
    // if the view leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current

    // getDimension returns pixels, and pxToDp with the current density turns that into dp for
    // padding modifiers. This one value pads every section vertically and the titles, labels and
    // switches horizontally.
    val windowPadding =
        context.resources.getDimension(R.dimen.pspdf__settings_mode_popup_window_padding).pxToDp(density)
    // Only items that are both visible and in the default page list get a row. Kotlin's intersect
    // keeps the iteration order of visibleItems, so that order decides the row order. For example,
    // visibleItems [PAGE_TRANSITION, THEME, SCROLL_DIRECTION] against a page list holding both
    // page items gives PAGE_TRANSITION first, then SCROLL_DIRECTION.
    val pageSectionSet = settingsState.options.visibleItems.intersect(settingsState.defaultPageSectionList)
    // This filters the misc items the same way. The section below only renders THEME and
    // SCREEN_AWAKE, so any other member of this set draws no row but still counts toward its size
    // and emptiness checks.
    val miscSectionSet = settingsState.options.visibleItems.intersect(settingsState.defaultMiscSectionList)
    // The font family is built once per composition and shared by the title texts of the page and
    // theme sections.
    val titleFontFamily = FontFamily(e2.e.b(w2.a0.k))
    // When settingsState carries no theme, a configuration built from the context is used. Every
    // background, text colour and divider below reads from this one object.
    val theme = settingsState.theme ?: SettingsThemeConfiguration(context)

    Column(
        modifier = Modifier.background(Color(theme.background)),
    ) {
        // saveEnabled is read when the button is clicked. If true, the current options go to
        // onSettingsSaved. If false, onSettingsClose dismisses the menu without passing any
        // options.
        SettingsTopbar(
            onCloseOrSave = {
                if (settingsState.saveEnabled) {
                    onSettingsSaved(settingsState.options)
                } else {
                    onSettingsClose()
                }
            },
            dialogStyle = dialogStyle,
        )

        // weight(1f, true) makes the list fill the height the Column has left under the top bar.
        // Only the list scrolls, and the top bar stays in place.
        LazyColumn(
            state = state,
            modifier = Modifier
                .weight(1f, true)
                .background(Color(theme.background)),
        ) {
            // Each section is a single lazy item. An item whose condition is false stays in the
            // list but renders nothing.
            item {
                if (settingsState.options.visibleItems.contains(SettingsMenuItemType.PRESETS)) {
                    // A preset sets scroll mode, layout mode and scroll direction together in one
                    // update. All other options keep their current values.
                    SettingsPresetSection(
                        settingsState,
                        onPresetSelected = { preset ->
                            val updatedOptions = settingsState.options.copy()
                            updatedOptions.scrollMode = preset.scrollMode
                            updatedOptions.layoutMode = preset.layoutMode
                            updatedOptions.scrollDirection = preset.scrollDirection
                            updateOptions(updatedOptions)
                        },
                    )

                    // This divider only appears when the preset section itself is shown.
                    SettingsDivider(theme)
                }
            }

            item {
                // The page section, its padding and its divider are all skipped when no page item
                // is both visible and in the default page list.
                if (pageSectionSet.isNotEmpty()) {
                    Column(
                        modifier = Modifier.padding(vertical = windowPadding),
                    ) {
                        // Every row except the last gets 24dp bottom padding. With three entries,
                        // indices 0 and 1 are padded and index 2 is not, so no extra gap sits
                        // above the divider.
                        pageSectionSet.forEachIndexed { index, setting ->
                            Row(
                                modifier = (if (index != pageSectionSet.size - 1) Modifier.padding(bottom = 24.dp) else Modifier)
                                    .padding(end = 8.dp),
                            ) {
                                Column(
                                    modifier = Modifier.weight(1f, true),
                                ) {
                                    // The title comes from the item type alone. The label below is
                                    // derived by settingsState for that item, so it can follow the
                                    // current option.
                                    Text(
                                        text = LocalizationUtils.getString(context, setting.getTitle()),
                                        color = Color(theme.titleTextColor),
                                        fontSize = 16.sp,
                                        fontFamily = titleFontFamily,
                                        modifier = Modifier.padding(
                                            start = windowPadding,
                                            end = windowPadding,
                                            bottom = context.resources.getDimension(R.dimen.pspdf__settings_mode_section_title_margin_bottom).pxToDp(density),
                                        ),
                                    )

                                    Text(
                                        text = LocalizationUtils.getString(context, settingsState.getLabel(setting)),
                                        color = Color(theme.labelTextColor),
                                        modifier = Modifier.padding(horizontal = windowPadding),
                                    )
                                }

                                // Each recognised item adds one icon button per enum entry to the
                                // right of its text. The button whose entry equals the current
                                // option is passed true as its second argument. Any other item
                                // type in the set shows only a title and label, with no buttons.
                                when (setting) {
                                    SettingsMenuItemType.SCROLL_DIRECTION -> {
                                        PageScrollDirection.entries.forEach { direction ->
                                            SettingsIconButton(
                                                direction.getIcon(),
                                                settingsState.options.scrollDirection == direction,
                                                theme,
                                                onValueChanged = {
                                                    val updatedOptions = settingsState.options.copy()
                                                    updatedOptions.scrollDirection = direction
                                                    updateOptions(updatedOptions)
                                                },
                                            )
                                        }
                                    }

                                    // The fourth argument is true for every layout while scroll
                                    // mode is PER_PAGE. Under any other scroll mode it is true
                                    // only for AUTO.
                                    SettingsMenuItemType.PAGE_LAYOUT -> {
                                        PageLayoutMode.entries.forEach { layoutMode ->
                                            SettingsIconButton(
                                                layoutMode.getIcon(),
                                                settingsState.options.layoutMode == layoutMode,
                                                theme,
                                                settingsState.options.scrollMode == PageScrollMode.PER_PAGE || layoutMode == PageLayoutMode.AUTO,
                                                {
                                                    // Only layoutMode changes here. Scroll mode and
                                                    // direction are carried over from the copied
                                                    // options.
                                                    val updatedOptions = settingsState.options.copy()
                                                    updatedOptions.layoutMode = layoutMode
                                                    updateOptions(updatedOptions)
                                                },
                                            )
                                        }
                                    }

                                    // Picking a scroll mode also resets layout mode to AUTO. This
                                    // keeps the stored layout consistent with the rule used by the
                                    // layout buttons above: outside PER_PAGE, AUTO is the only
                                    // layout given a true fourth argument.
                                    SettingsMenuItemType.PAGE_TRANSITION -> {
                                        PageScrollMode.entries.forEach { scrollMode ->
                                            SettingsIconButton(
                                                settingsState.getDirectionIcon(scrollMode),
                                                settingsState.options.scrollMode == scrollMode,
                                                theme,
                                                onValueChanged = {
                                                    val updatedOptions = settingsState.options.copy()
                                                    updatedOptions.scrollMode = scrollMode
                                                    updatedOptions.layoutMode = PageLayoutMode.AUTO
                                                    updateOptions(updatedOptions)
                                                },
                                            )
                                        }
                                    }

                                    else -> {}
                                }
                            }
                        }
                    }

                    SettingsDivider(theme)
                }
            }

            item {
                if (miscSectionSet.isNotEmpty()) {
                    Column(
                        modifier = Modifier.padding(vertical = windowPadding),
                    ) {
                        // The theme row is drawn only when THEME survived both the visibility and
                        // misc-list filters.
                        if (miscSectionSet.contains(SettingsMenuItemType.THEME)) {
                            Row(
                                modifier = Modifier.padding(end = 8.dp),
                                verticalAlignment = Alignment.CenterVertically,
                            ) {
                                Column(
                                    modifier = Modifier.weight(1f, true),
                                ) {
                                    Text(
                                        text = LocalizationUtils.getString(context, R.string.pspdf__settings_menu_theme),
                                        color = Color(theme.titleTextColor),
                                        fontSize = 16.sp,
                                        fontFamily = titleFontFamily,
                                        modifier = Modifier.padding(
                                            start = windowPadding,
                                            end = windowPadding,
                                            bottom = context.resources.getDimension(R.dimen.pspdf__settings_mode_section_title_margin_bottom).pxToDp(density),
                                        ),
                                    )

                                    // The label shows the default text for ThemeMode.DEFAULT and
                                    // the night text for every other theme mode.
                                    Text(
                                        text = LocalizationUtils.getString(
                                            context,
                                            if (settingsState.options.themeMode == ThemeMode.DEFAULT) R.string.pspdf__settings_menu_default else R.string.pspdf__settings_menu_night,
                                        ),
                                        color = Color(theme.labelTextColor),
                                        modifier = Modifier.padding(horizontal = windowPadding),
                                    )
                                }

                                // One button is drawn per ThemeMode entry. DEFAULT uses the
                                // default-theme icon, and every other entry uses the night icon.
                                ThemeMode.entries.forEach { mode ->
                                    val image = if (ThemeMode.DEFAULT == mode) R.drawable.pspdf__ic_settings_default_theme2 else R.drawable.pspdf__ic_settings_night_theme2
                                    // The ring image is the selected variant only for the entry
                                    // matching the stored theme mode. Every other entry gets the
                                    // not-selected variant.
                                    val selectedImage = if (settingsState.options.themeMode == mode) {
                                        R.drawable.pspdf__ic_settings_selected_circular
                                    } else {
                                        R.drawable.pspdf__ic_settings_not_selected_circular
                                    }

                                    // The 40dp icon button and the ring image share one centred
                                    // 48dp box. The ring is drawn after the button, so it sits on
                                    // top of the icon and frames it.
                                    Box(
                                        modifier = Modifier.size(48.dp),
                                        contentAlignment = androidx.compose.ui.Alignment.Center,
                                    ) {
                                        IconButton(
                                            onClick = {
                                                val updatedOptions = settingsState.options.copy()
                                                updatedOptions.themeMode = mode
                                                updateOptions(updatedOptions)
                                            },
                                            modifier = Modifier.size(40.dp),
                                        ) {
                                            ImageView(modifier = Modifier, image)
                                        }

                                        ImageView(modifier = Modifier, selectedImage)
                                    }
                                    Spacer(modifier = Modifier.width(8.dp))
                                }
                            }
                        }

                        // The 24dp gap is added only when the misc set has exactly two entries,
                        // such as THEME and SCREEN_AWAKE together. With a single entry, no gap is
                        // drawn.
                        if (miscSectionSet.size == 2) {
                            Spacer(modifier = Modifier.height(24.dp))
                        }

                        if (miscSectionSet.contains(SettingsMenuItemType.SCREEN_AWAKE)) {
                            // Keeping the screen on is stored in screenTimeoutMillis.
                            // Long.MAX_VALUE means on, and turning the switch off writes 0. Any
                            // other stored timeout shows the switch as off.
                            SettingsFieldWithSwitch(
                                themeConfig = theme,
                                labelRes = R.string.pspdf__settings_menu_keep_screen_on,
                                checked = (settingsState.options.screenTimeoutMillis == Long.MAX_VALUE),
                                onCheckedChanged = { newValue ->
                                    val updatedOptions = settingsState.options.copy()
                                    updatedOptions.screenTimeoutMillis = if (newValue) Long.MAX_VALUE else 0
                                    updateOptions(updatedOptions)
                                },
                                padding = windowPadding,
                            )
                        }
                    }

                    SettingsDivider(theme)
                }
            }

            item {
                // The snapping section has no visibility condition, so it is drawn whatever
                // visibleItems contains.
                Column(
                    modifier = Modifier.padding(vertical = windowPadding),
                ) {
                    SettingsFieldWithSwitch(
                        themeConfig = theme,
                        labelRes = R.string.pspdf__snap_to_point,
                        checked = settingsState.options.snapToPoint,
                        onCheckedChanged = { newValue ->
                            val updatedOptions = settingsState.options.copy()
                            updatedOptions.snapToPoint = newValue
                            updateOptions(updatedOptions)
                        },
                        padding = windowPadding,
                    )

                    Spacer(modifier = Modifier.height(24.dp))

                    // Any change to snap-to-self also sets showSmartGuides to false. Enabling it
                    // starts with guides off, and disabling it leaves no guides set while their
                    // switch is hidden.
                    SettingsFieldWithSwitch(
                        themeConfig = theme,
                        labelRes = R.string.pspdf__snap_to_self,
                        checked = settingsState.options.snapToSelf,
                        onCheckedChanged = { newValue ->
                            val updatedOptions = settingsState.options.copy()
                            updatedOptions.snapToSelf = newValue
                            updatedOptions.showSmartGuides = false
                            updateOptions(updatedOptions)
                            if (newValue) {
                                // When the switch is turned on, the list scrolls 600 pixels over
                                // 500 ms after a 200 ms delay. This brings the smart guides switch
                                // that appears below into view. The scroll cannot run past the end
                                // of the list.
                                coroutineScope.launch {
                                    state.animateScrollBy(600f, tween(500, 200))
                                }
                            }
                        },
                        padding = windowPadding,
                    )
                    // The smart guides switch and its 24dp gap animate in and out with snapToSelf.
                    // While it is false, they are not shown.
                    AnimatedVisibility(settingsState.options.snapToSelf) {
                        Column {
                            Spacer(modifier = Modifier.height(24.dp))
                            SettingsFieldWithSwitch(
                                themeConfig = theme,
                                labelRes = R.string.pspdf__show_smart_guides,
                                checked = settingsState.options.showSmartGuides,
                                onCheckedChanged = { newValue ->
                                    val updatedOptions = settingsState.options.copy()
                                    updatedOptions.showSmartGuides = newValue
                                    updateOptions(updatedOptions)
                                },
                                padding = windowPadding,
                            )
                        }
                    }

                    // This gap keeps the last switch off the divider whether or not the smart
                    // guides row is showing.
                    Spacer(modifier = Modifier.height(24.dp))

                    SettingsDivider(theme)
                }
            }

            item {
                Column {
                    // The switch is enabled only while StylusManager reports a connected stylus
                    // when this item composes. Its checked state still reflects the stored option
                    // either way.
                    SettingsFieldWithSwitch(
                        themeConfig = theme,
                        labelRes = R.string.pspdf__use_stylus_for_annotating,
                        checked = settingsState.options.useStylusForAnnotating,
                        onCheckedChanged = { newValue ->
                            val updatedOptions = settingsState.options.copy()
                            updatedOptions.useStylusForAnnotating = newValue
                            updateOptions(updatedOptions)
                        },
                        padding = windowPadding,
                        enabled = StylusManager.isStylusConnected(),
                    )
                }

                // The trailing space lets the stylus switch sit above the bottom edge when the
                // list is scrolled fully down.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
