/*
 * Lists the three layers a request can come from.
 */
package co.quarira.mobilemanagebac.util

enum class TLRequestOrigin() {
    native_, reactNative, javascript
}
