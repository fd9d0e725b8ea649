/*
 * Draws the app's top bar and, when search is open, lays a search field over it. AppTopAppBar is
 * stateless: it renders the title, optional subtitle, back arrow and action icons, and while
 * searchEnabled is true it stacks searchField on top in the same Box and focuses it.
 * AppTopAppBarWithSearchState owns the search state (whether search is open and the current
 * TextFieldValue) and feeds it into AppTopAppBar. In that wrapper, tapping the search icon opens
 * search, and the field's back arrow clears and closes it. Callers of the stateless form must flip
 * searchEnabled themselves from onSearchIconClick.
 */
package app.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AppBarDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import app.ui.theme.LocalThemeColors

/**
 * searchText and searchEnabled come from the caller, and edits come back only through
 * onSearchChange. A caller that ignores those edits sees a field that never changes. Tapping the
 * search icon calls onSearchIconClick and does nothing else.
 */
@Composable
fun AppTopAppBar(
    title: String,
    subtitle: String? = null,
    showBack: Boolean = false,
    onBackClick: () -> Unit = DefaultBackAction,
    onCloseSearch: () -> Unit = DefaultSearchClickAction,
    showSearch: Boolean = false,
    searchEnabled: Boolean = false,
    searchText: TextFieldValue,
    searchHint: String = stringResource(R.string.search),
    onSearchChange: (TextFieldValue) -> Unit = EmptyValueChangeHandler,
    onSearchIconClick: () -> Unit,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    actions: List<@Composable () -> Unit> = persistentListOf(),
    searchActions: @Composable () -> Unit = {}
) {
    // Box stacks its children, so the search field composed later covers the regular bar while
    // searchEnabled is true; the bar stays composed underneath.
    Box {
        val backgroundColor = LocalThemeColors.current.background
        // Uses null rather than an empty lambda, so TopAppBar gets no navigation icon when
        // showBack is false.
        val navigationIcon: (@Composable () -> Unit)? = if (showBack) {
            {
                IconButton(onClick = { onBackClick() }) {
                    Icon(Icons.Default.ArrowBack, contentDescription = null)
                }
            }
        } else {
            null
        }
        TopAppBar(
            title = {
                // Pulls the title towards the navigation icon when one is shown
                Column(
                    modifier = Modifier.offset(
                        x = if (showBack) -dimensionResource(R.dimen.padding_horizontal_side_by_side) else 0.dp
                    )
                ) {
                    Text(
                        text = title,
                        color = AppTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = AppTheme.typography.title.copy(fontSize = 20.sp),
                    )
                    if (subtitle != null) {
                        Text(
                            text = subtitle,
                            color = AppTheme.colors.textPrimary,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = AppTheme.typography.caption,
                        )
                    }
                }
            },
            navigationIcon = navigationIcon,
            actions = {
                if (showSearch) {
                    // The search icon is shown only when showSearch is true; the caller's actions
                    // follow it in list order.
                    IconButton(onClick = onSearchIconClick) {
                        Icon(Icons.Default.Search, contentDescription = null)
                    }
                }
                actions.forEach { it() }
            },
            backgroundColor = backgroundColor,
            elevation = elevation,
        )
        // searchField is called with its default showBack of true, so the field's own back arrow
        // is wired to onCloseSearch.
        if (searchEnabled) {
            // Remembered inside the branch, so a new requester is made each time search reopens.
            val focusRequester = remember { FocusRequester() }
            searchField(
                searchQueryText = searchText,
                hintText = searchHint,
                onValueChange = onSearchChange,
                focusRequester = focusRequester,
                onClear = onCloseSearch,
                actions = searchActions,
            )
            // Focus the search field as soon as it appears
            LaunchedEffect(Unit) {
                // Keyed on Unit, the effect runs once each time this branch enters composition, so
                // closing and reopening search focuses the field again. It runs after composition,
                // when the requester is already attached to the field.
                focusRequester.requestFocus()
            }
        }
    }
}

/**
 * Holds whether search is open and the query, and reports only the query text to onSearchChange.
 * For example, typing "ab" calls onSearchChange("a") and then onSearchChange("ab"). Closing resets
 * the field to empty, hides it and calls onCloseSearch, with no onSearchChange("") call.
 */
@Composable
fun AppTopAppBarWithSearchState(
    title: String,
    subtitle: String? = null,
    showBack: Boolean = false,
    onBackClick: () -> Unit = DefaultNavigateAction,
    onCloseSearch: () -> Unit = DefaultClearAction,
    showSearch: Boolean = false,
    searchHint: String = stringResource(R.string.search),
    onSearchChange: (String) -> Unit = EmptyStringHandler,
    elevation: Dp = AppBarDefaults.TopAppBarElevation,
    actions: List<@Composable () -> Unit> = persistentListOf(),
    searchActions: @Composable () -> Unit = {}
) {
    // rememberSaveable keeps both values across saved-state restore, such as a configuration
    // change; search starts closed.
    var isSearchActive by rememberSaveable(init = ActiveStateInitializer)
    // TextFieldValue needs its own Saver to be saved; the field starts empty.
    var searchQueryText by rememberSaveable(stateSaver = TextFieldValue.Saver, init = EmptyTextStateInitializer)
    // Local state is reset first, and only then is the caller told through onCloseSearch.
    val clearSearch = {
        searchQueryText = TextFieldValue("")
        isSearchActive = false
        onCloseSearch()
    }
    val searchQuery = searchQueryText
    // Keeps the full TextFieldValue locally so cursor and selection survive, but hands the caller
    // only its text.
    val queryChanged = { updatedQuery: TextFieldValue ->
        searchQueryText = updatedQuery
        onSearchChange(updatedQuery.text)
    }
    // Only opens search; in this wrapper only clearSearch closes it again.
    val searchActivated = { isSearchActive = true }

    AppTopAppBar(
        title = title,
        subtitle = subtitle,
        showBack = showBack,
        onBackClick = onBackClick,
        onCloseSearch = clearSearch,
        showSearch = showSearch,
        searchEnabled = isSearchActive,
        searchText = searchQuery,
        searchHint = searchHint,
        onSearchChange = queryChanged,
        onSearchIconClick = searchActivated,
        elevation = elevation,
        actions = actions,
        searchActions = searchActions,
    )
}

/**
 * Draws the search bar as its own TopAppBar: a single-line TextField with a placeholder hint, an
 * optional back arrow that calls onClear, and the caller's actions at the end. If no
 * focusRequester is passed, one is remembered here and the caller cannot reach it.
 */
@Composable
fun searchField(
    searchQueryText: TextFieldValue,
    hintText: String,
    onValueChange: (TextFieldValue) -> Unit,
    focusRequester: FocusRequester = remember { FocusRequester() },
    onClear: (() -> Unit)? = null,
    showBack: Boolean = true,
    actions: @Composable () -> Unit = {}
) {
    // This may be null, so it is used through a safe call when the Search key is pressed.
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current
    // The negative offset pulls the field left, toward the navigation icon; it moves 32 dp when
    // the back arrow is shown and 16 dp otherwise.
    val padding = if (showBack) (-32).dp else (-16).dp
    val backgroundColor = LocalThemeColors.current.background
    val navigationIcon: (@Composable () -> Unit)? = if (showBack) {
        {
            // With onClear null the arrow still shows but does nothing.
            IconButton(onClick = { onClear?.invoke() }) {
                Icon(Icons.Default.ArrowBack, contentDescription = null)
            }
        }
    } else {
        null
    }
    TopAppBar(
        title = {
            Row {
                // A change is forwarded only when the new value differs from the current one.
                // TextFieldValue equality covers text, selection and composition, so cursor moves
                // are still forwarded. The Search key only clears focus and hides the keyboard,
                // because the query has already been delivered through onValueChange.
                TextField(
                    value = searchQueryText,
                    onValueChange = { if (it != searchQueryText) onValueChange(it) },
                    modifier = Modifier
                        .offset(x = padding)
                        .weight(1f)
                        .focusRequester(focusRequester),
                    textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
                    placeholder = { Text(hintText) },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                    keyboardActions = KeyboardActions(onSearch = {
                        focusManager.clearFocus()
                        keyboardController?.hide()
                    }),
                    singleLine = true,
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = AppTheme.colors.surface,
                        cursorColor = AppTheme.colors.textPrimary,
                        focusedIndicatorColor = AppTheme.colors.surface,
                        unfocusedIndicatorColor = AppTheme.colors.surface,
                        disabledIndicatorColor = AppTheme.colors.surface,
                        errorIndicatorColor = AppTheme.colors.surface,
                    ),
                )
                // Keeps 8 dp between the field and the action icons.
                Spacer(modifier = Modifier.width(8.dp))
            }
        },
        navigationIcon = navigationIcon,
        actions = { actions() },
        backgroundColor = backgroundColor,
    )
}
