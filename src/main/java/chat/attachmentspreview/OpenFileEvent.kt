/*
 * UI event to open a downloaded file; its URI and name may be null.
 */
package chat.attachmentspreview

import android.net.Uri
import app.base.UiEvent

class OpenFileEvent(val uri: Uri?, val fileName: String?) : UiEvent
