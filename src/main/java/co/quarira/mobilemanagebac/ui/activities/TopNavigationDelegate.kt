/*
 * Contract for an activity's top bar: setting up its actions and right buttons, handling their
 * clicks, and setting a title with an optional subtitle.
 */
package co.quarira.mobilemanagebac.ui.activities

import android.widget.ImageButton

interface TopNavigationDelegate {
    fun setupActionsButton(button: ImageButton?)
    fun setupRightButton(button: ImageButton?)

    fun actionsButtonClicked(activity: TLActivity)
    fun rightButtonClicked(activity: TLActivity)

    fun updateTitle(title: String, subTitle: String? = null)
}
