/*
 * Exposes a no-argument action as an arity-zero Lambda that just runs it.
 */
package app.discussion.ui

import kotlin.jvm.internal.Lambda

class LambdaAdapter0(private val action: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = action()
}
