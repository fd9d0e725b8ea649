/*
 * Holds a video's integer id, a name and its content Uri.
 */
package portfolio

import android.net.Uri

data class VideoResultEntity(
    val id: Int,
    val name: String,
    val video: Uri,
)
