/*
 * Holds composable lambdas kept as values, so callers can pass the same instance wherever a slot
 * or lazy-list item is expected. The icon and choice lambdas read LocalThemeColors when they are
 * composed. The three LazyItemScope lambdas are meant for LazyListScope item calls, placing a
 * divider and two localized section headings into a list.
 */
package app.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import choices.Choice
import choices.ChoiceItem
import co.quarira.mobilemanagebac.R
import androidx.compose.ui.res.stringResource as localizedString
import app.ui.theme.LocalThemeColors

internal object FilterComposables {

    /**
     * Reads LocalThemeColors inside the lambda, so the tint follows whichever provider encloses
     * the call site, not one fixed at object creation.
     */
    val selectTermLambda: @Composable () -> Unit = {
        val apiProvider = LocalThemeColors.current

        Icon(
            painter = painterResource(id = R.drawable.assessment_filter),
            contentDescription = localizedString(id = R.string.select_term),
            tint = apiProvider.iconTint,
        )
    }

    /**
     * The caller supplies the choice and its padding, and both go to ChoiceItem unchanged; only
     * the colour comes from the enclosing theme.
     */
    val fieldLambda: @Composable (Choice, Dp) -> Unit = { item, padding ->
        val apiProvider = LocalThemeColors.current

        ChoiceItem(
            selectedChoice = item,
            choicePadding = padding,
            selectedChoiceColor = apiProvider.fieldColor,
        )
    }

    /**
     * Needs a LazyItemScope receiver, so it can only run as a lazy-list item.
     */
    val spacerItemLambda: @Composable LazyItemScope.() -> Unit = {
        Divider()
    }

    /**
     * The title text is resolved on each composition, so it follows the current locale rather than
     * one fixed when the object was created.
     */
    val classAttendanceLambda: @Composable LazyItemScope.() -> Unit = {
        SectionTitle(text = localizedString(id = R.string.class_attendance))
    }

    val completedTasksLambda: @Composable LazyItemScope.() -> Unit = {
        SectionTitle(text = localizedString(id = R.string.completed_tasks))
    }
}
