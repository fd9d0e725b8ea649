package app.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import co.quarira.mobilemanagebac.R

/**
 * Vertical gap between two sections: a spacer with only its top padding set.
 */
@Composable
fun SectionSpacer() {
    Spacer(
        Modifier.padding(top = dimensionResource(R.dimen.padding_between_sections))
    )
}

/**
 * Gap below a section: a spacer with only its bottom padding set.
 */
@Composable
fun SectionBottomSpacer() {
    Spacer(
        Modifier.padding(bottom = dimensionResource(R.dimen.padding_between_sections))
    )
}
