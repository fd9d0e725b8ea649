package co.quarira.mobilemanagebac.fragments

/**
 * Bundle key under which a route is passed to a fragment.
 */
const val ROUTE_PARAM = "PARAM_ROUTE"
