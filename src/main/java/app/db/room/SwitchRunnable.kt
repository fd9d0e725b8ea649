/*
 * Selects one of nine actions by the integer action and casts context to the type that branch
 * expects. Case 0 makes a call that may throw RemoteException and, on a non-null result, stores it
 * and calls ctx.b.a. The other cases update views or call static helpers of the context's class.
 * Action 8 and any value outside 0 to 7 run the else branch.
 */
package app.db.room

import android.util.Log
import android.view.View

import androidx.cardview.widget.CardView
import androidx.room.e_2

import co.quarira.mobilemanagebac.rentenix.ui.components.AuxiliaryView

import com.pspdfkit.internal.specialMode.handler.TextSelectionSpecialModeHandler
import com.pspdfkit.internal.ui.PdfActivityUserInterfaceCoordinator
import com.pspdfkit.internal.views.document.DocumentView
import com.pspdfkit.internal.views.utils.Zoomer
import com.pspdfkit.ui.audio.AudioView

import dropdown.DropdownIconDelegate

import android.os.RemoteException

class SwitchRunnable(
    val action: Int,
    val context: Any,
) : Runnable {

    override fun run() {
            when (action) {
                0 -> {
                    val ctx = context as e_2
                    try {
                // When f is null the call is skipped and clientId stays null, so nothing is
                // stored.
                val clientId = ctx.f?.C(ctx.g, ctx.a)
                        if (clientId != null) {
                            ctx.d = clientId
                            ctx.b.a(ctx.e)
                        }
                    } catch (e: RemoteException) {
                        // Only RemoteException is caught and logged; any other exception leaves
                        // run.
                        Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                    }
                }
                1 -> {
                    val self = context as CardView
                    // Clears the pressed state first so the card is not left drawn as pressed
                    // after performClick calls its click listener.
                    self.isPressed = false
                    self.performClick()
                }
                2 -> {
                    val self = context as AuxiliaryView

                    self.webViewContainer.visibility = View.VISIBLE
                    // GONE also frees the space the progress view held in the layout.
                    self.progressView.visibility = View.GONE
                    // The fade starts from the webView's current alpha; clearing the listener
                    // drops any listener an earlier animation left on the view's animator.
                    self.webView.animate().alpha(1f).setDuration(250).setListener(null)
                }
                3 -> {
                    val self = context as DropdownIconDelegate
                    // Read once so the icon and the stored flag always agree.
                    val isPopupShowing = self.autoCompleteTextView.isPopupShowing
                    self.setIconChecked(isPopupShowing)
                    self.popupShowing = isPopupShowing
                }
                4 -> {
                    val self = context as TextSelectionSpecialModeHandler
                    TextSelectionSpecialModeHandler.f(self)
                }
                5 -> {
                    val self = context as PdfActivityUserInterfaceCoordinator
                    PdfActivityUserInterfaceCoordinator.u(self)
                }
                6 -> {
                    val self = context as DocumentView
                    DocumentView.c(self)
                }
                7 -> {
                    val self = context as Zoomer
                    Zoomer.a(self)
                }
                else -> {
                    val self = context as AudioView
                    AudioView.e(self)
                }
            }
    }
}
