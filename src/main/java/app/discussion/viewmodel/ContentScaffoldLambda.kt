/*
 * Supplies the screen's top bar. Its title comes from the state's toolbarTitle, its navigation
 * button calls onNavigationButtonClick, and its action area holds a single done icon button. The
 * inner composable lambdas run during later compositions and read state.isDoneEnabled at that
 * point, so the icon's tint follows what the captured state object currently holds. Pressing done
 * first drops focus through the captured FocusManager and then calls onDoneClick.
 */
package app.discussion.viewmodel

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.discussion.createEditDiscussion.ui.CreateEditDiscussionCallbacks
import designsystem.TopBar
import androidx.compose.ui.res.stringResource as localizedString
import app.ui.theme.LocalThemeColors as LocalAppColors
import app.discussion.editor.CreateEditDiscussionUiState

internal class ContentScaffoldLambda(
    private val focusManager: FocusManager,
    private val callbacks: CreateEditDiscussionCallbacks,
    private val state: CreateEditDiscussionUiState
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, i: Int) {
        // Flags masking to 2 with a skipping composer mean nothing to redraw, so the bar is left
        // as previously composed; i = 3 masks to 3 and always composes.
        if ((i and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        val title = state.toolbarTitle
        val navigationButtonClick = callbacks.onNavigationButtonClick
        TopBar(
            title = title,
            modifier = null,
            isNavigation = true,
            navigationButtonClick = navigationButtonClick,
            navigationIcon = null,
            isEnabled = false,
            isTitleCentered = null,
            isSubtitleCentered = null,
            toolbarHeight = 0f,
            actionMenu = com.google.gson.internal.o_2.y(arrayOf(composableLambda(composer, -1519373290, true, object : Function2<Composer, Int, Unit> {
                override fun invoke(composer2: Composer, i2: Int) {
                    if ((i2 and 0xb) == 2 && composer2.skipping) {
                        composer2.skipToGroupEnd()
                        return
                    }
                    // Done icon is tinted by whether the form can be submitted
                    val tint: Color
                    // The two branches open distinct group keys so the composer keeps the enabled
                    // and disabled paths apart; each reads the theme colors from LocalAppColors
                    // and picks accent or disabled.
                    if (state.isDoneEnabled) {
                        composer2.startReplaceableGroup(-1762485341)
                        composer2.startReplaceableGroup(-1320319109)
                        val colors = composer2.consume(LocalAppColors)
                        composer2.endReplaceableGroup()
                        tint = colors.accent
                        composer2.endReplaceableGroup()
                    } else {
                        composer2.startReplaceableGroup(-1762485259)
                        composer2.startReplaceableGroup(-1320319109)
                        val colors = composer2.consume(LocalAppColors)
                        composer2.endReplaceableGroup()
                        tint = colors.disabled
                        composer2.endReplaceableGroup()
                    }
                    // The click lambda captures focusManager and callbacks from the enclosing
                    // instance, so every press uses those same objects.
                    IconButton(
                        {
                            // Focus is cleared before onDoneClick so no field keeps focus while
                            // the done action runs.
                            focusManager.clearFocus(false)
                            callbacks.onDoneClick()
                        },
                        null,
                        false,
                        null,
                        composableLambda(composer2, -1603871494, true, { composer3: Composer, i3: Int ->
                            if ((i3 and 0xb) == 2 && composer3.skipping) {
                                composer3.skipToGroupEnd()
                            } else {
                                // The check icon's content description is the localized done
                                // string, and it is drawn with the tint chosen above.
                                Icon(
                                    painterResource(R.drawable.vector_check, composer3, 0),
                                    localizedString(R.string.done, composer3),
                                    null,
                                    tint,
                                    composer3,
                                    8,
                                    4
                                )
                            }
                        }),
                        composer2,
                        24576,
                        14
                    )
                }
            }))),
            colors = null,
            composer = composer,
            changed = 805306752,
            changed1 = 0,
            changed2 = 1522
        )
    }
}
