/*
 * Draws the required location picker: two fixed rows, in school and out of school, inside one
 * card, with a validation message below when there is an error. Each row is a LocationListDropdown
 * that reports its own placement through onItemClick when either the row or its trailing button is
 * tapped. Only the row whose placement equals the selected location shows its button enabled, and
 * with a null location both are disabled. The caller holds the selection.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import app.ui.components.ActionButton
import app.ui.components.Card
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionSpacer
import app.ui.components.ValidationError
import app.ui.components.ClickableContainer
import androidx.compose.ui.res.stringResource
import app.ui.theme.LocalTypography
import androidx.compose.foundation.layout.Spacer
import category.SchoolPlacement
import co.quarira.mobilemanagebac.R

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LocationList(
    location: SchoolPlacement?,
    locationError : String,
    onItemClick: (SchoolPlacement) -> Unit,
    scrollState: ScrollState
) {

    Column(Modifier) {
        RequiredFieldLabel(text = stringResource(R.string.location), isRequired = true)
        SectionSpacer()

        Card {
            Column {
                // Switches off minimum touch-target enforcement for both rows, so Material
                // components inside them are not padded up to the minimum interactive size.
                CompositionLocalProvider(
                    LocalMinimumInteractiveComponentEnforcement provides false
                ) {
                    LocationListDropdown(item = SchoolPlacement.IN_SCHOOL, location, onItemClick)

                    SectionSpacer()

                    LocationListDropdown(item = SchoolPlacement.OUT_OF_SCHOOL, location, onItemClick)
                }
            }
        }

        // An empty string means no error; otherwise ValidationError receives the scroll state as
        // its offset.
        if (locationError.isNotEmpty()) {
            ValidationError(locationError, offset = scrollState)
        }
    }
}

@Composable
fun LocationListDropdown(
    item: SchoolPlacement,
    selectedItem: SchoolPlacement?,
    onItemClick: (SchoolPlacement) -> Unit
) {
    ClickableContainer(
        onClick = {
            onItemClick.invoke(item)
        }
    ) {
        Text(
            text = stringResource(item.labelRes),
            style = LocalTypography.current.largeRegular
        )
        Spacer(Modifier.weight(1f, true))
        ActionButton(
            enabled = selectedItem == item,
            onClick = {
                onItemClick.invoke(item)
            },
        )
    }

}
