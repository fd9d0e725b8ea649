/*
 * Describes a row's trailing slot as a sealed set of variants, each returning a composable lambda
 * that ContentLayout invokes. EmptyItem draws nothing and is ContentLayout's default. MoreItem and
 * IconItem pass themselves to GradeRowContent and GradeBadgeContent, and CheckboxItem draws a
 * checkbox itself.
 */
package app.ui.grades

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import co.quarira.mobilemanagebac.R
import app.ui.components.Checkbox

/**
 * Sealed, so every trailing variant is listed here and a when over RowItem needs no else branch.
 */
sealed interface RowItem {
    fun compose(modifier: Modifier): @Composable () -> Unit

    object EmptyItem : RowItem {
        override fun compose(modifier: Modifier): @Composable () -> Unit = {
            // No content
        }
    }

    class MoreItem(
        val iconRes: Int?,
        val onMoreButton: () -> Unit,
    ) : RowItem {
        override fun compose(modifier: Modifier): @Composable () -> Unit = {
            GradeRowContent(rowState = this, modifier = modifier)
        }
    }

    class IconItem(val iconRes: Int?) : RowItem {
        override fun compose(modifier: Modifier): @Composable () -> Unit = {
            GradeBadgeContent(badge = this, modifier = modifier)
        }
    }

    class CheckboxItem(
        val checked: Boolean,
        val enabled: Boolean,
        val onCheckedChanged: (Boolean) -> Unit,
    ) : RowItem {
        /**
         * The horizontal padding is read from a dimension resource at composition time. The
         * checkbox shows only the checked field, so after onCheckedChanged the caller must build a
         * new item with the new value for the change to appear.
         */
        override fun compose(modifier: Modifier): @Composable () -> Unit = {
            val horizontalPadding = dimensionResource(id = R.dimen.padding_horizontal_side_by_side)
            Checkbox(
                checked = checked,
                onCheckedChange = onCheckedChanged,
                modifier = modifier.padding(horizontal = horizontalPadding),
                enabled = enabled,
            )
        }
    }
}
