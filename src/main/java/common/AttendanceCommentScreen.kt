/*
 * Draws the attendance comment form from a single AttendanceCommentUiState and sends every user
 * action to AttendanceCommentCallBacks. Nothing is stored here, so the screen changes only when
 * the caller passes a new state. The two error values are turned into strings, and an empty string
 * means no error is shown.
 */
package common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.attendance.comment.ui.AttendanceCommentCallBacks
import co.quarira.mobilemanagebac.attendance.comment.viewModel.AttendanceCommentUiState

/**
 * The attendance comment form: the student, the chosen status (tap to change it) and the comment,
 * each with its error under it.
 */
@Composable
fun AttendanceCommentScreen(uiState: AttendanceCommentUiState, callBacks: AttendanceCommentCallBacks) {
    // item may be null, and each field below then falls back: an empty name, the generic
    // attendance label and empty notes.
    val item = uiState.attendanceItem
    Column(modifier = Modifier.fillMaxSize()) {
        TopAppBar(
            title = { Text(stringResource(R.string.comments)) },
            navigationIcon = {
                IconButton(onClick = callBacks.onNavigationButtonClick) {
                    Icon(Icons.Default.ArrowBack, contentDescription = stringResource(R.string.back))
                }
            },
            actions = {
                TextButton(onClick = callBacks.onDoneClick) {
                    // A TextButton draws its text in the theme's primary colour by default, which
                    // can be the bar's own background colour, so the colour is set to onPrimary
                    // here.
                    Text(stringResource(R.string.done), color = MaterialTheme.colors.onPrimary)
                }
            }
        )
        Column(modifier = Modifier.padding(16.dp)) {
            Text(text = item?.user?.fullName.orEmpty(), style = MaterialTheme.typography.subtitle1)
            // clickable comes before padding, so the 12dp above and below the label is also part
            // of the tap area for changing the status.
            Text(
                text = item?.attendanceCategory?.name ?: stringResource(R.string.attendance),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = callBacks.onCategoryClick)
                    .padding(vertical = 12.dp)
            )
            ErrorText(uiState.statusError.resolveComposable())
            // The field shows item.notes, not its own text, so typed characters appear only after
            // onCommentChange leads to a new state being passed in.
            OutlinedTextField(
                value = item?.notes.orEmpty(),
                onValueChange = callBacks.onCommentChange,
                label = { Text(stringResource(R.string.comments)) },
                isError = uiState.commentError.resolveComposable().isNotEmpty(),
                modifier = Modifier.fillMaxWidth()
            )
            ErrorText(uiState.commentError.resolveComposable())
        }
    }
}

@Composable
private fun ErrorText(text: String) {
    if (text.isNotEmpty()) Text(text = text, color = MaterialTheme.colors.error)
}
