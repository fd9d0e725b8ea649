package navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavDirections

/**
 * Navigation to [actionId], a navigation action or destination id, with [arguments] for the
 * destination.
 */
data class NavigationAction(
    @IdRes override val actionId: Int,
    override val arguments: Bundle = Bundle(),
) : NavDirections
