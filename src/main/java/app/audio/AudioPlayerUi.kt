/*
 * Draws one audio clip as a rounded, outlined row: a play/pause button (a spinner while
 * preparing), a progress slider with a time label under it, and an optional delete icon. Every
 * shown value is read from the Compose state holders in AudioPlayingState, so any change to
 * playState, progress or timeText recomposes the row. User actions are passed straight to
 * AudioPlayingCallbacks and never change the state here. AudioPlayer nests AudioProgressSlider and
 * gives it the same state and callbacks.
 */
package app.audio

import co.quarira.mobilemanagebac.audio.AudioPlayingCallbacks
import co.quarira.mobilemanagebac.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import app.ui.theme.LocalThemeColors
import app.ui.theme.LocalTypography

/**
 * Audio playing layout
 *
 * @param data [AudioPlayingState] wrapper of player data (duration, states and formatting interface)
 * @param showDelete if should show the delete button
 * @param callbacks audio playing user actions
 */
@Composable
fun AudioPlayer(
    modifier: Modifier = Modifier,
    data: AudioPlayingState,
    showDelete: Boolean = false,
    callbacks: AudioPlayingCallbacks
) {
    Row(
        modifier = modifier
            .background(color = LocalThemeColors.current.surface, shape = RoundedCornerShape(8.dp))
            .border(width = 1.dp, color = LocalThemeColors.current.outline, shape = RoundedCornerShape(8.dp))
            .padding(dimensionResource(R.dimen.padding_in_section)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // While preparing, a spinner of the same 32dp size takes the button's place, so the row
        // keeps its layout and no action click can be sent.
        if (data.playState.value == AudioPlayingState.PlaybackState.PREPARING)
            CircularProgressIndicator(
                modifier = Modifier.size(32.dp),
                color = LocalThemeColors.current.primary
            )
        else Button(
            onClick = callbacks.onActionClick,
            modifier = Modifier.size(32.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = LocalThemeColors.current.primary),
            contentPadding = PaddingValues(0.dp)
        ) {
            // The icon shows the next action: pause when PLAYING, play when IDLE. PREPARING never
            // reaches this branch because the spinner is shown instead.
            Icon(
                painterResource(
                    if (data.playState.value == AudioPlayingState.PlaybackState.PLAYING) R.drawable.ic_pause
                    else R.drawable.ic_play
                ),
                contentDescription = null,
                tint = LocalThemeColors.current.surface
            )
        }
        // weight(1f) gives this column all the width left over after the 32dp button and, when
        // shown, the 48dp delete box.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)
        ) {
            AudioProgressSlider(
                data = data,
                callbacks = callbacks,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(16.dp)
            )
            // The label is whatever text the state holds; at first that is formatTime(0), which
            // shows dashes when duration is -1.
            Text(
                text = data.timeText.value,
                modifier = Modifier.padding(top = 4.dp),
                style = LocalTypography.current.caption
            )
        }
        // The click invokes onRemoveClick only when it is non-null, so a null handler makes the
        // tap do nothing. The 48dp box gives a larger touch target than the icon alone.
        if (showDelete) {
            Box(modifier = Modifier
                .size(48.dp)
                .clickable { callbacks.onRemoveClick?.invoke() }) {
                Icon(painter = painterResource(R.drawable.vector_trash), contentDescription = stringResource(
                    R.string.delete
                ),
                    modifier = Modifier.align(Alignment.Center),
                    tint = LocalThemeColors.current.error)
            }
        }
    }
}

/**
 * Audio progress slider
 *
 * @param data [AudioPlayingState] wrapper of player data (duration, states and formatting interface)
 * @param callbacks audio playing user actions
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AudioProgressSlider(
    modifier: Modifier = Modifier,
    data: AudioPlayingState,
    callbacks: AudioPlayingCallbacks
) {
    // shared by the slider and its thumb
    val interactionSource = remember { MutableInteractionSource() }
    // Reading floatValue during composition subscribes the slider to progress updates. No
    // valueRange is passed, so the Slider uses its default 0..1, and progress must be a fraction,
    // e.g. 0.25 for a quarter of the clip.
    val progress = data.progress.floatValue
    // The slider shows only data.progress and never writes it. A drag reports each new position
    // through onProgressChange and moves the thumb only after something updates progress.
    // onProgressChangeFinish is called separately when the gesture ends.
    Slider(
        value = progress,
        onValueChange = { callbacks.onProgressChange(it) },
        modifier = modifier,
        onValueChangeFinished = { callbacks.onProgressChangeFinish() },
        interactionSource = interactionSource,
        thumb = {
            SliderDefaults.Thumb(
                interactionSource = interactionSource,
                colors = SliderDefaults.colors(thumbColor = LocalThemeColors.current.primary),
                thumbSize = DpSize(8.dp, 16.dp)
            )
        },
        track = { sliderState -> SliderDefaults.Track(sliderState = sliderState) }
    )
}
