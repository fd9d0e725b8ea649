/*
 * Gson record describing a school source. Only schoolKey is public. The other fields are private
 * and appear only in the toString output.
 */
package app.school

import com.google.gson.annotations.SerializedName

@Suppress("PropertyName")
data class SchoolSource(
    @SerializedName("id")
    private val _id: Int,
    @SerializedName("key")
    val schoolKey: SchoolKey,
    @SerializedName("name")
    private val _name: String,
    @SerializedName("domain")
    private val _domain: String,
    @SerializedName("locale")
    private val _locale: String,
    @SerializedName("color")
    private val _color: String,
) {

    /**
     * Prints the private fields under their JSON-style names without the underscore prefix.
     */
    override fun toString(): String =
        "Source(id=$_id, schoolKey=$schoolKey, name=$_name, domain=$_domain, locale=$_locale, color=$_color)"
}
