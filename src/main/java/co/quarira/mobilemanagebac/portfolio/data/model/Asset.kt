/*
 * Models one attached file: its identity, type, upload details, download and preview URLs, preview
 * status, and the video and audio state used to play it.
 */
package co.quarira.mobilemanagebac.portfolio.data.model

import app.audio.AudioPlayingState
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder
import filetype.FileType
import portfolio.VideoResultEntity

data class Asset(
    val id: Int?,
    val fileType: FileType,
    val gid: String?,
    val fileName: String,
    val uploadedAt: DateTimeToDisplayHolder?,
    val fileSize: String?,
    val url: String?,
    val previewStatus: PreviewStatus?,
    val previewUrl: String?,
    val previewUrlWithoutParams: String?,
    val videoEntity: VideoResultEntity,
    val audioEntity: AudioPlayingState?
) {
    /**
     * Constant names differ from their strings: SUCCEED is given "succeeded" and FAILED is given
     * "error".
     */
    enum class PreviewStatus(value: String) {
        PENDING("pending"),
        SUCCEED("succeeded"),
        FAILED("error")
    }
}
