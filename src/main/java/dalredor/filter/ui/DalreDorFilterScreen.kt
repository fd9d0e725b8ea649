/*
 * Renders a filter bottom sheet whose content is driven entirely by a DalreDorFilterUiState passed
 * in, while every user action leaves through DalreDorFilterCallbacks. The sheet stacks a header
 * with apply and reset actions above a padded body. The body's sections appear or hide according
 * to uiState flags. The composables keep no filter state of their own, so a toggle or radio button
 * only changes after the caller updates uiState and recomposes the screen.
 */
package dalredor.filter.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.composables.theme.FariaTheme
import co.quarira.mobilemanagebac.selmeRioRoster.units.data.UnitTemplate
import co.quarira.mobilemanagebac.selmeRioRoster.units.filter.ui.DalreDorFilterCallbacks
import app.ui.components.Card
import app.ui.components.LabelSpacer
import app.ui.components.RequiredFieldLabel
import app.ui.components.SectionSpacer
import ui.header.BottomSheetHeader
import roster.unitfilter.DalreDorFilterUiState
import app.deadline.compose.levelSection
import toggles.ToggleSwitch

/**
 * Composable representing the Unit Roster Filter dialog screen.
 * It shows the SL/HL toggles when they are visible, and for teachers
 * the unit template selection and the Draft/Archived units toggle.
 *
 * @param callbacks Callbacks for actions and state change triggers.
 * @param uiState The current [DalreDorFilterUiState] providing data state values to ui components.
 */
@Composable
fun DalreDorFilterScreen(
    callbacks: DalreDorFilterCallbacks,
    uiState: DalreDorFilterUiState
) {
    FariaTheme {
        // This state is only handed to levelSection; the scrollable columns below each remember
        // their own scroll state.
        val scrollState = rememberScrollState()
        // rememberNestedScrollInteropConnection links Compose scrolling inside this box with
        // nested scrolling in the hosting view hierarchy, such as a view-based bottom sheet.
        Box(
            modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection())
        ) {
            Column {
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    // Both buttons close the dialog through the same callback: apply passes false
                    // and reset passes true, leaving what the flag means to onCloseDialog.
                    BottomSheetHeader(
                        title = stringResource(R.string.filters),
                        okText = stringResource(R.string.apply),
                        cancelText = stringResource(R.string.reset),
                        onOk = {
                            callbacks.onCloseDialog(false)
                        },
                        onCancel = {
                            callbacks.onCloseDialog(true)
                        }
                    )
                }

                Column(
                    modifier = Modifier
                        .background(FariaTheme.colors.background)
                        .padding(horizontal = dimensionResource(R.dimen.padding_horizontal_side_by_side))
                ) {
                    // The sections scroll together in this column, so a long template list does
                    // not push the later sections out of reach.
                    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                        // Unit template selection (only for teacher)
                        if (uiState.teacher) {
                            // Only the chosen template is marked; picking another one just reports
                            // it through onUnitTemplateChosen and waits for uiState to carry the
                            // new choice back.
                            UnitTemplateSection(
                                uiState.unitTemplateSnapshot,
                                uiState.chosenUnitTemplate,
                                onTemplateChosen = callbacks.onUnitTemplateChosen
                            )
                        }

                        // SL/HL settings
                        if (uiState.slVisible || uiState.hlVisible) {
                            // The section is shown when at least one level is visible, and showSl
                            // and showHl then decide which toggles it draws. For example,
                            // slVisible true and hlVisible false shows the section with only the
                            // SL toggle.
                            levelSection(
                                slChecked = uiState.slEnabled,
                                onSlChange = callbacks.onSlClick,
                                hlChecked = uiState.hlEnabled,
                                onHlChange = callbacks.onHlClick,
                                scrollState = scrollState,
                                slText = uiState.slTitle,
                                showHl = uiState.hlVisible,
                                hlText = uiState.hlTitle,
                                showSl = uiState.slVisible
                            )
                        }

                        // Draft/Archived settings (only for teacher)
                        if (uiState.teacher) {
                            // The switch displays draftAndArchived and reports the toggled value
                            // to onDraftAndArchivedClick.
                            ShowUnitsSection(
                                checked = uiState.draftAndArchived,
                                onCheckedChange = callbacks.onDraftAndArchivedClick
                            )
                        }

                        // Adds a spacer after the last visible section, even when no section is
                        // shown.
                        SectionSpacer()
                    }
                }
            }
        }
    }
}

/**
 * Stateless draft/archived toggle: it draws whatever checked says and passes the requested new
 * value to onCheckedChange, so the parent must store that value for the switch to move.
 */
@Composable
fun ShowUnitsSection(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit
) {
    Column {
        SectionSpacer()

        RequiredFieldLabel(
            text = stringResource(R.string.draft_n_archive_units)
        )

        LabelSpacer()

        ToggleSwitch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            icon = painterResource(R.drawable.vector_draft),
            label = stringResource(R.string.show_units)
        )
    }
}

/**
 * Shows the templates as a radio list inside a card. An empty list leaves only the label and an
 * empty card, and a null chosenUnitTemplate leaves every radio unselected.
 */
@Composable
fun UnitTemplateSection(
    unitTemplates: List<UnitTemplate>,
    chosenUnitTemplate: UnitTemplate?,
    onTemplateChosen: (UnitTemplate) -> Unit
) {
    Column {
        SectionSpacer()

        RequiredFieldLabel(
            text = stringResource(R.string.view)
        )

        LabelSpacer()

        Card {
            Column {
                // Tapping the whole row or the radio itself calls onTemplateChosen. A row counts
                // as selected when its template equals chosenUnitTemplate under ==, so if the list
                // is [A, B] and B is chosen, only the second radio is filled.
                unitTemplates.forEach { template ->
                    Row(
                        modifier = Modifier.clickable { onTemplateChosen(template) },
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(
                            selected = template == chosenUnitTemplate,
                            onClick = { onTemplateChosen(template) }
                        )
                        // The row label is the template's toString result.
                        Text(text = template.toString())
                    }
                }
            }
        }
    }
}
