/*
 * Draws the search screen in Jetpack Compose: a top search bar, a row of scope chips, and a body
 * that shows a loading indicator, an empty state, grouped result cards, or search history.
 * SearchScreen is the entry point. It routes the fields of SearchCallbacks to the child
 * composables and turns its boolean flags into the branch that SearchContent picks. Nothing here
 * holds state across recompositions except remembered scroll states, interaction sources and a
 * focus requester. Every query, scope and click change goes back out through callbacks, so the
 * caller must pass in new values for the UI to change.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Chip
import androidx.compose.material.ChipDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.chat.data.entity.ChatMember
import co.quarira.mobilemanagebac.globalSearch.search.data.SearchResultBlock
import co.quarira.mobilemanagebac.globalSearch.search.data.model.SearchResultItem
import co.quarira.mobilemanagebac.globalSearch.search.ui.SearchCallbacks
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.UpcomingEntity
import co.quarira.mobilemanagebac.unit.data.UnitEntity
import app.labelcontent.DisplayContent
import app.labelcontent.LabelSectionContent
import app.labelcontent.SideBySide
import app.navigation.FilterOption
import app.ui.components.Card
import app.ui.components.ChatMemberDetails
import app.ui.components.ChatMemberItem
import app.ui.components.EmptyState
import app.ui.components.LoadingIndicator
import app.ui.components.labeledText
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionEndSpacer
import app.ui.components.SectionSpacer
import app.ui.components.clickableItem
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import app.ui.theme.currentThemeColors
import app.ui.theme.currentThemeTypography
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

/**
 * Adapts an UpcomingEntity to DropdownSelector in the same argument order as the other calls in
 * this file, with no icon. `top` goes in the slot that SearchResultBlocks fills with its divider
 * flag, and the click passes back the whole entity rather than the title.
 */
@Composable
fun renderUpcomingItem(item: UpcomingEntity, title: AnnotatedString, top: Boolean = false, onItemClick: (Any) -> Unit) {
    DropdownSelector(
        title,
        null,
        item.startAtToDisplay,
        item.labelsImmutable,
        top,
        { onItemClick(item) },
    )
}

/**
 * Picks one of three bodies from two flags; when isSearchingRecent is true, isNoResults is never
 * read. In SearchScreen, isNoResults here receives isSearchActive, so an active search shows the
 * result blocks and an inactive one shows the history.
 */
@Composable
fun SearchContent(
    isNoResults: Boolean,
    isSearchingRecent: Boolean,
    searchQueryText: TextFieldValue,
    recentSearchList: ImmutableList<String> = persistentListOf(),
    recentlyVisitedList: ImmutableList<SearchResultItem> = persistentListOf(),
    onRecentSearchItemClick: (String) -> Unit,
    onRecentlyVisitedItemClick: (SearchResultItem) -> Unit,
    searchResultBlockList: ImmutableList<SearchResultBlock>,
    onSearchResultItemClick: (Any) -> Unit,
    onSearchMoreItemClick: (SearchResultBlock) -> Unit,
) {
    Column(
        modifier =
        Modifier
            .fillMaxSize(),
    ) {
        // The second flag shows the empty state, the first one the result blocks, otherwise the history.
        if (isSearchingRecent) {
            // The title format gets the current query text as its argument, so an empty query is
            // passed in as an empty string.
            EmptyState(
                image = painterResource(R.drawable.ic_search_empty),
                title = stringResource(R.string.search_no_result_title, searchQueryText.text),
                subtitle = stringResource(R.string.search_no_result_message),
            )
        } else {
            // When this is false, the history section is shown even if searchResultBlockList has
            // items.
            if (isNoResults) {
                SearchResultBlocks(searchResultBlockList, onSearchResultItemClick, onSearchMoreItemClick)
            } else {
                RecentSearchesSection(recentSearchList, recentlyVisitedList, onRecentSearchItemClick, onRecentlyVisitedItemClick)
            }
        }
    }
}

/**
 * Three flags choose the body. isNoResults true shows only the loading indicator. Otherwise
 * isSearchingRecent and then isSearchActive are checked inside SearchContent. isLoading has no
 * effect on the body; it only controls whether the search bar shows its close icon.
 */
@Composable
fun SearchScreen(
    isNoResults: Boolean = true,
    isSearchingRecent: Boolean,
    searchQueryText: TextFieldValue,
    isLoading: Boolean,
    isSearchActive: Boolean,
    selectedSearchScope: FilterOption,
    searchScopeList: ImmutableList<FilterOption> = persistentListOf(),
    recentSearchList: ImmutableList<String> = persistentListOf(),
    recentlyVisitedList: ImmutableList<SearchResultItem> = persistentListOf(),
    searchResultBlockList: ImmutableList<SearchResultBlock>,
    callbacks: SearchCallbacks,
) {
    // The scope chips stay above every body state, including the loading one, because only the
    // part below the second spacer is switched.
    Scaffold(
        topBar = {
            SearchBar(
                searchHintText = stringResource(R.string.type_here_to_search),
                searchQueryText = searchQueryText,
                isFocused = isLoading,
                callbacks = callbacks,
            )
        },
    ) { padding ->
        Box(
            modifier =
            Modifier
                .fillMaxSize()
                .background(LocalThemeColors.current.screenBackground)
                .padding(padding),
        ) {
            Column(modifier = Modifier) {
                SectionSpacer()
                SearchScopeTabs(
                    selectedSearchScope = selectedSearchScope,
                    searchScopeList = searchScopeList,
                    onSearchScopeChange = callbacks.onSearchScopeChange,
                )
                SectionSpacer()
                // This parameter defaults to true, so a caller that leaves it out always gets the
                // loading indicator.
                if (isNoResults) {
                    LoadingIndicator(isFullScreen = false)
                } else {
                    // isSearchActive is passed into SearchContent's isNoResults slot, which
                    // decides between result blocks and history.
                    SearchContent(
                        isNoResults = isSearchActive,
                        isSearchingRecent = isSearchingRecent,
                        searchQueryText = searchQueryText,
                        recentSearchList = recentSearchList,
                        recentlyVisitedList = recentlyVisitedList,
                        onRecentSearchItemClick = callbacks.onRecentSearchItemClick,
                        onRecentlyVisitedItemClick = callbacks.onRecentlyVisitedItemClick,
                        searchResultBlockList = searchResultBlockList,
                        onSearchResultItemClick = callbacks.onSearchResultItemClick,
                        onSearchMoreItemClick = callbacks.onShowMoreClick,
                    )
                }
            }
        }
    }
}

/**
 * Draws one Chip per FilterOption in a row that scrolls sideways. Selection is worked out by
 * equality with selectedSearchScope, so two equal options in the list would both look selected.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SearchScopeTabs(
    selectedSearchScope: FilterOption,
    searchScopeList: ImmutableList<FilterOption>,
    onSearchScopeChange: (FilterOption) -> Unit,
) {
    Row(
        modifier = Modifier.horizontalScroll(rememberScrollState()),
    ) {
        // The leading spacer lines the first chip up with the screen's horizontal padding. After
        // that, each chip, the last one included, is followed by an 8dp gap.
        Spacer(Modifier.width(dimensionResource(R.dimen.padding_horizontal_side_by_side)))
        searchScopeList.forEach { scope ->
            val isSelected = selectedSearchScope == scope
            // The selected chip gets a 25% alpha tint of the selected colour and the others a 12%
            // tint of the unselected colour. The content colour below uses the same theme colour
            // at full opacity, so text and icon stand out against the pale fill.
            val chipColors = if (isSelected) {
                ChipDefaults.chipColors(backgroundColor = LocalThemeColors.current.selected.copy(alpha = 0.25f))
            } else {
                ChipDefaults.chipColors(backgroundColor = LocalThemeColors.current.unselected.copy(alpha = 0.12f))
            }
            val color = if (isSelected) LocalThemeColors.current.selected else LocalThemeColors.current.unselected
            // Turning off minimum interactive size enforcement drops the extra touch-target
            // padding Material adds around small controls, so the chips keep their own height.
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                Chip(
                    onClick = { onSearchScopeChange(scope) },
                    colors = chipColors,
                ) {
                    // ScopeChipContent returns content that is run with the chip's own content
                    // scope as receiver. It gets the scope and the colour chosen above.
                    ScopeChipContent(scope, color)(this)
                }
            }
            Spacer(Modifier.width(8.dp))
        }
    }
}

/**
 * A fixed 44dp row: a 44dp-wide box holding a 20dp clock icon, then the text box filling the rest.
 * A tap anywhere on the row passes back the same string it shows.
 */
@Composable
fun SearchHistoryItem(
    searchHistoryText: String,
    onItemClick: (String) -> Unit,
    isDividerVisible: Boolean,
) {
    // The remembered interaction source keeps the ripple's press state tied to this row across
    // recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .height(44.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = { onItemClick(searchHistoryText) },
            )
            .padding(start = dimensionResource(R.dimen.padding_horizontal_side_by_side) / 2),
    ) {
        // The icon is centred in a box as wide as the row is tall, so it sits in a square cell at
        // the row's start.
        Box(modifier = Modifier.width(44.dp)) {
            Icon(
                painter = painterResource(R.drawable.vector_clock_line),
                contentDescription = "Search History",
                modifier = Modifier.width(20.dp).align(Alignment.Center),
                tint = LocalThemeColors.current.iconSecondary,
            )
        }
        // The divider is drawn at the bottom of this box, not the whole row, so it starts after
        // the icon column.
        Box(modifier = Modifier.fillMaxSize()) {
            // Long entries wrap to at most two lines and then end in an ellipsis, which fits
            // inside the 44dp height set on the row.
            Text(
                text = searchHistoryText,
                modifier =
                Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterStart)
                    .padding(end = dimensionResource(R.dimen.padding_horizontal_side_by_side_recycler_view)),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalTypography.current.regular,
            )
            if (isDividerVisible) {
                Divider(
                    modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter),
                    color = LocalThemeColors.current.divider,
                    thickness = 0.5.dp,
                )
            }
        }
    }
}

/**
 * Shows up to two sections that scroll vertically. Each section appears only if its list is not
 * empty, so with both lists empty only the top spacer is drawn.
 */
@Composable
fun RecentSearchesSection(
    recentSearchesList: ImmutableList<String>,
    recentlyVisitedList: ImmutableList<SearchResultItem>,
    onRecentSearchItemClick: (String) -> Unit,
    onRecentlyVisitedItemClick: (SearchResultItem) -> Unit,
) {
    Column(
        modifier =
        Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
    ) {
        SectionSpacer()
        if (recentSearchesList.isNotEmpty()) {
            RequiredFieldLabel(text = stringResource(R.string.recent_searches))
            SectionSpacer()
            Card {
                Column(modifier = Modifier) {
                    // Every entry but the last draws a divider. With three searches, indices 0 and
                    // 1 show one and index 2 does not.
                    recentSearchesList.forEachIndexed { index, s ->
                        val isDividerVisible = index != recentSearchesList
                            .size - 1
                        SearchHistoryItem(s, onRecentSearchItemClick, isDividerVisible)
                    }
                }
            }
            SectionEndSpacer()
        }
        if (recentlyVisitedList.isNotEmpty()) {
            RequiredFieldLabel(text = stringResource(R.string.recently_visited))
            Column(modifier = Modifier) {
                // Unlike recent searches, each visited item sits in its own Card with a spacer
                // above it. It is drawn with the divider flag set to false.
                recentlyVisitedList.forEach { item ->
                    SectionSpacer()
                    Card {
                        // A null name becomes an empty title and null labels become an empty list,
                        // so DropdownSelector always gets non-null values in these slots.
                        DropdownSelector(
                            AnnotatedString(item.name ?: ""),
                            item.icon,
                            item.startDateTime,
                            item.labelsImmutable ?: persistentListOf(),
                            false,
                            { onRecentlyVisitedItemClick(item) },
                        )
                    }
                }
            }
            SectionEndSpacer()
        }
    }
}

/**
 * Draws each block as a header with an optional link, then a Card listing its items by their
 * runtime type. Item clicks give back the underlying data object, not the wrapper, and the link
 * gives back the whole block.
 */
@Composable
fun SearchResultBlocks(
    searchResultBlockList: ImmutableList<SearchResultBlock>,
    onSearchResultItemClick: (Any) -> Unit,
    onShowMoreClick: (SearchResultBlock) -> Unit,
) {
    Column(
        modifier =
        Modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side)),
    ) {
        SectionSpacer()
        searchResultBlockList
            .forEach { block ->
                val showMore = if (block.showMoreButton) stringResource(R.string.show_more) else ""
                labeledText(text = block.title) {
                    Text(
                        text = showMore,
                        modifier =
                        Modifier
                            .padding(start = 2.dp)
                            .clickable { onShowMoreClick(block) },
                        color = LocalThemeColors.current.primary,
                        style = LocalTypography.current.linkText,
                    )
                }
                SectionSpacer()
                Card {
                    Column(modifier = Modifier) {
                        block.itemList
                            .forEachIndexed { index, searchItem ->
                                val isDividerVisible = index != block.itemList.size - 1
                                // The branch is chosen by the runtime type of dataItem. A data
                                // item of none of these four types renders nothing. Chat members
                                // get no divider flag, and their click handler receives whatever
                                // ChatMemberItem passes to onMemberItemClick.
                                when (val data = searchItem.dataItem) {
                                    is SearchResultItem ->
                                        DropdownSelector(
                                            searchItem.annotatedTitle,
                                            data.icon,
                                            data.startDateTime,
                                            data.labelsImmutable ?: persistentListOf(),
                                            isDividerVisible,
                                            { onSearchResultItemClick(data) },
                                        )

                                    is ChatMember ->
                                        ChatMemberItem(
                                            chatMember = data,
                                            name = searchItem.annotatedTitle,
                                            email = searchItem.annotatedEmail,
                                            onMemberItemClick = onSearchResultItemClick,
                                        )

                                    is UnitEntity -> renderUnitItem(data, searchItem.annotatedTitle, isDividerVisible, onSearchResultItemClick)

                                    is UpcomingEntity -> renderUpcomingItem(data, searchItem.annotatedTitle, isDividerVisible, onSearchResultItemClick)
                                }
                            }
                    }
                }
                SectionEndSpacer()
            }
    }
}

/**
 * The query is fully controlled: each edit goes to onSearchQueryChange, and the field only changes
 * when the caller passes a new searchQueryText. The close icon appears only while isFocused is
 * true.
 */
@Composable
fun SearchBar(
    searchHintText: String,
    searchQueryText: TextFieldValue,
    isFocused: Boolean,
    callbacks: SearchCallbacks,
) {
    // The remembered requester is attached to the TextField below. That lets the search icon move
    // focus into the field.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(currentThemeColors().primary),
    ) {
        Spacer(Modifier.width(4.dp))
        // Tapping the magnifier focuses the field and asks for the soft keyboard. If no keyboard
        // controller is available, only focus moves.
        IconButton(
            onClick = {
                focusRequester.requestFocus()
                keyboardController?.show()
            },
            modifier = Modifier.align(Alignment.CenterVertically),
        ) {
            Icon(
                painter = painterResource(R.drawable.vector_search),
                contentDescription = stringResource(R.string.search),
                modifier = Modifier.align(Alignment.CenterVertically),
                tint = LocalThemeColors.current.onPrimary,
            )
        }
        // The IME Search action only clears focus and hides the keyboard. It calls no callback, so
        // any search has to be driven by onSearchQueryChange. All four indicator colours equal the
        // background, so no underline shows in any state.
        TextField(
            value = searchQueryText,
            onValueChange = { callbacks.onSearchQueryChange(it) },
            modifier =
            Modifier
                .weight(1f, fill = true)
                .focusRequester(focusRequester),
            textStyle = currentThemeTypography().body1.copy(color = currentThemeColors().onPrimary),
            placeholder = {
                Text(
                    text = searchHintText,
                    color = LocalThemeColors.current.hint,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            },
            keyboardOptions =
            KeyboardOptions(
                imeAction = ImeAction.Search,
            ),
            keyboardActions =
            KeyboardActions(
                onSearch = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                },
            ),
            singleLine = true,
            colors =
            TextFieldDefaults.textFieldColors(
                backgroundColor = currentThemeColors().searchFieldBackground,
                disabledIndicatorColor = currentThemeColors().searchFieldBackground,
                errorIndicatorColor = currentThemeColors().searchFieldBackground,
                focusedIndicatorColor = currentThemeColors().searchFieldBackground,
                unfocusedIndicatorColor = currentThemeColors().searchFieldBackground,
                cursorColor = currentThemeColors().onPrimary,
            ),
        )
        Spacer(Modifier.width(8.dp))
        // Clearing the query is left to onClearSearchClick. This icon does not touch focus or the
        // keyboard.
        if (isFocused) {
            Icon(
                imageVector = Icons.Rounded.Close,
                contentDescription = stringResource(R.string.close),
                modifier =
                Modifier
                    .align(Alignment.CenterVertically)
                    .clickable { callbacks.onClearSearchClick() },
                tint = Color.LightGray,
            )
            Spacer(Modifier.width(8.dp))
        }
    }
}

/**
 * Draws a UnitEntity as a SideBySide row. `top` is forwarded as showDivider, and
 * SearchResultBlocks passes its last-item divider flag into it. The click hands back the entity
 * itself.
 */
@Composable
fun renderUnitItem(item: UnitEntity, title: AnnotatedString, top: Boolean = false, onItemClick: (UnitEntity) -> Unit) {
    // A cover URL gives an icon cell. A null URL uses the empty display content instead of a
    // missing image.
    val iconContent: DisplayContent =
        if (item.coverUrl != null) DisplayContent.IconDisplayContent(item.coverUrl) else DisplayContent.EmptyDisplayContent
    // Null entries are dropped from the labels. If labels itself is null, the result stays null
    // instead of becoming an empty list.
    val labels = item.labels?.filterNotNull()?.toImmutableList()
    // The duration is written before the localized weeks word with one space between, so a value
    // of 6 gives 6 followed by a space and the R.string.weeks text.
    val weeksLabel = "${
        item.durationInWeeks
    } ${stringResource(R.string.weeks)}"

    SideBySide(
        displayContent = iconContent,
        middleContent = LabelSectionContent.LabelSection(title, labels, weeksLabel),
        onClick = { onItemClick(item) },
        showDivider = top,
    )
}
