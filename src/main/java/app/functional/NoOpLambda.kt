/*
 * Singleton callback that takes a CallbackArgument and ignores it.
 */
package app.functional

import callback.CallbackArgument

object NoOpLambda : (CallbackArgument) -> Unit {
    override fun invoke(p1: CallbackArgument) = Unit
}
