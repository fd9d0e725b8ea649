/*
 * UI event asking the screen to share the given Uri.
 */
package portfolio.timeline.async

import android.net.Uri
import app.base.UiEvent

 class ShareUriEvent(val uri: Uri) : UiEvent
