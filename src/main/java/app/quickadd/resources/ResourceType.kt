/*
 * Enumerates the resource kinds the add form supports, each paired with a string resource id.
 */
package app.quickadd.resources

import androidx.annotation.StringRes
import co.quarira.mobilemanagebac.R

enum class ResourceType(@StringRes val titleRes: Int) {
    FILES(R.string.add_files),
    WEBSITES(R.string.add_websites),
    VIDEOS(R.string.add_videos),
    PHOTOS(R.string.add_photos),
    SCANNED_COURSEWORK(R.string.add_portfolio_resources),
}
