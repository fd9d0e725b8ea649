/*
 * Draws a full-width row with a localized label centred between two 1 dp horizontal lines. The
 * lines fill whatever width the text leaves, and the text and both lines take their color from the
 * same b2.c_2.e().F expression, so changing it recolors all three together.
 */
package app.chat.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R

/**
 * New message label between two horizontal lines.
 */
@Composable
internal fun NewMessageDivider() {
    // heightIn sets only a 32 dp minimum, so larger text can make the row taller.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 32.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f here and on the trailing spacer splits the leftover width evenly; on a 360 dp
        // row with 100 dp of padded text, each line is 130 dp.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .weight(1f)
                .background(b2.c_2.e().F)
                .align(Alignment.CenterVertically)
        )
        // The 8 dp horizontal padding keeps the label off both lines; the style is copied with the
        // line color so text and lines match.
        Text(
            text = stringResource(R.string.new_message),
            modifier = Modifier.padding(horizontal = 8.dp),
            style = b2.c_2.g().e().copy(color = b2.c_2.e().F)
        )
        // Must keep the same weight as the leading spacer, or the label shifts off centre.
        Spacer(
            modifier = Modifier
                .height(1.dp)
                .weight(1f)
                .background(b2.c_2.e().F)
                .align(Alignment.CenterVertically)
        )
    }
}
