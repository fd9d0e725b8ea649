/*
 * Holds the two handlers the guidance screen invokes on user actions.
 */
package co.quarira.mobilemanagebac.quickadd.guidance.ui

data class GuidanceCallbacks(
    val onNavigationBackClick: () -> Unit,
    val onLinkClick: (String) -> Unit
)
