/*
 * Shows a list of deadline project templates to pick from. A header text field carries a clear
 * action that calls onClear, and below it a card holds one row per template. Each row gets its
 * template, its index, the whole list and the selection callback.
 */
package app.deadline.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.res.stringResource
import app.ui.components.ActionTextField
import app.ui.components.Card
import app.ui.components.SectionEndSpacer
import app.ui.components.SectionSpacer
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.events.editing.deadline.data.DeadlineProjectTemplateEntity
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement

/**
 * The opt-in is needed because LocalMinimumInteractiveComponentEnforcement is an experimental
 * Material API.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
public fun TemplateOptionPicker(
  options: ImmutableList<DeadlineProjectTemplateEntity>,
  onOptionSelect: ((DeadlineProjectTemplateEntity) -> Unit),
  onClear: (() -> Unit),
) {
  Column {
    SectionSpacer()
    ActionTextField(
      text = stringResource(id = R.string.link_to),
      action = stringResource(id = R.string.clear),
      onAction = onClear,
    )
    SectionEndSpacer()
    Card {
      Column {
        // Minimum touch-target enforcement is turned off for each row, so rows are not enlarged to
        // the minimum interactive size. An empty list yields an empty card under the header.
        options.forEachIndexed { index, template ->
          CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
            DeadlineTemplateRow(template, index, options, onOptionSelect)
          }
        }
      }
    }
  }
}
