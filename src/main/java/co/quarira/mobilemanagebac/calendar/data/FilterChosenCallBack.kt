/*
 * Callback that receives a Boolean saying whether a filter is chosen.
 */
package co.quarira.mobilemanagebac.calendar.data

interface FilterChosenCallBack {
    fun handleFilterState(filterChosen: Boolean)
}
