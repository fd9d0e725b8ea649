package app.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Composable slots shared by the editor screen. Each one forwards to a single Content object so
 * they can be passed around as values.
 */
object EditorComposables {

    /** Close icon. */
    val closeButton = @Composable {
        // Icon only; the caller supplies the click handling.
        CloseButtonContent.Content()
    }

    /** Navigation icon, labelled with the close string. */
    val navigateBackIcon = @Composable {
        // Uses the close string as its content description, so screen readers announce it as
        // close.
        BackButtonContent.Content()
    }

    /** Full-size progress indicator. */
    val loadingIndicator = @Composable {
        // Fills the whole slot, so it covers any content drawn beneath it.
        LoadingContent.Content()
    }

    /** Label of the cancel text button. */
    val cancelButton: @Composable RowScope.() -> Unit = {
        CancelButtonContent.Content()
    }

    /** Label of the retry text button. */
    val retryButton: @Composable RowScope.() -> Unit = {
        RetryButtonContent.Content()
    }

    /** Title text of the no-internet state. */
    val noInternetTitle = @Composable {
        // Uses the title style with no colour override.
        NoInternetTitleContent.Content()
    }

    /** Body message of the no-internet state. */
    val noInternetMessage = @Composable {
        // Drawn in the secondary text colour to read as less prominent than the title.
        NoInternetMessageContent.Content()
    }
}
