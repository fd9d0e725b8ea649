package lesson.content

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Lesson Content item for the URL link.
 *
 */
public class LinkResourceItem(
    title: String,
    description: String,
    @field:JsonFieldName("resource")
    private val resource: LinkResource?
) : TitledItem(title, description)
