/*
 * Renders the password input row: a lock icon, a password text field and, once text is entered, a
 * button that toggles masking. The text and its edits go through LoginUiState and LoginCallBacks.
 * Visibility is local remembered state shared with TogglePasswordVisibility, and each flip
 * recomposes the icon, its label and the field's masking.
 */
package login.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import app.deadline.compose.TemplateTextField
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.login.viewModel.LoginCallBacks
import login.state.LoginUiState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff

@Composable
fun LoginPasswordFieldContent(
    viewState: LoginUiState,
    focusRequester: FocusRequester,
    callbacks: LoginCallBacks
) {
    Row(
        modifier = Modifier.padding(
            horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
            vertical = 0.dp
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val password = viewState.password
        val isEmpty = password.isEmpty()
        // Visibility lives only in this composition, starts hidden each time the row enters
        // composition and is not part of LoginUiState.
        val passwordVisible = remember { mutableStateOf(false) }
        // The icon and label both follow the current visibility: visible shows the Visibility icon
        // with the hide label, hidden shows VisibilityOff with the show label.
        val icon = if (passwordVisible.value) Icons.Filled.Visibility else Icons.Filled.VisibilityOff
        val visibilityText = if (passwordVisible.value) stringResource(R.string.hide_password)
        else stringResource(R.string.show_password)

        Icon(
            painter = painterResource(id = R.drawable.vector_lock),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = LocalThemeColors.current.iconColor
        )
        TemplateTextField(
            modifier = Modifier
                .weight(1f, true)
                .focusRequester(focusRequester)
                .padding(start = 8.dp, top = 0.dp, end = if (isEmpty) 0.dp else 8.dp, bottom = 0.dp),
            text = viewState.password,
            onValueChange = callbacks.onPasswordChange,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(
                onNext = remember(callbacks) { PasswordImeActionListener(callbacks) }
            ),
            visualTransformation = if (passwordVisible.value) VisualTransformation.None else PasswordVisualTransformation(),
            placeholder = stringResource(R.string.enter_password),
        )
        if (!isEmpty) {
            IconButton(
                onClick = remember(passwordVisible) {
                    TogglePasswordVisibility(
                        passwordVisible = passwordVisible
                    )
                },
                modifier = Modifier.size(16.dp)
            ) {
                PasswordLeadingIconContent(icon, visibilityText)
            }
        }
    }
}
