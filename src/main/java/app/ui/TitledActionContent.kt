/*
 * Stores the toggle row arguments and replays them into showFilterToggleRow when invoked with a
 * Composer.
 */
package app.ui

import androidx.compose.runtime.Composer

/**
 * Recomposes the titled toggle row with the captured arguments.
 */
internal class TitledActionContent(
    private val changedFlags: Int,
    private val title: String,
    private val onClick: () -> Unit,
    private val enabled: Boolean,
) : Function2<Composer?, Int, Unit> {
    /**
     * The order changes here: enabled is passed before onClick.
     */
    override fun invoke(
        composer: Composer?,
        composerChanged: Int,
    ) = showFilterToggleRow(title, enabled, onClick, composer, h00.b_2.i(changedFlags or 1))
}
