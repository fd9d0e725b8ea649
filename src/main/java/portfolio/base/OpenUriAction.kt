/*
 * A UI event that hands its receiver a single Uri to act on.
 */
package portfolio.base

import android.net.Uri
import app.base.UiEvent

class OpenUriAction(val uri: Uri) : UiEvent
