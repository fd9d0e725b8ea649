package zalnoto.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The text styles of the rich-text editor's screens. */
data class EditorTextStyles(
    val title: TextStyle,
    val label: TextStyle,
    val body: TextStyle,
    val button: TextStyle,
)

/** The colours of the rich-text editor that the app's theme colours do not hold. */
data class EditorPalette(val accent: Color)

/** The style of the editor's own text. */
data class EditorThemeValues(val textStyle: TextStyle)

/**
 * Static locals suit values that rarely change: changing the provided value recomposes the whole
 * subtree, not just the readers.
 */
val EditorTypography = staticCompositionLocalOf {
    EditorTextStyles(
        title = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.SemiBold),
        label = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
        body = TextStyle(fontSize = 14.sp),
        button = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium),
    )
}

val EditorColors = staticCompositionLocalOf { EditorPalette(accent = Color(0xFF1E88E5)) }

val LocalEditorTheme = staticCompositionLocalOf { EditorThemeValues(textStyle = TextStyle(fontSize = 16.sp)) }

/** Shows [content] in the editor's Material theme, with the editor's styles provided. */
@Composable
fun EditorTheme(content: @Composable () -> Unit) {
    // Each local is given its own current value. Values set by an enclosing provider carry
    // through, and the defaults apply when there is none.
    MaterialTheme {
        CompositionLocalProvider(
            EditorTypography provides EditorTypography.current,
            EditorColors provides EditorColors.current,
            LocalEditorTheme provides LocalEditorTheme.current,
            content = content,
        )
    }
}
