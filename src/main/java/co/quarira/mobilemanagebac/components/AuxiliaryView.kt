package co.quarira.mobilemanagebac.components

/**
 * Name under which the JavaScript interface is registered.
 */
val JAVASCRIPT_INTERFACE_NAME = "RentenixNative"
