package co.quarira.mobilemanagebac.calendar.ui

import app.route.NavigateToUrl

/**
 * Forwards every navigation request unchanged to the fragment.
 */
internal class MessageCollector(
    private val fragment: CalendarPageFragment,
) : suspend (NavigateToUrl) -> Unit {

    override suspend fun invoke(navigation: NavigateToUrl) {
        // Passes transition, params and extras through so the fragment can build its destination.
        fragment.openUrl(navigation.url, navigation.navType, navigation.params, navigation.extras)
    }
}
