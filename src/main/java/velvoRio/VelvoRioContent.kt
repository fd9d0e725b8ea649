/*
 * Builds the attendance screen in Jetpack Compose: a Scaffold whose top bar is a labeled back
 * button, above a padded column that scrolls vertically. showAttendance reads AttendanceUiState
 * and adds a section each for homeroom, weekly and VelvoRio data, skipping any that is null. Every
 * section follows one pattern: a themed title, then a full-width Card offset by
 * form_vertical_margin. Handlers from AttendanceCallbacks are passed down unchanged rather than
 * wrapped.
 */
package velvoRio

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.deadline.compose.LabeledIconButton
import app.ui.components.Card
import app.ui.components.attendanceSummary
import app.ui.components.AttendanceSummary
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.ui.AttendanceCallbacks
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel.AttendanceCategory
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel.AttendanceUiState
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel.VelvoRio

/**
 * Sections always render in the order homeroom, weekly, VelvoRio, and if all three are null only
 * the top bar and padding remain.
 */
@Composable
fun showAttendance(uiState: AttendanceUiState, callbacks: AttendanceCallbacks) {
  val theme = LocalThemeColors.current
  // The innerPadding from the Scaffold is applied to the Box before verticalScroll, so the
  // scrolling content starts below the top bar instead of under it.
  Scaffold(
    topBar = {
      LabeledIconButton(
        stringResource(R.string.attendance),
        onClick = callbacks.onNavigationBackClick
      )
    },
    backgroundColor = theme.screenBackground
  ) { innerPadding ->
    Box(
      modifier = Modifier
        .padding(innerPadding)
        .verticalScroll(rememberScrollState())
    ) {
      Column(
        modifier = Modifier.padding(
          horizontal = dimensionResource(id = R.dimen.padding_horizontal_side_by_side),
          vertical = dimensionResource(id = R.dimen.form_vertical_margin)
        )
      ) {
        uiState.homeroom?.let {
          showAttendanceCategory(R.string.homeroom_attendance, it)
        }
        uiState.weekly?.let {
          showAttendanceCategory(R.string.weekly_class_attendance, it)
        }
        uiState.velvoRio?.let {
          showVelvoRio(
            velvoRio = it,
            onMobilePhoneLongClick = callbacks.onVelvoRioMobilePhoneLongClick,
            onEmailLongClick = callbacks.onVelvoRioEmailLongClick
          )
        }
      }
    }
  }
}

/**
 * Draws one category: the summary of category.selected through attendanceSummary comes first, then
 * one AttendanceSummary for each entry of sections in list order. With an empty sections list,
 * only the selected summary appears.
 */
@Composable
fun showAttendanceCategory(
  titleId: Int,
  category: AttendanceCategory
) {
  Column(modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.form_vertical_margin))) {
    Text(text = stringResource(titleId), color = LocalThemeColors.current.sectionTitleText, style = LocalTypography.current.largeRegular)
    Card(
      modifier = Modifier
        .padding(top = dimensionResource(id = R.dimen.form_vertical_margin))
        .fillMaxWidth()
        .wrapContentHeight()
    ) {
      Column(modifier = Modifier.padding(vertical = dimensionResource(id = R.dimen.toolbar_menu_margin_end))) {
        attendanceSummary(category.selected)
        category.sections.forEach { AttendanceSummary(it) }
      }
    }
  }
}

/**
 * Shows the advisor section under the homeroom_advisor title, passing the phone handler to
 * VelvoRioCard as onPrimaryClick and the email handler as onSecondaryClick.
 */
@Composable
fun showVelvoRio(
  velvoRio: VelvoRio,
  onMobilePhoneLongClick: () -> Unit,
  onEmailLongClick: () -> Unit
) {
  Column(
    modifier = Modifier
      .padding(vertical = dimensionResource(id = R.dimen.form_vertical_margin))
  ) {
    Text(
      text = stringResource(R.string.homeroom_advisor),
      color = LocalThemeColors.current.sectionTitleText,
      style = LocalTypography.current.largeRegular
    )
    Card(
      modifier = Modifier
        .padding(top = dimensionResource(id = R.dimen.form_vertical_margin))
        .fillMaxWidth()
        .wrapContentHeight(),
      content = {
        VelvoRioCard(
          advisor = velvoRio,
          onPrimaryClick = onMobilePhoneLongClick,
          onSecondaryClick = onEmailLongClick
        )
      }
    )
  }
}
