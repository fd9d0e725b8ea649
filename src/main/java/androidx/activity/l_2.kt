/*
 * Runs one of several unrelated actions chosen by b on the object c, casting c to the type that
 * case needs. A c of another type makes run throw ClassCastException. The cases run deferred
 * actions and callbacks, start an animator, move an onboarding pager and call static helpers on
 * several view and handler classes. Any b outside 0 to 9 falls to the last branch, which passes c
 * as a View to KeyboardUtils.a.
 */
package androidx.activity

import adapters.RowAdapter
import android.view.View
import animation.AnimationController
import co.quarira.mobilemanagebac.onboarding.ui.OnBoardingFragment
import com.pspdfkit.internal.specialMode.handler.TextSelectionSpecialModeHandler
import com.pspdfkit.internal.ui.PdfActivityUserInterfaceCoordinator
import com.pspdfkit.internal.ui.dialog.signatures.TypingElectronicSignatureCanvasView
import com.pspdfkit.internal.ui.dialog.utils.DialogTitleView
import com.pspdfkit.internal.utilities.KeyboardUtils
import encoding.CharsetSession
import state.OnBoardingState
import tasks.DeferredAction

class l_2(
    @JvmField val b: Int,
    @JvmField val c: Any?,
) : Runnable {

    override fun run() {
        val index = b
        val reference = c
        when (index) {
            0 -> {
                val deferred = reference as DeferredAction
                val action = deferred.action
                // The action is cleared after it runs, so later runs of this case do nothing; if
                // run throws, the action stays set.
                if (action != null) {
                    action.run()
                    deferred.action = null
                }
            }
            1 -> {
                val function0 = reference as Function0<*>
                // The return value of invoke is discarded.
                function0.invoke()
            }
            2 -> {
                (reference as AnimationController).animator.start()
            }
            3 -> {
                reference as RowAdapter
                throw NullPointerException()
            }
            4 -> {
                val session = reference as CharsetSession
                session.pending = false
            }
            5 -> {
                val onBoardingFragment = reference as OnBoardingFragment
                // stateLazy.value is read when run executes, so the page comes from the state at
                // that moment, not at construction.
                onBoardingFragment.getBinding().pager.scrollToPage(
                    (onBoardingFragment.stateLazy.value as OnBoardingState).page,
                    false
                )
            }
            6 -> {
                TextSelectionSpecialModeHandler.m(reference as TextSelectionSpecialModeHandler)
            }
            7 -> {
                PdfActivityUserInterfaceCoordinator.z(reference as PdfActivityUserInterfaceCoordinator)
            }
            8 -> {
                TypingElectronicSignatureCanvasView.a(reference as TypingElectronicSignatureCanvasView)
            }
            9 -> {
                DialogTitleView.a(reference as DialogTitleView)
            }
            else -> {
                KeyboardUtils.a(reference as View)
            }
        }
    }
}
