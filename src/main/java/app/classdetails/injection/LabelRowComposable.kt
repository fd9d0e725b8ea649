/*
 * Renders one full-width, vertically centred row: optional leading content, a label that takes the
 * remaining width, then optional trailing content. The constructor captures the label, the click
 * handler and both slots, and invoke lays them out on each call. Padding comes from dimension
 * resources, and text style and colour come from the theme locals.
 */
package app.classdetails.injection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.dimensionResource
import co.quarira.mobilemanagebac.R
import app.ui.theme.LocalTypographyProvider as LocalTypography
import app.ui.theme.LocalThemeColors

class LabelRowComposable(
    private val label: String,
    private val onClick: (() -> Unit)?,
    private val leadingContent: (@Composable () -> Unit)?,
    private val trailingContent: (@Composable () -> Unit)?
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        Row(
            modifier = Modifier
                .let { modifier ->
                    onClick?.let { nonNull ->
                        modifier.clickable {
                            nonNull.invoke()
                        }
                    } ?: modifier
                }
                .padding(
                    horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                    vertical = dimensionResource(id = R.dimen.form_vertical_margin),
                )
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            leadingContent?.let {
                it.invoke()
                // The 8 dp gap appears only when the leading slot is present.
                Spacer(modifier = Modifier.width(8.dp))
            }
            Text(
                text = label,
                modifier = Modifier.weight(1f),
                style = LocalTypography.current.largeRegular,
                color = LocalThemeColors.current.textPrimary,
            )
            trailingContent?.let {
                Spacer(modifier = Modifier.width(8.dp))
                it.invoke()
            }
        }
    }
}
