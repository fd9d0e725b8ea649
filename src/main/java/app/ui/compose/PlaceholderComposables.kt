/*
 * Supplies a shared composable that draws the empty-image drawable, padded 10 dp.
 */
package app.ui.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R

object PlaceholderComposables {

    /**
     * Held as a value, so callers can pass it where a composable slot is expected.
     */
    val emptyImageContent: @Composable () -> Unit = {
        Image(
            // drawable resource id
            painter = painterResource(R.drawable.ic_image_empty),
            contentDescription = "Empty Image",
            modifier = Modifier.padding(10.dp),
        )
    }

}
