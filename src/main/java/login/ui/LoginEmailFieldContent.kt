/*
 * Renders the email input row: a mail icon, a single-line email text field and, only when text is
 * present, a clear icon. The text comes from LoginUiState, and every edit, the keyboard Next
 * action and the clear tap go to LoginCallBacks. The field therefore holds no state of its own and
 * shows whatever email the state holds after each callback.
 */
package login.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.deadline.compose.TemplateTextField
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.viewModel.LoginCallBacks
import login.state.LoginUiState

@Composable
fun LoginEmailFieldContent(
    viewState: LoginUiState,
    focusRequester: FocusRequester,
    callbacks: LoginCallBacks,
    focusManager: FocusManager
) {
    // The icon, field and clear icon sit on one vertically centred line, with side padding from
    // the shared dimension resource.
    Row(
        modifier = Modifier.padding(
            horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
            vertical = 0.dp
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val email = viewState.email
        // One emptiness check drives both the field's end padding and whether the clear icon is
        // shown, so the two stay in step.
        val isEmpty = email.isEmpty()
        Icon(
            painter = painterResource(id = R.drawable.vector_mail),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = LocalThemeColors.current.iconColor
        )
        // Weight 1 with fill gives the field all the width left after the fixed 16dp icons. The
        // focus requester lets the caller move focus here. End padding is 8dp only when the clear
        // icon follows, so "a" gives 8dp and "" gives 0dp.
        TemplateTextField(
            modifier = Modifier
                .weight(1f, true)
                .focusRequester(focusRequester)
                .padding(start = 8.dp, top = 0.dp, end = if (isEmpty) 0.dp else 8.dp, bottom = 0.dp),
            text = viewState.email,
            onValueChange = callbacks.onEmailChange,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(
                onNext = LoginCancelHandler(
                    focusManager = focusManager,
                    callbacks = callbacks
                )
            ),
            singleLine = true,
            placeholder = stringResource(R.string.e_mail),
        )
        // Tapping the clear icon only calls onEmailClearClick; the field empties once the state
        // passed back in has an empty email.
        if (!isEmpty) {
            Icon(
                imageVector = Icons.Filled.Clear,
                contentDescription = stringResource(R.string.clear_email),
                modifier = Modifier
                    .size(16.dp)
                    .clickable(onClick = callbacks.onEmailClearClick),
                tint = LocalThemeColors.current.iconColor
            )
        }
    }
}
