/*
 * A UI event carrying an asset kind, optional asset number, picked file URIs, caption and count
 * cap.
 */
package portfolio.timeline.async

import android.net.Uri
import app.base.UiEvent
import portfolio.AssetKind

internal class AssetAttachment(
    val assetNumber: Int?,
    val assetKind: AssetKind,
    val fileList: List<Uri> = emptyList(),
    val caption: String? = null,
    val maxCount: Int? = null,
) : UiEvent
