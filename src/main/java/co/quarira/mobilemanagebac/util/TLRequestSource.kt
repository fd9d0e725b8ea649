/*
 * Lists the four kinds of source a request can be tagged with.
 */
package co.quarira.mobilemanagebac.util

enum class TLRequestSource() {
    generic, tabBar, replaceLink, subPageLink
}
