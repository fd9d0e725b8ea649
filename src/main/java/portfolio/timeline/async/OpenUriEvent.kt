/*
 * UI event asking the screen to open the given Uri.
 */
package portfolio.timeline.async

import android.net.Uri
import app.base.UiEvent

 class OpenUriEvent(val uri: Uri) : UiEvent
