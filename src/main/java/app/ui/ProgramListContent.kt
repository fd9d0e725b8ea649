/*
 * Draws the programs in `consolidatedBeldaRen` as a full-width vertical list of rows, with inset
 * dividers between them. Each row is given the program's name, its icon, a selected flag and a
 * click lambda. A program counts as selected if `selectedProgramList` contains it, so a null list
 * leaves every row unselected. The instance draws only when it is called as a function inside a
 * composition.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import co.quarira.mobilemanagebac.school.domain.model.Program

class ProgramListContent(
    val consolidatedBeldaRen: List<Program>,
    val selectedProgramList: List<Program>?,
    val spacing: Dp,
    val onProgramClick: ((Program) -> Unit)?
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            consolidatedBeldaRen.forEachIndexed { index, program ->
                val selected = selectedProgramList?.contains(program) ?: false
                showYearGroupFilter(
                    program.name,
                    program.icon,
                    selected,
                    { onProgramClick?.invoke(program) }
                )
                // Divider between rows, none after the last one
                if (index != consolidatedBeldaRen.lastIndex) {
                    Divider(
                        modifier = Modifier.padding(start = spacing),
                        color = LocalThemeColors.current.outline,
                        thickness = 1.0.dp
                    )
                }
            }
        }

    }

}
