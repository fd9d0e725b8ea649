/*
 * Lays out the usage permissions screen as a fixed header followed by a scrollable body that holds
 * an explanatory text block and allow and don't-allow buttons. UsagePermissionsScreen takes four
 * callbacks and passes them on unchanged, and PermissionsDescription receives only the privacy
 * policy callback, which it attaches to the link at the bottom. The only state either composable
 * keeps is the remembered scroll state and nested scroll connection, so every choice is reported
 * back to the caller.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import ui.header.BottomSheetHeader
import app.ui.components.ActionButton
import app.ui.components.ChipColors
import app.ui.components.RoundedSurface
import app.ui.components.SectionSpacer
import app.ui.theme.LocalThemeColors
import app.ui.theme.appColors
import app.ui.theme.appTypography

@Composable
fun UsagePermissionsScreen(onCancel: () -> Unit, onAllow: () -> Unit, onNotAllow: () -> Unit, onPrivacyPolicyClick: () -> Unit) {
    // The interop connection forwards Compose nested-scroll events to a hosting View parent, such
    // as a BottomSheetDialog's sheet, so the sheet can coordinate its drag with the inner
    // verticalScroll.
    Box(modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())) {
        Column {
            // The OK label is empty and onOk does nothing, so cancel is the only header action
            // wired to a callback.
            BottomSheetHeader(
                title = stringResource(R.string.usage_permissions),
                onCancel = onCancel,
                okText = "",
                onOk = {},
            )

            // The colors are read from the composition local, which means the body follows
            // whichever theme encloses this screen.
            val themeColors = LocalThemeColors.current
            // The header sits outside this column and stays put. The background comes before
            // verticalScroll, so it fills the visible viewport instead of scrolling with the
            // content.
            Column(modifier = Modifier
                .background(themeColors.background)
                .verticalScroll(rememberScrollState())
            ) {
                Divider()
                PermissionsDescription(onPrivacyPolicyClick)
                Divider()
                Column(modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
                    vertical = dimensionResource(R.dimen.form_vertical_margin),
                )) {
                    // Both buttons fill the width of the padded column, and Allow comes first.
                    ActionButton(
                        text = stringResource(R.string.allow),
                        onClick = onAllow,
                        modifier = Modifier.fillMaxWidth()
                    )
                    Spacer(modifier = Modifier.size(12.dp))
                    // This button differs from Allow only in its label, its callback and
                    // ChipColors.Outlined.
                    ActionButton(
                        text = stringResource(R.string.dont_allow),
                        onClick = onNotAllow,
                        modifier = Modifier.fillMaxWidth(),
                        colors = ChipColors.Outlined
                    )
                }
            }

        }
    }
}

@Composable
fun PermissionsDescription(onPrivacyPolicyClick: () -> Unit) {
    // The vertical padding is zero because the SectionSpacer calls at the start and end bracket
    // the content instead.
    Column(modifier = Modifier.fillMaxWidth()
        .padding(
            horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side),
            vertical = 0.dp,
        )
    ) {
        SectionSpacer()
        // The 75dp RoundedSurface is centered through the Column's align, while the texts below
        // span the full width.
        RoundedSurface(modifier = Modifier.size(75.dp).align(Alignment.CenterHorizontally)) {
            PlaceholderComposables.emptyImageContent()
        }
        Spacer(modifier = Modifier.size(12.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.usage_permissions_title_1),
            style = appTypography().titleStyle,
            color = appColors().textPrimary,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.size(12.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.usage_permissions_description_1),
            style = appTypography().bodyStyle,
            color = appColors().textSecondary,
            textAlign = TextAlign.Start,
        )

        // Sections 2 to 4 follow one pattern: 16dp before a bold heading, then 4dp before its
        // body, so each heading sits closer to its own body than to the section above.
        Spacer(modifier = Modifier.size(16.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.usage_permissions_title_2),
            style = appTypography().bodyStyle.copy(fontWeight = FontWeight.Bold),
            color = appColors().textSecondary,
            textAlign = TextAlign.Start,
        )
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.usage_permissions_description_2),
            style = appTypography().bodyStyle,
            color = appColors().textSecondary,
            textAlign = TextAlign.Start,
        )

        Spacer(modifier = Modifier.size(16.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.usage_permissions_title_3),
            style = appTypography().bodyStyle.copy(fontWeight = FontWeight.Bold),
            color = appColors().textSecondary,
            textAlign = TextAlign.Start,
        )
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.usage_permissions_description_3),
            style = appTypography().bodyStyle,
            color = appColors().textSecondary,
            textAlign = TextAlign.Start,
        )

        Spacer(modifier = Modifier.size(16.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.usage_permissions_title_4),
            style = appTypography().bodyStyle.copy(fontWeight = FontWeight.Bold),
            color = appColors().textSecondary,
            textAlign = TextAlign.Start,
        )
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.usage_permissions_description_4),
            style = appTypography().bodyStyle,
            color = appColors().textSecondary,
            textAlign = TextAlign.Start,
        )

        // The fifth description has no heading and follows the previous body after a 12dp gap.
        Spacer(modifier = Modifier.size(12.dp))
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.usage_permissions_description_5),
            style = appTypography().bodyStyle,
            color = appColors().textSecondary,
            textAlign = TextAlign.Start,
        )

        Spacer(modifier = Modifier.size(12.dp))
        // The clickable is applied after fillMaxWidth, so a tap anywhere across the padded row
        // triggers onPrivacyPolicyClick, not only a tap on the glyphs.
        Text(
            modifier = Modifier.fillMaxWidth().clickable { onPrivacyPolicyClick() },
            text = stringResource(R.string.privacy_policy),
            style = appTypography().bodyStyle,
            color = appColors().textLink,
            textAlign = TextAlign.Center,
        )
        // This SectionSpacer mirrors the opening one and closes off the description block before
        // the divider that follows it in UsagePermissionsScreen.
        SectionSpacer()
    }
}
