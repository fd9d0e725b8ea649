/*
 * Does one of three jobs chosen by `case`, using three untyped slots whose meaning changes with
 * the branch. Case 0 passes a downstream change for a period to the forwarder owner's event
 * listener, and case 1 fills an emoji dialog's category tabs. Any other value hands a
 * GaugeManager, a String and an AppProcessState to GaugeManager.b. Each branch casts the slots
 * without checks, so they must match the chosen case.
 */
package app.callbacks

import android.util.Pair
import android.widget.FrameLayout

import androidx.core.view.isVisible

import co.quarira.mobilemanagebac.databinding.EmojisDialogBinding as EmojiDialogBinding

import co.quarira.mobilemanagebac.chat.emoji.EmojisDialog
import co.quarira.mobilemanagebac.chat.emoji.EmojisUiState

import com.google.android.material.tabs.TabLayout
import com.google.firebase.perf.session.gauges.GaugeManager

import emojis.CategoryClickAction
import perf.AppProcessState
import source.LoadData
import source.Source
import app.notifications.roster.ClickUtils

class ConsumerRunnable(@JvmField val `object`: Any?, @JvmField val `object2`: Any?, @JvmField val `object3`: Any?, @JvmField val `case`: Int) : Runnable {

    override fun run() {
        if (`case` == 0) {
            val forwarder = `object` as SourceList.EventForwarder
            @Suppress("UNCHECKED_CAST") val pair = `object2` as Pair<Int, Source.PeriodId>
            val loadData = `object3` as LoadData
            // The pair supplies the int and the period id as the first two arguments, followed by
            // the load data.
            forwarder.owner.eventListener.onDownstreamChanged(pair.first, pair.second, loadData)
        } else if (`case` == 1) {
            val container = `object` as EmojiDialogBinding
            val uiState = `object2` as EmojisUiState
            val dialog = `object3` as EmojisDialog
            val tabsList = container.container as TabLayout
            // Tabs are built only while the tab row is empty and categories exist, so running this
            // again never duplicates tabs.
            if (tabsList.tabCount == 0 && uiState.emojiCategories.isNotEmpty()) {
                val mContainer = container.first as FrameLayout
                mContainer.isVisible = true
                uiState.emojiCategories.forEach { category ->
                    val tab = tabsList.newTab()
                    tab.setIcon(category.iconRes)
                    // Each tab's click action is bound to its own category, the binding and the
                    // dialog.
                    ClickUtils.onClick(CategoryClickAction(container, dialog, category), tab.view)
                    tabsList.addTab(tab)
                }
            }
        } else {
            GaugeManager.b(`object` as GaugeManager, `object2` as String, `object3` as AppProcessState)
        }
    }
}
