/*
 * Callback that opens each URL it receives through the fragment's openUrl extension.
 */
package app.eventscreen.inject

import app.util.extension.openUrl

/**
 * Opens the given URL.
 */
class UrlOpenHandler(private val fragment: EventOverviewFragment) : (String) -> Unit {
    override fun invoke(url: String) {
        fragment.openUrl(url)
    }

}
