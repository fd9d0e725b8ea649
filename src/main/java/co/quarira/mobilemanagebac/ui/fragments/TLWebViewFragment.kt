package co.quarira.mobilemanagebac.ui.fragments

/**
 * Key under which a route is passed to a fragment in its arguments.
 */
const val ROUTE_PARAM = "PARAM_ROUTE"
