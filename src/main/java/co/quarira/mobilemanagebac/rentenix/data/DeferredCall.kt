/*
 * Packs a receiver and three arguments so that one Runnable can later make one of two unrelated
 * calls. The constructor only stores the values, and run() casts them to the types that the chosen
 * call expects.
 */
package co.quarira.mobilemanagebac.rentenix.data

import com.pspdfkit.ui.toolbar.ContextualToolbar
import com.pspdfkit.ui.toolbar.ToolbarCoordinatorLayout
import java.io.Serializable
import kotlin.jvm.internal.d0_2

/** Runs one of two deferred calls, selected by [kind]. */
public class DeferredCall : Runnable {
    val receiver: Any
    val firstArgument: Any
    val secondArgument: Any
    val thirdArgument: Serializable
    val kind: Int

    public constructor(receiver: Any, firstArgument: Any, secondArgument: Any, thirdArgument: Serializable, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.firstArgument = firstArgument
        this.secondArgument = secondArgument
        this.thirdArgument = thirdArgument
    }

    public override fun run() {
        // Kind 0 goes to dispatchPostMessage, and every other value, negative ones included, goes
        // to ToolbarCoordinatorLayout.a. Each cast throws ClassCastException at run time if the
        // stored values do not match the branch that kind selects.
        when (this.kind) {
            0 -> RentenixManagerProvider.TLMsgBridgeJavascriptInterface.dispatchPostMessage(this.receiver as RentenixManagerProvider.TLMsgBridgeJavascriptInterface, this.firstArgument as String, this.secondArgument as String, this.thirdArgument as d0_2)
            else -> ToolbarCoordinatorLayout.a(this.receiver as ToolbarCoordinatorLayout, this.firstArgument as ContextualToolbar, this.secondArgument as ToolbarCoordinatorLayout.LayoutParams.Position, this.thirdArgument as ToolbarCoordinatorLayout.LayoutParams.Position)
        }
    }
}
