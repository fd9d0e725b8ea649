/*
 * Keeps one reusable composable lambda that draws a LabeledIconButton labelled with the quick-add
 * title string.
 */
package quickadd

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import app.deadline.compose.LabeledIconButton

object QuickAddComposables {

    val titleComposable: (@Composable () -> Unit) = {
        LabeledIconButton(text = stringResource(R.string.title_quick_add))
    }
}
