/*
 * Lays out a link-preview card: a thin primary-colored bar on the left, then a column with an
 * optional icon beside the site name, an optional subtitle and caption, and an optional preview
 * image. Each optional part appears only when its value is non-null. Icon and preview images load
 * asynchronously from their URLs through Coil. A YouTube badge is drawn over the preview only when
 * showYouTube is set and a preview URL exists.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import coil.compose.rememberAsyncImagePainter

/**
 * siteName is required and always shown; the other text and image parameters may be null to leave
 * their sections out.
 */
@Composable
fun SiteCard(
    modifier: Modifier = Modifier,
    siteName: String,
    subtitle: String?,
    caption: String?,
    iconUrl: String?,
    previewUrl: String?,
    showYouTube: Boolean = false
) {
    // IntrinsicSize.Min height makes the row as tall as its content, so the left bar's
    // fillMaxHeight stretches to match the text column instead of unbounded space.
    Row(
        modifier = modifier.fillMaxWidth().height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Thin rounded accent bar along the left edge
        Divider(
            modifier = Modifier
                .fillMaxHeight()
                .width(2.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(MaterialTheme.colors.primary)
        )

        // Inside a Row this 8 dp square spacer works as the horizontal gap between the bar and the
        // content.
        Spacer(modifier = Modifier.size(8.dp))

        // weight(1f) gives the column all width left after the bar and spacer, so long text
        // ellipsizes rather than overflowing the edge.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Without an icon the 4 dp spacer is skipped too, so the name starts flush at the
                // column's left edge.
                if (iconUrl != null) {

                    Image(
                        painter = rememberAsyncImagePainter(
                            model = iconUrl
                        ),
                        contentDescription = "Site Icon",
                        modifier = Modifier.size(20.dp)
                    )

                    Spacer(modifier = Modifier.size(4.dp))


                }
                // The name is kept to one line and centred vertically against the 20 dp icon.
                androidx.compose.material.Text(
                    text = siteName,
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.subtitle1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    modifier = Modifier.align(Alignment.CenterVertically)
                )
            }

            Spacer(modifier = Modifier.size(2.dp))

            // Subtitle and caption each add their trailing 4 dp spacer only when shown, so absent
            // parts leave no gaps; the subtitle is cut to two lines.
            if (subtitle != null) {
                androidx.compose.material.Text(
                    text = subtitle,
                    style = MaterialTheme.typography.subtitle1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.size(4.dp))
            }

            // The caption uses the smaller caption style and allows up to three lines before the
            // ellipsis.
            if (caption != null) {
                androidx.compose.material.Text(
                    text = caption,
                    style = MaterialTheme.typography.caption,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3
                )
                Spacer(modifier = Modifier.size(4.dp))
            }

            if (previewUrl != null) {
                // A Box stacks its children, so the badge drawn after the preview image lands on
                // top of it.
                Box(contentAlignment = Alignment.TopStart) {
                    // Crop scales the image to fill the fixed 160 dp height, trimming whatever
                    // does not fit.
                    Image(
                        painter = rememberAsyncImagePainter(
                            model = previewUrl
                        ),
                        contentDescription = "Preview Image",
                        contentScale = ContentScale.Crop,
                        modifier = Modifier.height(160.dp)
                    )
                    // The badge is centred over the preview; because this check sits inside the
                    // preview branch, showYouTube alone shows nothing when previewUrl is null.
                    if (showYouTube) {
                        Image(
                            painter = painterResource(R.drawable.ic_youtube),
                            contentDescription = "YouTube",
                            modifier = Modifier.align(Alignment.Center)
                        )
                    }
                }
            }
        }
    }
}
