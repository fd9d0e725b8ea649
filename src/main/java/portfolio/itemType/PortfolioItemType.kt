package portfolio.itemType

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import co.quarira.mobilemanagebac.R

/**
 * Типы элементов портфеля с секцией, подтипом (для resources) и строкой метки (заголовок: label + " " + Guidance).
 * [subtype] null для не-resource секций.
 */
enum class PortfolioItemType(
    val sectionKey: String,
    @StringRes val labelResId: Int,
    val subtype: String?,
) {
    /**
     * All resource kinds share the "resources" section and differ only by subtype. Non-resource
     * sections have a null subtype.
     */
    RESOURCES_FILE("resources", R.string.file, "file"),
    RESOURCES_PHOTO("resources", R.string.photo, "photo"),
    RESOURCES_VIDEO("resources", R.string.video, "video"),
    RESOURCES_WEBSITE("resources", R.string.website, "website"),
    GOALS("goals", R.string.goal, null),
    REFLECTIONS("reflections", R.string.reflection, null),
    ;

    /**
     * This is composable because stringResource reads the current configuration. The result is the
     * label and the guidance string joined by one space.
     */
    @Composable
    fun titleWithGuidance(): String =
        stringResource(id = labelResId) + " " + stringResource(id = R.string.guidance)
}
