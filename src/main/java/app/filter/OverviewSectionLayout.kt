/*
 * Composes the parent overview body inside the padding given by the caller, as a hand-built layout
 * node driven directly through the composer. When state.loading is set, the node holds only a
 * status badge. Otherwise it holds a pull-to-refresh container, whose state follows
 * state.isRefreshing and which receives callbacks.onRefresh, with ActionButton as its content. The
 * changed flags from the caller decide whether the whole body can be skipped on recomposition.
 */
package app.filter

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import app.ui.components.StatusBadgeSection
import co.quarira.mobilemanagebac.overview.parent.ui.OverviewParentCallBacks
import overview.parent.ui.OverviewParentUiState
import pullrefresh.PullToRefreshBox
import pullrefresh.rememberPullToRefreshState

internal class OverviewSectionLayout(
    private val state: OverviewParentUiState,
    private val callbacks: OverviewParentCallBacks,
    private val outerChanged: Int
) : Function3<PaddingValues, Composer, Int, Unit> {

    override fun invoke(padding: PaddingValues, composer: Composer, changed: Int) {
        var changed = changed
        // The padding's flag bits (mask 14) are filled in only when the caller left them zero: 4
        // if composer.changed sees a new padding, 2 if it matches.
        if ((changed and 14) == 0) {
            changed = changed or if (composer.changed(padding)) 4 else 2
        }
        // The body is skipped only when the masked flags equal 18 and the composer is skipping;
        // flags 0 with an unchanged padding become 2, which masked is 2, so the body still runs.
        if ((changed and 91) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Box padded by the scaffold insets; it holds either the loading badge or the refresh box
            val modifier = Modifier.padding(padding)
            val measurePolicy = e0.j_2.e(Alignment.TopStart, false)
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materialized = composer.materializeModifier(modifier)
            val factory = ComposeUiNode.Constructor
            if (composer.applier !is Applier<*>) {
                error("Invalid applier")
            }
            // A new ComposeUiNode is created when inserting for the first time; otherwise the
            // existing node is reused.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            y0.w3_2.a(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            y0.w3_2.a(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written to the node only on insertion or when it differs from the
            // remembered value, so an unchanged hash causes no node update.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                composer.updateRememberedValue(compositeKeyHash)
                composer.apply(compositeKeyHash, setCompositeKeyHash)
            }
            y0.w3_2.a(composer, materialized, ComposeUiNode.SetModifier)
            // Separate group keys for the two branches keep the badge's and the refresh box's slot
            // state apart when loading flips.
            if (state.loading) {
                composer.startReplaceableGroup(577396586)
                StatusBadgeSection.statusBadge(null, false, false, false, composer, 0, 15)
                composer.endReplaceableGroup()
            } else {
                composer.startReplaceableGroup(577396653)
                val fillModifier = Modifier.fillMaxSize()
                val refreshBoxState = rememberPullToRefreshState(state.isRefreshing, composer)
                PullToRefreshBox(
                    refreshBoxState,
                    callbacks.onRefresh,
                    fillModifier,
                    false,
                    0.0f,
                    null,
                    null,
                    pullRefreshSlotLambda,
                    false,
                    g1.b_2.b(composer, 2147154838) { contentComposer: Composer, contentChanged: Int ->
                        if ((contentChanged and 11) == 2 && contentComposer.skipping) {
                            contentComposer.skipToGroupEnd()
                        } else if (!state.loading) {
                            contentComposer.startReplaceableGroup(398936254)
                            // ActionButton keeps bits 4 to 6 of outerChanged (mask 112) and adds
                            // 8; for example, 48 gives 48 or 8, which is 56.
                            ActionButton(state, callbacks, contentComposer, (outerChanged and 112) or 8)
                            contentComposer.endReplaceableGroup()
                        } else {
                            contentComposer.startReplaceableGroup(398936473)
                            Divider(contentComposer, 0)
                            contentComposer.endReplaceableGroup()
                        }
                    },
                    composer,
                    817889664,
                    376
                )
                composer.endReplaceableGroup()
            }
            // This closes the node opened by startReusableNode and must pair with it on every path
            // that is not skipped.
            composer.endNode()
        }
    }
}
