/*
 * Renders a stream-and-resources screen in two ways. The Composable functions form a tree:
 * MeldeNiaScreen puts a themed Scaffold with StreamAndResourcesTopBar around ResourcesPage, which
 * stacks fixed tabs over ResourcesContent and an optional progress overlay. ResourcesContent picks
 * a header, an optional search bar and one body state, and ResourcesList renders each resource
 * through ResourceItem by type. The Lambda classes carry captured arguments into hand-written
 * composer calls: breadcrumbs, top bar actions, the scaffold body box, index-based key and
 * content-type lookups for the lazy list, per-item content, and restart lambdas that re-invoke
 * MeldeNiaListContent or StreamResourceItem with updated flags.
 */
package app.renvotec.ui

import kotlinx.collections.immutable.toPersistentList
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
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.meldeNia.composables.ResourceItemContainerCallbacks
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.rememberSwipeRefreshState
import components.ActionButton
import app.ui.components.ChipColors
import app.ui.components.DateTimeDisplay
import app.ui.components.EmptyState
import app.ui.components.IconButton
import components.IconButtonSize
import components.IconButtonStyle
import app.ui.components.ItemSize
import components.LoadingView
import app.ui.components.ObserveFirstVisibleIndex
import app.ui.components.SearchBar
import app.ui.components.SectionSpacer
import components.StreamAndResourcesTabs
import components.StreamAndResourcesTopBar
import app.ui.components.TabRow
import app.ui.components.labelTagList
import kotlinx.collections.immutable.ImmutableList
import app.renvotec.ui2.FileResourceRow
import lesson.content.LinkResourceItem
import app.renvotec.ui2.PhotoWithCountBadge
import resourceitems.ShowResourceRow
import app.renvotec.ui2.StreamResourceItems
import app.renvotec.ui2.renderRteViewer

/**
 * Zero-argument wrapper whose invoke just runs the captured action; the Lambda arity 0 matches
 * Function0.
 */
class StreamActionLambda(
    val action: Function0<Unit>
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        action.invoke()
    }
}

/**
 * Emits two breadcrumbs in order. The first is unit details, with callbacks.onUnitDetailsClick as
 * its handler. The second is the stream and resources label, which gets true as its second
 * argument and no handler.
 */
class BreadcrumbsContent(
    val callbacks: MeldeNiaListCallbacks
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        // Mask 0xb keeps bits 1, 2 and 8, and the test passes only when they equal 2. For example,
        // flags 2 or 6 let composer.j() decide, while flags 3 or 10 always build the breadcrumbs.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            BreadcrumbItem(
                zt.a_2.J(R.string.unit_details, composer), false, false, 0, callbacks.onUnitDetailsClick,
                composer, 48, 12
            )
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
     * The second argument is ignored. Bit 1 is ORed into changed before it passes through
     * h00.b_2.i, and changedDefault goes through that call as is. All other arguments are
     * forwarded positionally, so their captured order must match the MeldeNiaListContent parameter
     * order.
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
    /**
     * An argument that is not a StreamResource fails the cast with ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        val resource = p1 as StreamResource
        val id: Int? = resource.id
        return id ?: Random.nextInt()
    }
}

/**
 * Returns null for every resource, so all list items report the same content type.
 */
object ResourceContentType : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}

/**
 * Adapts an item-based key selector to the index-based lookup the list scope takes: an index goes
 * in and the key of items[index] comes out. Example: index 2 returns ResourceKeySelector applied
 * to items[2], which is that resource's id when it has one.
 */
class IndexedResourceKey(
    keySelector: ResourceKeySelector,
    items: l30.a_2<*>
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    val keySelector: Function1<Any?, Any?> = keySelector
    val items: List<*> = items

    override fun invoke(p1: Any?): Any? {
        val index = (p1 as Number).toInt()
        // The index must be in 0 until items.size. This list must be the same one whose size was
        // registered with the scope, so that each index lines up.
        val item = items[index]
        return keySelector.invoke(item)
    }
}

/**
 * Index-based counterpart for content type. With ResourceContentType it yields null for any valid
 * index, but it still reads items[index], so an out-of-range index throws.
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
 * Per-item body of the lazy resource list. It folds item-scope and index change bits into the
 * incoming flags, then either calls composer.D() or renders items[index] through
 * StreamResourceItem. The captured changed value comes from the list builder, not from the
 * per-item flags.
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
        // Bits already present in 0x6 are kept; otherwise 4 or 2 is ORed in depending on
        // composer.L(itemScope). Example: flags 0 with L false gives 2.
        var changedFlags = if ((flags and 6) == 0) {
            (if (composer.L(itemScope)) 4 else 2) or flags
        } else {
            flags
        }
        if ((flags and 0x30) == 0) {
            changedFlags = changedFlags or (if (composer.d(index)) 32 else 16)
        }
        // Continuing the example, composer.d(index) false adds 16, giving 18. Since 18 and 0x93 is
        // 18, not 146, the content is built. The value can reach 146, and let composer.j() decide,
        // only when 0x80 is already in the incoming flags.
        if ((changedFlags and 0x93) == 146 && composer.j()) {
            composer.D()
        } else {
            // The cast throws ClassCastException if the list holds anything but StreamResource.
            val resource = items[index] as StreamResource
            // Keeps only the 0x70 and 0x380 bits of the captured changed value and always sets 8.
            // Example: changed 0x1A0 gives 0x180 | 0x20 | 8 = 0x1A8 (424).
            StreamResourceItem(resource, text, callbacks, composer, (changed and 0x380) or ((changed and 0x70) or 8))
        }
    }
}

/**
 * Registers the resource list with the list scope. The size, the index-to-key function, the
 * index-to-content-type function and the item body all come from the same resources value, so a
 * given index resolves to the same resource in each.
 */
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
        val key = if (keySelector != null) IndexedResourceKey(keySelector, resources) else null
        val contentType = IndexedResourceContentType(ResourceContentType, resources)
        val itemContent = ResourceItemsContent(resources, text, callbacks, changed)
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
    /**
     * The second argument is ignored. The value handed to h00.b_2.i always has bit 1 ORed into the
     * captured changed value.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        val updatedFlags = h00.b_2.i(changed or 1)
        StreamResourceItem(resource, text, callbacks, composer, updatedFlags)
    }
}

class TopBarContent(
    val state: StreamAndResourcesListUiState,
    val callbacks: MeldeNiaListCallbacks,
    val changed: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    /**
     * Builds the top bar: the title and back handler come from state and callbacks, and the action
     * list depends on the state flags.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val composer = p1 as Composer
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.j()) {
            composer.D()
        } else {
            val title = state.title
            val onBackClick = callbacks.onBackClick
            // Shifts changed left by 3 and keeps 0x380, so only changed's 0x70 bits survive, moved
            // up. Example: changed 0x30 gives 0x180, while changed 0x8 gives 0.
            val actionFlags = (changed shl 3) and 0x380
            val listFlags = streamListFlags
            // Action building sits between composer.u(...) and composer.J(), and every composer
            // call for the actions happens inside that pair.
            composer.u(1178781245)
            // Top bar actions: the first is always shown, the others depend on the state
            val actions = buildList {
                add(g1.b_2.b(composer, -1994254412, MenuActionContent(callbacks, actionFlags)))
                if (state.showMoreAction) {
                    add(g1.b_2.b(composer, 809903929, MoreActionContent(callbacks, actionFlags)))
                }
                // The order is fixed: menu, then more, then edit. Example: showMoreAction false
                // and showEditAction true gives [menu, edit].
                if (state.showEditAction) {
                    add(g1.b_2.b(composer, -1004537054, EditActionContent(callbacks, actionFlags)))
                }
            }
            // toPersistentList turns the built list into an immutable persistent list before
            // AppTopBar receives it.
            val immutableActions = actions.toPersistentList()
            composer.J()
            AppTopBar(
                title, null, true, onBackClick, null, false, null, null, 0, immutableActions, null,
                composer, 100663680, 0, 1266
            )
        }
    }
}

/**
 * Body of the scaffold. It takes the padding argument, emits a box layout node padded by it, and
 * composes MeldeNiaListContent inside from the state fields.
 */
class ScaffoldBodyContent(
    val state: StreamAndResourcesListUiState,
    val callbacks: MeldeNiaListCallbacks,
    val changed: Int
) : Lambda<Unit>(3), Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val padding = p1 as e0.l1_2
        val composer = p2 as Composer
        val flags = (p3 as Number).toInt()
        // Bits already present in 0xe are kept; otherwise 4 or 2 is ORed in from
        // composer.L(padding).
        val changedFlags = if ((flags and 0xe) == 0) {
            flags or (if (composer.L(padding)) 4 else 2)
        } else {
            flags
        }
        // Mask 0x5b keeps bits 1, 2, 8, 16 and 64, and the test needs exactly 2 and 16. Example:
        // flags 16 with L false gives 18, which matches and lets composer.j() decide. With L true
        // the value is 20, masked to 16, so the box is always built.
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
                // error() throws IllegalStateException with this message when composer.k() is not
                // a y0.e_2, before any node is emitted.
                error("Invalid applier")
            }
            composer.B()
            // Branches on composer.f(): when true the node is created through g(nodeFactory),
            // otherwise composer.o() is called. Both paths follow composer.B().
            if (composer.f()) {
                composer.g(nodeFactory)
            } else {
                composer.o()
            }
            y0.w3_2.a(composer, measurePolicy, i2.g_2.a_2.g_4)
            y0.w3_2.a(composer, localMap, i2.g_2.a_2.f_4)
            val setCompositeKeyHash = i2.g_2.a_2.j
            // The composite key hash is written only when composer.f() is true, or when
            // composer.v() differs from the hash read at the start.
            if (composer.f() || composer.v() != compositeKeyHash) {
                unnamed.b_2.c(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            y0.w3_2.a(composer, materializedModifier, i2.g_2.a_2.d_4)
            // The first flags argument is 0. The second moves changed's 0x70 bits up by 21 and
            // adds 0x200. Example: changed 0x30 gives 0x6000000 | 0x200 = 0x6000200.
            MeldeNiaListContent(
                state.isLoading, state.isRefreshing, state.isEmpty, state.emptyMessage, state.showFilters,
                state.hasActiveFilters, state.showUnitDetails, state.showDateRange, state.dateTimeHolder,
                state.dateText, state.labels, state.searchQuery, state.resources, state.unitName,
                state.showUnitHeader, state.unitDescription, state.showFooter, state.footerText, callbacks,
                composer, 0, ((changed shl 21) and 0xe000000) or 0x200
            )
            // Called after MeldeNiaListContent, so the list content is emitted between
            // composer.B() and composer.q().
            composer.q()
        }
    }
}

/**
 * Reads callbacks.onAction on each invoke, rather than capturing the function at construction,
 * then runs it.
 */
class CallbacksActionLambda(
    val callbacks: MeldeNiaListCallbacks
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        callbacks.onAction.invoke()
    }
}


// Callbacks that do nothing; built once and never used.
private val emptyCallbacks = MeldeNiaListCallbacks(
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    { _, _ -> },
    {},
    { _, _ -> },
    {},
    { _, _ -> },
    { _, _ -> },
    { _, _ -> },
    {},
    {},
    {},
    {},
    {},
    {},
    {},
    { _, _ -> },
    { null },
)

/**
 * A row with an outlined add button on the left and, filling the remaining width, a clickable area
 * that right-aligns the title and a down arrow. The add button fires onAddClick and the title area
 * fires onClick.
 */
@Composable
fun ExperienceSection(
    title: String,
    onClick: () -> Unit,
    onAddClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .background(FariaTheme.colors.background)
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.padding_in_section)),
    ) {
        ActionButton(
            text = stringResource(R.string.add_lesson_experience),
            onClick = onAddClick,
            size = ItemSize.Small,
            style = ChipColors.Outlined,
        )
        // weight(1f) gives this box all the width left after the button, so its click target spans
        // that gap, not just the title text.
        Box(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .clickable(onClick = onClick),
        ) {
            Row(
                modifier = Modifier.align(Alignment.CenterEnd),
            ) {
                Text(
                    text = title,
                    style = FariaTheme.typography.title2,
                )
                Spacer(modifier = Modifier.size(8.dp))
                Image(
                    painter = painterResource(id = R.drawable.ic_down),
                    contentDescription = "Arrow",
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .align(Alignment.Bottom),
                )
            }
        }
    }
}

/**
 * Lesson header. A top row holds the optional date on the left and the lessons and info buttons on
 * the right. Below it come a one-line title, optional labels, and a wrapping row with the optional
 * time and the optional experience selector.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LessonsSection(
    holder: DateTimeToDisplayHolder?,
    title: String,
    labels: ImmutableList<LabelItemEntity>?,
    time: String?,
    showFenteRio: Boolean,
    fenteRioName: String,
    onFenteRioClick: () -> Unit,
    onLessonsClick: () -> Unit,
    onInfoClick: () -> Unit,
) {
    // Read once here and reused for both the clock icon tint and the time text color.
    val secondaryColor = FariaTheme.colors.textSecondary
    Column(
        modifier = Modifier
            .background(FariaTheme.colors.background)
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.padding_in_section)),
    ) {
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth(),
        ) {
            val (dateRef, lessonsRef, infoRef) = createRefs()

            // With a null holder nothing is placed at dateRef. The buttons never reference
            // dateRef, so their constraints still resolve.
            if (holder != null) {
                DateTimeDisplay(
                    modifier = Modifier.constrainAs(dateRef) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    },
                    dateTimeHolder = holder,
                )
            }

            ActionButton(
                text = stringResource(R.string.lessons),
                onClick = onLessonsClick,
                modifier = Modifier.constrainAs(lessonsRef) {
                    // The lessons button is anchored to the info button's start with an 8dp gap,
                    // so the two sit together at the right edge with info outermost.
                    end.linkTo(infoRef.start, margin = 8.dp)
                    top.linkTo(parent.top)
                },
                size = ItemSize.Small,
                style = ChipColors.Outlined,
            )

            IconButton(
                painter = painterResource(id = R.drawable.ic_info),
                onClick = onInfoClick,
                modifier = Modifier.constrainAs(infoRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                },
                size = IconButtonSize.SMALL,
                style = IconButtonStyle.SECONDARY,
            )
        }

        Spacer(modifier = Modifier.size(8.dp))

        Text(
            text = title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = FariaTheme.typography.title3,
        )

        Spacer(modifier = Modifier.size(8.dp))

        // isNullOrEmpty smart-casts labels to non-null inside the block. Null and empty both drop
        // the tag list and its spacer.
        if (!labels.isNullOrEmpty()) {
            labelTagList(labels = labels)
            Spacer(modifier = Modifier.size(8.dp))
        }

        FlowRow(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // A null time drops the whole icon-and-text group, not just the text.
            if (time != null) {
                Row {
                    Icon(
                        painter = painterResource(id = R.drawable.vector_clock_line),
                        contentDescription = "Time",
                        modifier = Modifier
                            .size(16.dp)
                            .align(Alignment.CenterVertically),
                        tint = secondaryColor,
                    )
                    Spacer(modifier = Modifier.size(4.dp))
                    Text(
                        text = time,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = secondaryColor,
                        style = FariaTheme.typography.mediumRegular,
                    )
                }
            }

            if (showFenteRio) {
                // weight(1f) lets the selector fill what remains of its FlowRow line, and
                // CenterEnd pushes its title and arrow to the right edge.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .clickable { onFenteRioClick() },
                ) {
                    Row(
                        modifier = Modifier.align(Alignment.CenterEnd),
                    ) {
                        Text(
                            text = fenteRioName,
                            style = FariaTheme.typography.title2,
                        )
                        Spacer(modifier = Modifier.size(8.dp))
                        Image(
                            painter = painterResource(id = R.drawable.ic_down),
                            contentDescription = "Arrow",
                            modifier = Modifier
                                .padding(start = 4.dp)
                                .align(Alignment.Bottom),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Scrolling list of resources with pull-to-refresh. Changes to the first visible index are
 * reported through callbacks.onListScroll, and a pull calls callbacks.onRefresh.
 */
@Composable
fun ResourcesList(
    items: ImmutableList<StreamResource>,
    title: String,
    callbacks: MeldeNiaListCallbacks,
) {
    val listState = rememberLazyListState()
    ObserveFirstVisibleIndex(listState, callbacks.onListScroll)

    SwipeRefresh(
        state = rememberSwipeRefreshState(isRefreshing = false),
        onRefresh = callbacks.onRefresh,
        modifier = Modifier.fillMaxSize(),
        indicator = { state, trigger ->
            SwipeRefreshIndicator(state = state, refreshTriggerDistance = trigger)
        },
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            state = listState,
        ) {
            // No key lambda is given, so rows are keyed by position rather than by resource id.
            items(items) { resource ->
                ResourceItem(
                    resource = resource,
                    title = title,
                    callbacks = callbacks,
                )
            }
        }
    }
}

/**
 * Body column for the resources page: an optional header, an optional search bar, then a box that
 * shows exactly one of loading, empty, no search results or the list.
 */
@Suppress("LongParameterList")
@Composable
fun ResourcesContent(
    isLoading: Boolean,
    isEmpty: Boolean,
    emptyMessage: String,
    canAddResources: Boolean,
    isSearchResultEmpty: Boolean,
    showLessonsSection: Boolean,
    showFenteRioSection: Boolean,
    dateTimeHolder: DateTimeToDisplayHolder?,
    lessonTitle: String,
    labels: ImmutableList<LabelItemEntity>,
    lessonTime: String?,
    resources: ImmutableList<StreamResource>,
    title: String,
    showFenteRio: Boolean,
    fenteRioName: String,
    isSearchEnabled: Boolean,
    searchQuery: String,
    callbacks: MeldeNiaListCallbacks,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(FariaTheme.colors.backgroundSecondary),
    ) {
        // At most one header is shown. showLessonsSection wins over showFenteRioSection
        // when both are true, and neither header appears when both are false.
        when {
            showLessonsSection -> {
                LessonsSection(
                    holder = dateTimeHolder,
                    title = lessonTitle,
                    labels = labels,
                    time = lessonTime,
                    showFenteRio = showFenteRio,
                    fenteRioName = fenteRioName,
                    onFenteRioClick = callbacks.onFenteRioClick,
                    onLessonsClick = callbacks.onLessonsClick,
                    onInfoClick = callbacks.onLessonInfoClick,
                )
                Divider(color = FariaTheme.colors.divider)
            }
            showFenteRioSection -> {
                ExperienceSection(
                    title = fenteRioName,
                    onClick = callbacks.onFenteRioClick,
                    onAddClick = callbacks.onAddFenteRioClick,
                )
                Divider(color = FariaTheme.colors.divider)
            }
            else -> {
            }
        }

        if (isSearchEnabled) {
            SectionSpacer()
            // onSearch is a no-op; the query reaches callers only through onQueryChange and
            // onClear.
            SearchBar(
                query = searchQuery,
                hint = stringResource(R.string.search),
                onQueryChange = callbacks.onSearchQueryChange,
                onSearch = {},
                onClear = callbacks.onSearchClearClick,
            )
            SectionSpacer()
        }

        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The first true condition wins: isLoading over isEmpty over isSearchResultEmpty, and
            // the list appears only when all three are false. Example: isLoading and isEmpty both
            // true shows only the loading view.
            when {
                isLoading -> {
                    LoadingView(
                        showBackground = false
                    )
                }
                isEmpty -> {
                    // The action slot is always passed, but it composes a button only when
                    // canAddResources is true; otherwise the slot stays empty.
                    EmptyState(
                        icon = painterResource(id = R.drawable.ic_no_resources_pin),
                        title = stringResource(id = R.string.no_resources),
                        message = emptyMessage,
                        action = {
                            if (canAddResources) {
                                ActionButton(
                                    text = stringResource(id = R.string.add_resources),
                                    onClick = callbacks.onAddResourcesClick,
                                    icon = painterResource(id = R.drawable.vector_files),
                                )
                            }
                        },
                    )
                }
                isSearchResultEmpty -> {
                    // The no-result title is formatted with searchQuery as its argument.
                    EmptyState(
                        icon = painterResource(id = R.drawable.ic_no_search_results),
                        title = stringResource(id = R.string.search_no_result_title, searchQuery),
                        message = stringResource(id = R.string.search_no_result_message),
                    )
                }
                else -> {
                    ResourcesList(
                        items = resources,
                        title = title,
                        callbacks = callbacks,
                    )
                }
            }
        }
    }
}

/**
 * Top-level screen. It applies FariaTheme, puts StreamAndResourcesTopBar in the Scaffold's top
 * bar, and fills the content with ResourcesPage, copying each uiState field to the parameter of
 * the same name.
 */
@Composable
fun MeldeNiaScreen(
    uiState: StreamAndResourcesListUiState,
    callbacks: MeldeNiaListCallbacks,
) {
    FariaTheme {
        Scaffold(
            topBar = {
                StreamAndResourcesTopBar(
                    uiState = uiState,
                    callbacks = callbacks,
                )
            },
        ) {
            ResourcesPage(
                showProgressOverlay = uiState.showProgressOverlay,
                isLoading = uiState.isLoading,
                isEmpty = uiState.isEmpty,
                emptyMessage = uiState.emptyMessage,
                canAddResources = uiState.canAddResources,
                isSearchResultEmpty = uiState.isSearchResultEmpty,
                showLessonsSection = uiState.showLessonsSection,
                showFenteRioSection = uiState.showFenteRioSection,
                dateTimeHolder = uiState.dateTimeHolder,
                lessonTitle = uiState.lessonTitle,
                labels = uiState.labels,
                lessonTime = uiState.lessonTime,
                resources = uiState.resources,
                title = uiState.title,
                showFenteRio = uiState.showFenteRio,
                fenteRioName = uiState.fenteRioName,
                isSearchEnabled = uiState.isSearchEnabled,
                searchQuery = uiState.searchQuery,
                callbacks = callbacks,
            )
        }
    }
}

/**
 * Page layout: a tab row fixed at index 1 above a box that holds ResourcesContent and, when
 * showProgressOverlay is true, a LoadingView drawn over it.
 */
@Suppress("LongParameterList")
@Composable
fun ResourcesPage(
    showProgressOverlay: Boolean,
    isLoading: Boolean,
    isEmpty: Boolean,
    emptyMessage: String,
    canAddResources: Boolean,
    isSearchResultEmpty: Boolean,
    showLessonsSection: Boolean,
    showFenteRioSection: Boolean,
    dateTimeHolder: DateTimeToDisplayHolder?,
    lessonTitle: String,
    labels: ImmutableList<LabelItemEntity>,
    lessonTime: String?,
    resources: ImmutableList<StreamResource>,
    title: String,
    showFenteRio: Boolean,
    fenteRioName: String,
    isSearchEnabled: Boolean,
    searchQuery: String,
    callbacks: MeldeNiaListCallbacks,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // selectedTabIndex is a constant 1 here, not derived from any state.
        TabRow(
            selectedTabIndex = 1,
        ) {
            StreamAndResourcesTabs(callbacks = callbacks)
        }

        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            ResourcesContent(
                isLoading = isLoading,
                isEmpty = isEmpty,
                emptyMessage = emptyMessage,
                canAddResources = canAddResources,
                isSearchResultEmpty = isSearchResultEmpty,
                showLessonsSection = showLessonsSection,
                showFenteRioSection = showFenteRioSection,
                dateTimeHolder = dateTimeHolder,
                lessonTitle = lessonTitle,
                labels = labels,
                lessonTime = lessonTime,
                resources = resources,
                title = title,
                showFenteRio = showFenteRio,
                fenteRioName = fenteRioName,
                isSearchEnabled = isSearchEnabled,
                searchQuery = searchQuery,
                callbacks = callbacks,
            )

            // Later children of a Box draw on top, so this overlay covers the content. It is
            // independent of isLoading, so both loading views can show at once.
            if (showProgressOverlay) {
                LoadingView()
            }
        }
    }
}

/**
 * Renders one stream resource according to its type. Like, comment and item clicks are bundled
 * once into ResourceItemContainerCallbacks and shared by every branch. Each branch marks the row
 * expandable only when resource.items is non-null and non-empty.
 */
@Composable
fun ResourceItem(
    resource: StreamResource,
    title: String,
    callbacks: MeldeNiaListCallbacks,
) {
    val itemCallbacks = ResourceItemContainerCallbacks(
        onLikeClick = callbacks.onLikeButtonClick,
        onCommentClick = callbacks.onCommentButtonClick,
        onItemClick = callbacks.onStreamResourceClick,
    )

    when (resource.type) {
        StreamResource.Type.MaterialCategory -> {
            StreamResourceItems(
                streamResource = resource,
                isExpandable = !resource.items.isNullOrEmpty(),
                callbacks = itemCallbacks,
            )
        }

        // Uses the same renderer as MaterialCategory, but with isInProgress set to true.
        StreamResource.Type.Category -> {
            StreamResourceItems(
                streamResource = resource,
                isInProgress = true,
                isExpandable = !resource.items.isNullOrEmpty(),
                callbacks = itemCallbacks,
            )
        }

        StreamResource.Type.File -> {
            FileResourceRow(
                streamResource = resource,
                isExpandable = !resource.items.isNullOrEmpty(),
                onFileClick = callbacks.onFileClick,
                onFileMoreClick = callbacks.onFileMoreClick,
                callbacks = itemCallbacks,
            )
        }

        StreamResource.Type.Photo -> {
            PhotoWithCountBadge(
                streamResource = resource,
                isExpandable = !resource.items.isNullOrEmpty(),
                onPhotoItemClick = callbacks.onPhotoItemClick,
                callbacks = itemCallbacks,
            )
        }

        // The only branch that passes title and the web view callbacks; isInProgress is false.
        StreamResource.Type.MarkDown -> {
            renderRteViewer(
                title = title,
                streamResource = resource,
                isInProgress = false,
                isExpandable = !resource.items.isNullOrEmpty(),
                onWebViewCreate = callbacks.onWebViewCreate,
                onCachedWebView = callbacks.onCachedWebView,
                callbacks = itemCallbacks,
            )
        }

        // ShowResource and Event share one row renderer and the event callbacks.
        StreamResource.Type.ShowResource,
        StreamResource.Type.Event -> {
            ShowResourceRow(
                mWStreamResource = resource,
                isExpandable = !resource.items.isNullOrEmpty(),
                onEventClick = callbacks.onEventClick,
                onEventActionButtonClick = callbacks.onEventActionButtonClick,
                callbacks = itemCallbacks,
            )
        }

        // Link is the last handled type; any other type falls to the empty else branch and renders
        // nothing.
        StreamResource.Type.Link -> {
            LinkResourceItem(
                streamResource = resource,
                isExpandable = !resource.items.isNullOrEmpty(),
                callbacks = itemCallbacks,
            )
        }

        else -> {
        }
    }
}
