/*
 * Wraps a location item and its handler as a no-argument function.
 */
package app.lesson.location

import app.evderel.data.EvdeRelLocationItem

class LocationSelectLambda(
        private val onSelect: (EvdeRelLocationItem) -> Unit,
        private val location: EvdeRelLocationItem
    ) : () -> Unit {
        /**
         * Passes the item fixed at construction to onSelect.
         */
        override fun invoke() {
            onSelect(location)
        }
    }
