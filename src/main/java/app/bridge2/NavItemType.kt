/*
 * Classifies navigation items as generic, tab bar, replace link or sub-page link.
 */
package app.bridge2

enum class NavItemType {
    generic,
    tabBar,
    replaceLink,
    subPageLink
}
