/*
 * The three kinds of route that TLRoute.type chooses between.
 */
package co.quarira.mobilemanagebac.util

enum class TLRouteType {
    web,
    native_,
    nativeAction
}
