// Stand-in for the Compose preview annotation (androidx.compose.ui:ui-tooling-preview), which the registries here do
// not serve. It only marks composables that an IDE renders as previews; the app itself never reads it.
package androidx.compose.ui.tooling.preview

/** Marks a composable function as an IDE preview. */
@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.ANNOTATION_CLASS)
annotation class Preview
