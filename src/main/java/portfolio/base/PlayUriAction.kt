/*
 * A UI event that carries one Uri value for its receiver.
 */
package portfolio.base

import android.net.Uri
import app.base.UiEvent

class PlayUriAction(val uri: Uri) : UiEvent
