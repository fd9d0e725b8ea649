/*
 * Renders one project type as a tappable card row with an icon, a title and a checkbox. The row
 * keeps no state of its own. A tap on the card and a tap on the checkbox both report the wanted
 * checked value through the same callback. The checkbox only changes once the caller passes back a
 * ProjectType with an updated checked value.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.Checkbox
import app.ui.components.ClickableCard
import app.ui.theme.LocalTypography
import category.ProjectType
import co.quarira.mobilemanagebac.R

@Composable
fun ProjectTypeRow(projectType: ProjectType, onProjectTypeCheckChange: (isChecked: Boolean) -> Unit) {
    // A card tap sends the negated current value, so checked false sends true, the same value the
    // checkbox reports.
    ClickableCard(
        onClick = { onProjectTypeCheckChange(!projectType.checked) }
    ) {
        Row(
            modifier = Modifier.padding(
                horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
                vertical = 8.dp
            )
        ) {
            Row(modifier = Modifier) {
                Image(
                    painter = painterResource(id = projectType.iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )

                // A weight of 1f takes all width left after the 24dp icon and the checkbox, which
                // pushes the checkbox to the trailing edge.
                Text(
                    text = projectType.title,
                    modifier = Modifier
                        .padding(horizontal = 8.dp)
                        .weight(weight = 1f, fill = true)
                        .align(Alignment.CenterVertically),
                    style = LocalTypography.current.largeRegular
                )

                Checkbox(
                    checked = projectType.checked,
                    onCheckedChange = onProjectTypeCheckChange
                )
            }
        }
    }
}
