/*
 * Pairs each asset action with a string resource for its title and a drawable resource for its
 * icon, so a menu can be built from the enum values alone.
 */
package portfolio

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import co.quarira.mobilemanagebac.R

enum class AssetAction(@StringRes val titleRes: Int, @DrawableRes val iconRes: Int) {
    EDIT_DESCRIPTION(R.string.edit_description, R.drawable.ic_edit),
    ADD_AUDIO(R.string.add_audio, R.drawable.ic_mic_on),
    REMOVE_AUDIO(R.string.remove_audio, R.drawable.ic_mic_off),
    SHARE(R.string.share, R.drawable.ic_share_white),
    /**
     * The title comes from another package's R class, not from the app's R like the other entries.
     */
    COPY(com.pspdfkit.R.string.copy, R.drawable.ic_copy),
}
