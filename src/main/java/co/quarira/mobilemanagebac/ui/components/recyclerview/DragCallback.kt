/*
 * Receives the updated tab bar list after a drag-and-drop changes it.
 */
package co.quarira.mobilemanagebac.ui.components.recyclerview

import co.quarira.mobilemanagebac.TabBarItem

interface DragCallback {
    fun updated(updatedList: ArrayList<TabBarItem>)
}
