/*
 * Singleton navigation callback that ignores every destination passed to it.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.app.navigation.NavigationDestination

object NoOpConsumer : (NavigationDestination) -> Unit {
    override fun invoke(p1: NavigationDestination) {}
}
