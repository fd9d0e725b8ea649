package annotations

/**
 * Marks a class as a plain data model of the app, such as a result handed from repositories to
 * view models.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class ModelAnnotation
