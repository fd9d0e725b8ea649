/*
 * Draws a sheet headed by a title and a close button that only calls onDismiss, followed by one
 * block per upload requirement taken from the given list.
 */
package co.quarira.mobilemanagebac.components.assessment.iaRequirements

import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.eventScreen.data.dto.ECourseworkUploadRequirements

/**
 * The internal assessment's upload requirements, one per line: the name, then its file type,
 * largest size and number of files where the school gives them.
 */
@Composable
fun InternalAssessmentRequirementsContent(requirementsList: List<Parcelable>, onDismiss: () -> Unit) {
    Column(modifier = Modifier.background(LocalThemeColors.current.background)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                modifier = Modifier.weight(1f).padding(start = 16.dp),
                text = stringResource(R.string.ia_requirements),
                style = LocalTypography.current.largeRegular
            )
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.close)) }
        }
        // Entries of any other Parcelable type are skipped without trace, so such a list renders
        // only the header.
        requirementsList.filterIsInstance<ECourseworkUploadRequirements>().forEach { requirement ->
            Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)) {
                // A missing name shows as an empty line.
                Text(text = requirement.name.orEmpty(), style = LocalTypography.current.largeRegular)
                // Null parts are dropped instead of shown blank: with only a file type and a
                // number of files, the line shows those two joined by " · ", and with none of the
                // three it is empty.
                Text(text = listOfNotNull(requirement.fileType, requirement.maxFileSize, requirement.numberOfFiles).joinToString(" · "))
            }
        }
    }
}
