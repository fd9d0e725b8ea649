/*
 * Draws a rounded, single-line search input: a leading search icon, a text field with a hint
 * behind it, and a clear icon that fades in once there is text. The field is controlled. It shows
 * only the value passed in and reports edits through onValueChange, so the caller must hold the
 * text and pass it back, or typing has no visible effect. onSearch fires from the keyboard's
 * search action and onSearchClear from the clear icon, and neither one changes value itself.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import app.ui.theme.themeColors
import app.ui.theme.appTypography
import androidx.compose.foundation.clickable
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.dimensionResource
import app.ui.theme.LocalThemeColors

/**
 * The default modifier adds side padding, but passing any modifier replaces that default, so
 * callers who want the padding must add it themselves.
 */
@Composable
fun SearchBar(
    modifier: Modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
    value: String,
    hint: String,
    onValueChange: (String) -> Unit,
    onSearch: () -> Unit,
    onSearchClear: () -> Unit,
) {
    // Clipping comes before the background so the fill follows the rounded corners instead of
    // drawing a square behind them.
    Row(
        modifier = modifier
            .height(dimensionResource(R.dimen.form_height))
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    dimensionResource(R.dimen.radius_large),
                ),
            )
            .background(themeColors().inputBackground),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(R.drawable.vector_search),
            contentDescription = stringResource(R.string.search),
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
            tint = themeColors().contentSecondary,
        )
        // The hint and the field share this Box, so the hint is drawn underneath the field's text
        // rather than beside it.
        Box(
            modifier = Modifier
                .height(dimensionResource(R.dimen.form_height))
                .padding(),
            contentAlignment = Alignment.CenterStart,
        ) {
            // The hint is a plain Text shown only while value has no characters; typing one
            // character removes it.
            if (value.isEmpty()) {
                // Its 8dp horizontal padding matches the field's padding, so the hint starts where
                // typed text would start.
                Text(
                    text = hint,
                    modifier = Modifier.padding(horizontal = 8.dp),
                    color = themeColors().contentSecondary,
                    style = appTypography().body,
                )
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the field the row's leftover width, which keeps the clear icon
                // at the end. The Search IME action makes the keyboard key run onSearch.
                BasicTextField(
                    modifier = Modifier
                        .weight(1f)
                        .padding(horizontal = 8.dp),
                    value = value,
                    onValueChange = onValueChange,
                    keyboardOptions = KeyboardOptions(
                        autoCorrect = false,
                        imeAction = ImeAction.Search,
                    ),
                    keyboardActions = KeyboardActions(onSearch = { onSearch() }),
                    singleLine = true,
                    maxLines = 1,
                    textStyle = appTypography().body.copy(color = themeColors().contentPrimary),
                )
                // The clear icon fades in only while value is not empty, so it never shows when
                // there is nothing to clear.
                AnimatedVisibility(
                    visible = value.isNotEmpty(),
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    // Because clickable comes after padding and size, only the 18dp icon itself
                    // responds to taps, not the end padding around it.
                    Icon(
                        painter = painterResource(R.drawable.ic_close),
                        contentDescription = stringResource(R.string.clear),
                        modifier = Modifier
                            .padding(end = dimensionResource(R.dimen.padding_horizontal_side_by_side))
                            .size(18.dp)
                            .clickable(onClick = onSearchClear),
                        tint = LocalThemeColors.current.contentSecondary,
                    )
                }
            }
        }
    }
}
