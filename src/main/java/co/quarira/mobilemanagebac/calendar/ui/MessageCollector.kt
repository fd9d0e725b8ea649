package co.quarira.mobilemanagebac.calendar.ui

import app.route.NavigateToUrl

/**
 * Forwards every navigation request unchanged to the fragment.
 */
class MessageCollector(
    private val fragment: CalendarPageFragment,
) : suspend (NavigateToUrl) -> Unit {

    override suspend fun invoke(navigation: NavigateToUrl) {
        val url = navigation.url
        // Passes title, source and extras through so the fragment can build its destination.
        fragment.navigateToUrl(url, navigation.title, navigation.source, navigation.extras)
    }
}
