/*
 * Groups no-argument handlers for the menus, filtering, going back and switching between tasks and
 * units tabs.
 */
package co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.ui

data class TaskUnitsCallbacks(
    val onActionMenu: () -> Unit,

    val onClassMenu: () -> Unit,

    val onFilter: () -> Unit,

    val onBack: () -> Unit,

    val onTabTasks: () -> Unit,

    val onTabUnits: () -> Unit,

)
