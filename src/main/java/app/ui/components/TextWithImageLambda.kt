/*
 * Wraps a fixed set of arguments into a two-argument function value. When invoked with a Composer,
 * it renders SettingsListItemContent with those captured values.
 */
package app.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda
import kotlin.jvm.functions.Function2
import kotlin.Unit
import androidx.compose.ui.graphics.painter.Painter

class TextWithImageLambda(private val title: String, private val subtitle: String, private val image: Painter?, private val enabled: Boolean, private val fullWidth: Boolean, private val paddingStart: Long, private val paddingEnd: Long, private val changedBits: Int, private val flags: Int) : Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The stored changedBits gets its lowest bit set before updateChangedFlags. The result is
        // passed as the changed mask together with the stored flags.
        SettingsListItemContent(title, subtitle, image, enabled, fullWidth, paddingStart, paddingEnd, composer, updateChangedFlags(changedBits or 1), flags)
    }
}
