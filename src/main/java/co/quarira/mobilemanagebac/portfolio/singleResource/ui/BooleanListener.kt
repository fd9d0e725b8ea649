package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import h.b_2

/**
 * A stateless b_2 whose a ignores every value.
 */
object BooleanListener : b_2<Boolean> {
    override fun a(value: Boolean) {}
}
