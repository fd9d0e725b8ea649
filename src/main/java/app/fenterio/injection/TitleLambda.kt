/*
 * Composable action slot that shows one icon button with the filled MoreVert icon. A click runs
 * callbacks.onMoreActionClick, and the icon has no content description.
 */
package app.fenterio.injection

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.fenteRioDetails.ui.FenteRioDetailsCallbacks

class TitleLambda(
    private val callbacks: FenteRioDetailsCallbacks
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(onClick = callbacks.onMoreActionClick) {
            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
        }
    }
}
