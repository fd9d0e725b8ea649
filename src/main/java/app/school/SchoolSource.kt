package app.school

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Most fields are private, so toString lists them explicitly; only schoolKey can be read from
 * outside.
 */
@Suppress("PropertyName")
data class SchoolSource(
    @JsonFieldName("id")
    private val _id: Int,
    @JsonFieldName("key")
    val schoolKey: SchoolKey,
    @JsonFieldName("name")
    private val _name: String,
    @JsonFieldName("domain")
    private val _domain: String,
    @JsonFieldName("locale")
    private val _locale: String,
    @JsonFieldName("color")
    private val _color: String,
) {

    override fun toString(): String =
        "Source(id=$_id, schoolKey=$schoolKey, name=$_name, domain=$_domain, locale=$_locale, color=$_color)"
}
