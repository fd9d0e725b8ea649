/*
 * Offers the two SchoolPlacement choices, IN_SCHOOL then OUT_OF_SCHOOL, as rows in one column
 * separated by a divider. Both rows get the same selectedType and onTypeChange, so the caller
 * keeps the current choice and a tap reports that row's constant.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import category.SchoolPlacement

@Composable
fun ExperienceTypeContent(
    selectedType: SchoolPlacement?,
    onTypeChange: (SchoolPlacement) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        LocationListDropdown(
            item = SchoolPlacement.IN_SCHOOL,
            selectedItem = selectedType,
            onItemClick = onTypeChange,
        )
        SectionDivider()
        LocationListDropdown(
            item = SchoolPlacement.OUT_OF_SCHOOL,
            selectedItem = selectedType,
            onItemClick = onTypeChange,
        )
    }
}
