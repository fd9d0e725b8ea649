package app.renvotec.ui

import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.meldeNia.data.model.StreamResource
import co.quarira.mobilemanagebac.meldeNia.listScreen.ui.MeldeNiaListCallbacks
import co.quarira.mobilemanagebac.util.DateTimeToDisplayHolder

import commonui.AppTopBar
import commonui.BreadcrumbItem
import kotlin.jvm.internal.Lambda
import kotlin.random.Random
import streamstate.StreamAndResourcesListUiState
import y0.Composer

/**
 * Wraps a no-argument action for the stream screen.
 */
class StreamActionLambda(
    val action: Function0<Unit>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}

/**
 * Breadcrumb trail: a unit-details link that is clickable, then the current stream and resources
 * page.
 */
class BreadcrumbsContent(
    val callbacks: MeldeNiaListCallbacks
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            BreadcrumbItem(
                zt.a_2.J(R.string.unit_details, composer), false, false, 0, callbacks.onUnitDetailsClick,
                composer, 48, 12
            )
            // The second crumb is flagged as current and has no click handler.
            BreadcrumbItem(
                zt.a_2.J(R.string.stream_and_resources, composer), true, false, 0, null,
                composer, 48, 28
            )
        }
    }
}

// Restarts the list content composition with the captured arguments
class MeldeNiaListRestart(
    val isLoading: Boolean,
    val isRefreshing: Boolean,
    val isEmpty: Boolean,
    val emptyMessage: String,
    val showFilters: Boolean,
    val hasActiveFilters: Boolean,
    val showUnitDetails: Boolean,
    val showDateRange: Boolean,
    val dateTimeHolder: DateTimeToDisplayHolder,
    val dateText: String,
    val labels: l30.a_2<LabelItemEntity>,
    val searchQuery: String,
    val resources: l30.a_2<StreamResource>,
    val unitName: String,
    val showUnitHeader: Boolean,
    val unitDescription: String,
    val showFooter: Boolean,
    val footerText: String,
    val callbacks: MeldeNiaListCallbacks,
    val changed: Int,
    val changedDefault: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    /**
     * Bit 1 is forced on so the restarted call always recomposes rather than being skipped.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        MeldeNiaListContent(
            isLoading, isRefreshing, isEmpty, emptyMessage, showFilters, hasActiveFilters, showUnitDetails,
            showDateRange, dateTimeHolder, dateText, labels, searchQuery, resources, unitName, showUnitHeader,
            unitDescription, showFooter, footerText, callbacks, composer, h00.b_2.i(changed or 1),
            h00.b_2.i(changedDefault)
        )
    }
}

// Uses the resource id as the list key, or a random one when the id is missing
object ResourceKeySelector : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(p1: Any?): Any {
        val resource = p1 as StreamResource
        val id: Int? = resource.id
        // A random key can clash with another item and changes on each call, so the item loses its
        // remembered state.
        return id ?: Random.nextInt()
    }
}

/**
 * All resources share one content type, since null is always returned.
 */
object ResourceContentType : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}

/**
 * Maps a list index to the key of the item at that index; the index must be in range.
 */
class IndexedResourceKey(
    keySelector: ResourceKeySelector,
    items: l30.a_2<*>
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    val keySelector: Function1<Any?, Any?> = keySelector
    val items: List<*> = items

    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        val item = items[index]
        return keySelector.invoke(item)
    }
}

/**
 * Maps a list index to the content type of the item at that index.
 */
class IndexedResourceContentType(
    contentType: ResourceContentType,
    items: l30.a_2<*>
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    val contentType: Function1<Any?, Any?> = contentType
    val items: List<*> = items

    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        val item = items[index]
        return contentType.invoke(item)
    }
}

/**
 * Renders the StreamResource at each index; items must hold only StreamResource or the cast fails.
 */
class ResourceItemsContent(
    items: l30.a_2<*>,
    val text: String,
    val callbacks: MeldeNiaListCallbacks,
    val changed: Int
) : Lambda<Unit>(4), Function4<Any?, Any?, Any?, Any?, Unit> {
    val items: List<*> = items

    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        val itemScope = p1 as f0.c_2
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val flags = (p4 as Number).toInt()
        var changedFlags = if ((flags and 6) == 0) {
            (if (composer.L(itemScope)) 4 else 2) or flags
        } else {
            flags
        }
        if ((flags and 0x30) == 0) {
            changedFlags = changedFlags or (if (composer.d(index)) 32 else 16)
        }
        // Skips the item when neither the scope nor the index changed (146) and the composer can
        // skip.
        if ((changedFlags and 0x93) == 146 && composer.j()) {
            composer.D()
        } else {
            val resource = items[index] as StreamResource
            // Keeps the text and callbacks change bits from the parent (0x70 and 0x380) and sets
            // bit 8 for the resource.
            StreamResourceItem(resource, text, callbacks, composer, (changed and 0x380) or ((changed and 0x70) or 8))
        }
    }
}

class ResourceListContent(
    val resources: l30.a_2<StreamResource>,
    val text: String,
    val callbacks: MeldeNiaListCallbacks,
    val changed: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        val listScope = p1 as f0.c0_2
        val keySelector = ResourceKeySelector
        val size = resources.size
        // The key selector is a non-null object, so a keyed list is always used here.
        val key = if (keySelector != null) IndexedResourceKey(keySelector, resources) else null
        val contentType = IndexedResourceContentType(ResourceContentType, resources)
        val itemContent = ResourceItemsContent(resources, text, callbacks, changed)
        // Registers one item per resource; size, key and content type all read from the same list,
        // so they stay in step.
        listScope.c(size, key, contentType, g1.a_2(-632812321, itemContent, true))
    }
}

// Restarts a single resource item composition with the captured arguments
class ResourceItemRestart(
    val resource: StreamResource,
    val text: String,
    val callbacks: MeldeNiaListCallbacks,
    val changed: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // As in the list restart, bit 1 forces the item to recompose.
        val updatedFlags = h00.b_2.i(changed or 1)
        StreamResourceItem(resource, text, callbacks, composer, updatedFlags)
    }
}

class TopBarContent(
    val state: StreamAndResourcesListUiState,
    val callbacks: MeldeNiaListCallbacks,
    val changed: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            val title = state.title
            val onBackClick = callbacks.onBackClick
            // Callbacks change bits are moved up by 3 into the 0x380 slot that the action contents
            // read.
            val actionFlags = (changed shl 3) and 0x380
            val listFlags = streamListFlags
            composer.u(1178781245)
            // Top bar actions: the first is always shown, the others depend on the state
            val actions = buildList {
                add(g1.b_2.b(composer, -1994254412, MenuActionContent(callbacks, actionFlags)))
                if (state.showMoreAction) {
                    add(g1.b_2.b(composer, 809903929, MoreActionContent(callbacks, actionFlags)))
                }
                if (state.showEditAction) {
                    add(g1.b_2.b(composer, -1004537054, EditActionContent(callbacks, actionFlags)))
                }
            }
            // The list is converted before being passed to the top bar, with the action order
            // kept.
            val immutableActions = com.google.gson.internal.o_2.O(actions)
            composer.J()
            AppTopBar(
                title, null, true, onBackClick, null, false, null, null, 0, immutableActions, null,
                composer, 100663680, 0, 1266
            )
        }
    }
}

class ScaffoldBodyContent(
    val state: StreamAndResourcesListUiState,
    val callbacks: MeldeNiaListCallbacks,
    val changed: Int
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val padding = p1 as e0.l1_2
        val composer = p2 as Composer
        val flags = (p3 as Number).toInt()
        // Padding change bits: 4 if the padding changed, 2 if not, unless the caller set them
        // already.
        val changedFlags = if ((flags and 0xe) == 0) {
            flags or (if (composer.L(padding)) 4 else 2)
        } else {
            flags
        }
        // 18 under mask 0x5b means the padding is unchanged, so the body can be skipped.
        if ((changedFlags and 0x5b) == 18 && composer.j()) {
            composer.D()
        } else {
            val modifier = androidx.compose.foundation.layout.g_2.d(androidx.compose.ui.e_2.a_2.b, padding)
            val measurePolicy = e0.j_2.e(k1.b_2.a_2.a, false)
            val compositeKeyHash = composer.G()
            val localMap = composer.n()
            val materializedModifier = androidx.compose.ui.c_2.d(composer, modifier)
            val nodeFactory = i2.g_2.a_2.b_4
            // Emit the box layout node that hosts the list content
            if (composer.k() !is y0.e_2) {
                com.google.gson.internal.i_2.r()
            }
            composer.B()
            // When inserting, a new layout node is created; otherwise the existing one is reused.
            if (composer.f()) {
                composer.g(nodeFactory)
            } else {
                composer.o()
            }
            y0.w3_2.a(composer, measurePolicy, i2.g_2.a_2.g_4)
            y0.w3_2.a(composer, localMap, i2.g_2.a_2.f_4)
            val setCompositeKeyHash = i2.g_2.a_2.j
            // The key hash is written only for a new node or when it differs from the stored one,
            // which avoids extra writes.
            if (composer.f() || composer.v() != compositeKeyHash) {
                unnamed.b_2.c(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            y0.w3_2.a(composer, materializedModifier, i2.g_2.a_2.d_4)
            MeldeNiaListContent(
                state.isLoading, state.isRefreshing, state.isEmpty, state.emptyMessage, state.showFilters,
                state.hasActiveFilters, state.showUnitDetails, state.showDateRange, state.dateTimeHolder,
                state.dateText, state.labels, state.searchQuery, state.resources, state.unitName,
                state.showUnitHeader, state.unitDescription, state.showFooter, state.footerText, callbacks,
                composer, 0, ((changed shl 21) and 0xe000000) or 0x200
            )
            composer.q()
        }
    }
}

/**
 * Runs the screen's onAction callback; it is read when invoked, not when this wrapper is built.
 */
class CallbacksActionLambda(
    val callbacks: MeldeNiaListCallbacks
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        callbacks.onAction.invoke()
    }
}
