/*
 * Receives the tab bar list after a drop has changed it.
 */
package co.quarira.mobilemanagebac.util.recyclerview

import co.quarira.mobilemanagebac.TabBarItem

interface DragCallback {
    fun updated(updatedList: ArrayList<TabBarItem>)
}
