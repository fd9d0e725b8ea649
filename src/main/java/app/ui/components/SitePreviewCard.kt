/*
 * Renders a link preview card in two parts stacked in a column. The first is a banner holding the
 * remote preview image, with a YouTube badge centred over it when isYouTube is set, or a centred
 * placeholder icon when imageUrl is null. The second is a padded body holding the site icon and
 * name in a row, an optional title and the URL. Each text is capped at one or two lines and cut
 * off with an ellipsis. When siteIconUrl or title is null, that element and the spacing tied to it
 * are left out.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import preview.PreviewImage

@Composable
fun SitePreviewCard(
    modifier: Modifier = Modifier,
    url: String,
    siteName: String,
    title: String?,
    siteIconUrl: String?,
    imageUrl: String?,
    isYouTube: Boolean = false
) {


    // fillMaxWidth comes first, so it fixes the width to the largest width available, and the
    // later width(360.dp) is clamped to that value.
    Column(modifier = modifier.fillMaxWidth(1f).width(360.dp)) {
        // Image banner
        Box(modifier = e0.s_2.a(Modifier).fillMaxWidth()) {
            if (imageUrl != null) {
                PreviewImage(imageUrl, "Preview Image", Modifier.fillMaxWidth(), g2.i_2.a_2.d)
                // The badge is drawn after the image inside the same Box, so it appears on top of
                // the image at its centre.
                if (isYouTube) {
                    Image(
                        painter = painterResource(R.drawable.ic_youtube),
                        contentDescription = "YouTube",
                        modifier = Modifier.align(Alignment.Center)
                    )
                }

            } else {
                Image(
                    painter = painterResource(R.drawable.ic_image_placeholder),
                    contentDescription = stringResource(R.string.image),
                    modifier = Modifier.align(Alignment.Center)
                )
            }
        }

        // Body
        Column(
            modifier = Modifier.fillMaxWidth(1f)
                .padding(dimensionResource(R.dimen.padding_horizontal_side_by_side))
        ) {
            Row {
                // Site icon
                if (siteIconUrl != null) {
                    // When siteIconUrl is null, both the 20 dp icon and its 4 dp spacer are
                    // skipped, so the site name starts at the left edge of the row.
                    Image(painter = rememberImagePainter(siteIconUrl),
                        contentDescription = "Site Icon",
                        modifier = Modifier.size(20.dp))
                    Spacer(modifier = Modifier.size(4.dp))
                }
                // This keeps the one-line site name vertically centred against the icon when an
                // icon is shown.
                Text(
                    text = siteName,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = b2.c_2.e(currentComposer).C,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = b2.c_2.g(currentComposer).d()
                )
            }
            // This gap always separates the site row from whatever comes next, which is the title
            // or, without one, the URL.
            Spacer(modifier = Modifier.size(6.dp))

            // The title may wrap to two lines, unlike the site name and the URL. Its own trailing
            // 6 dp spacer is left out together with it, so with no title the URL sits just one 6
            // dp gap below the site row.
            if (title != null) {
                Text(
                    text = title,
                    color = b2.c_2.e(currentComposer).C,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = b2.c_2.g(currentComposer).d()
                )
                Spacer(modifier = Modifier.size(6.dp))
            }

            // URL
            Text(
                text = url,
                modifier = Modifier,
                color = b2.c_2.e(currentComposer).a,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = b2.c_2.g(currentComposer).g()
            )
        }

    }
}
