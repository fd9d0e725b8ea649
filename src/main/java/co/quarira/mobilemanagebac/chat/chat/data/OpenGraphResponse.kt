package co.quarira.mobilemanagebac.chat.chat.data

import com.google.gson.annotations.SerializedName

/**
 * Link preview data returned by the Open Graph service for one page URL; originalUrl is the link
 * the app asked about.
 */
data class OpenGraphResponse(
    @SerializedName("url") val url: String? = null,
    @SerializedName("originalUrl") val originalUrl: String? = null,
    @SerializedName("hybridGraph") val hybridGraph: HybridGraph? = null,
) {
    /**
     * The page's title, description, images and favicon merged from its Open Graph and HTML tags.
     */
    data class HybridGraph(
        @SerializedName("title") val title: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("image") val image: String? = null,
        @SerializedName("imageSecureUrl") val imageSecureUrl: String? = null,
        @SerializedName("favicon") val favicon: String? = null,
    ) {
        /** The secure image URL when there is one, else the plain image. */
        val bestImage: String?
            get() = imageSecureUrl?.ifEmpty { null } ?: image
    }
}
