/*
 * Value for one attachment: content Uri, integer icon, image-loading flag.
 */
package app.chat.ui

import android.net.Uri

data class AttachmentItem(
    val fileTypeIcon: Int,
    val canLoadImage: Boolean,
    val uri: Uri
)
