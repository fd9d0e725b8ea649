package app.ui

import androidx.compose.runtime.Composable
import app.ui.theme.LocalApiProvider
import androidx.compose.ui.res.painterResource
import ui.header.TitleWithCancel

@Composable
fun LabelActionContent(
    label: String,
    onClick: () -> Unit
) {
    // The back icon is drawn as the cancel control, so tapping it calls onClick.
    TitleWithCancel(
        title = label,
        icon = painterResource(R.drawable.ic_back),
        titleTint = LocalApiProvider.current.titleColor,
        onCancel = { onClick() }
    )
}
