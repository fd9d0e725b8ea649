/*
 * Draws a row of tabs, one per signature creation mode, with an optional back arrow in front, and
 * reports the chosen mode through onTabSelected. The selected index lives in saveable state. A tab
 * click updates that index and calls the callback. A launched effect that runs once reports the
 * mode at the stored index when the composable first appears. With fewer than two modes nothing is
 * drawn, but that first report still happens.
 */
package com.pspdfkit.internal.ui.dialog.signatures.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import com.pspdfkit.R
import com.pspdfkit.configuration.signatures.SignatureCreationMode

@Composable
fun ElectronicSignaturesTabs(
  signatureCreationModes: List<SignatureCreationMode>,
  backgroundColor: Color,
  contentColor: Color,
  rippleColor: Color,
  onTabSelected: (SignatureCreationMode) -> Unit,
  modifier: Modifier = Modifier,
  shouldShowLandscapeBackButton: Boolean = false,
  iconTint: Color,
  iconModifier: Modifier,
  onBackClick: () -> Unit,
) {
  // Index into signatureCreationModes, starting at 0. rememberSaveable restores it after
  // recreation, so the first report names the mode tapped last rather than always the first one.
  // The list must hold at least one mode, because the effect reads this index unconditionally.
  val selectedTabIndex = rememberSaveable { mutableIntStateOf(0) }

  // With exactly one mode no UI appears, yet onTabSelected still fires once for that mode.
  if (signatureCreationModes.size > 1) {
    Row(
      modifier = Modifier.background(backgroundColor),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Back arrow, only shown when the landscape back button is requested.
      if (shouldShowLandscapeBackButton) {
        // The clip comes before clickable, so the pressed feedback is bounded to a circle.
        Icon(
          painter = painterResource(R.drawable.pspdf__ic_arrow_back),
          contentDescription = "",
          modifier =
            iconModifier
              .background(backgroundColor)
              .clip(CircleShape)
              .clickable(onClick = { onBackClick() }),
          tint = iconTint,
        )
      }

      // The caller's modifier goes on the TabRow only, while the surrounding Row gets just the
      // background.
      TabRow(
        selectedTabIndex = selectedTabIndex.intValue,
        modifier = modifier,
        backgroundColor = backgroundColor,
        contentColor = contentColor,
      ) {
        signatureCreationModes.forEachIndexed { index, mode ->
          val interactionSource = remember { MutableInteractionSource() }
          // The test tag is built from the mode name, so each mode gets its own tag.
          Tab(
            selected = selectedTabIndex.intValue == index,
            onClick = {
              selectedTabIndex.intValue = index
              onTabSelected(mode)
            },
            modifier =
              Modifier.clip(CircleShape)
                .indication(
                  interactionSource = interactionSource,
                  indication = rememberRipple(bounded = true, color = rippleColor),
                )
                .testTag("PSPDFKIT_ELECTRONIC_TAB_" + mode.name),
          ) {
            // The label is the enum constant's name exactly as declared.
            Text(text = mode.name)
          }
        }
      }
    }
  }

  // Trigger the callback for the initial tab on start.
  LaunchedEffect(Unit) { onTabSelected(signatureCreationModes[selectedTabIndex.intValue]) }
}
