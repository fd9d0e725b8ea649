/*
 * Shows the cover images in a two-column grid, each as a rounded 16:9 thumbnail; tapping a
 * thumbnail passes that image to the caller.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.quickadd.addExperience.data.CoverImage
import coil.compose.AsyncImage

/**
 * The cover images to pick from, two to a row; tapping one reports it to [onCoverImageSelected].
 */
@Composable
fun CoverImageGrid(
    coverImages: List<CoverImage>,
    onCoverImageSelected: (CoverImage) -> Unit,
) {
    // Fixed two columns with 8dp gaps between cells and 16dp padding around the grid; an empty
    // list shows no cells.
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The image loads from its url and is cropped to fill the 16:9 cell. Clipping comes before
        // clickable, so the tap area follows the rounded shape.
        items(coverImages) { image ->
            AsyncImage(
                model = image.url,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .aspectRatio(16f / 9f)
                    .clip(RoundedCornerShape(8.dp))
                    .clickable { onCoverImageSelected(image) }
            )
        }
    }
}
