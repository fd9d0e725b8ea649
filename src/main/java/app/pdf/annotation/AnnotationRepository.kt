/*
 * Posts an annotation request to the given URL and reports only whether the HTTP response was
 * successful.
 */
package app.pdf.annotation

import app.network.ApiServiceFactory

class AnnotationRepository(
    private val apiManager: ApiServiceFactory,
) {
    suspend fun annotate(url: String): Boolean =
        apiManager.createService(AnnotationApi::class.java)
            .annotate(
                url = url,
            )
            .isSuccessful
}
