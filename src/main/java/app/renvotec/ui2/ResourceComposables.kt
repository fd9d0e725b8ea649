/*
 * Renders a stream resource as a ResourceItem whose body lists each attached file as a tappable
 * row with its own more action. StreamResourceItems works out the file list and the count-based
 * subtitle, then builds one FileResourceRow per file inside a Column. Each row wraps
 * FilesRowContent in a RoundedButton, so tapping the row fires onClick while the inner control
 * fires onMore. The isDisabled flag reaches every row's enabled state.
 */
package app.renvotec.ui2

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.ui.components.RoundedButton
import co.quarira.mobilemanagebac.meldeNia.composables.ResourceItemContainerCallbacks
import co.quarira.mobilemanagebac.meldeNia.data.model.FileResource
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import filetype.FileType

@Composable
fun StreamResourceItems(
    modifier: Modifier = Modifier,
    streamResource: StreamResource,
    isSelected: Boolean = false,
    isEnabled: Boolean = true,
    isDisabled: Boolean = false,
    onFileClick: (StreamResource, FileResource) -> Unit,
    onFileMoreClick: (FileResource) -> Unit,
    callbacks: ResourceItemContainerCallbacks,
) {
    // A missing inner resource or a null file list gives an empty list, so the subtitle is built
    // with a count of 0 and no rows are drawn.
    val resources = streamResource.resource?.fileResources ?: listOf()
    val context = LocalContext.current
    ResourceItem(
        modifier = modifier,
        streamResource = streamResource,
        subtitle = streamResource.formatSubtitle(context, resources.size),
        isSelected = isSelected,
        isEnabled = isEnabled,
        isDisabled = isDisabled,
        callbacks = callbacks,
        content = {
            Column(modifier = it) {
                // Row enabled state comes only from isDisabled; isEnabled is used by ResourceItem
                // alone.
                resources.forEachIndexed { index, fileResource ->
                    FileResourceRow(
                        fileType = fileResource.type,
                        name = fileResource.name,
                        subtitle = fileResource.sizeWithType,
                        enabled = !isDisabled,
                        onClick = { onFileClick(streamResource, fileResource) },
                        onMore = { onFileMoreClick(fileResource) },
                    )
                    // Spacers go only between rows: with three files, indices 0 and 1 are followed
                    // by an 8 dp gap and index 2 is not.
                    if (resources.size > 1 && index != resources.lastIndex) {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }
            }
        }
    )
}

@Composable
fun FileResourceRow(
    fileType: FileType,
    name: String,
    subtitle: String,
    enabled: Boolean = true,
    onClick: () -> Unit,
    onMore: () -> Unit,
) {
    // Remembered so the same interaction source survives recomposition; it goes to
    // FilesRowContent, not to RoundedButton.
    val interactionSource = remember { MutableInteractionSource() }
    RoundedButton(
        onClick = onClick,
        enabled = enabled,
    ) {
        // onMore is passed as FilesRowContent's onClick, so the inner control triggers the more
        // action rather than the row click.
        FilesRowContent(
            fileType = fileType,
            name = name,
            subtitle = subtitle,
            interactionSource = interactionSource,
            enabled = enabled,
            onClick = onMore,
        )
    }
}
