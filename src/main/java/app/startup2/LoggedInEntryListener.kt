/*
 * Single-method callback that hands a LoggedInEntryPoint to its implementer.
 */
package app.startup2

import co.quarira.mobilemanagebac.startup.LoggedInEntryPoint

interface LoggedInEntryListener {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    fun onLoggedInEntry(entryPoint: LoggedInEntryPoint)
}
