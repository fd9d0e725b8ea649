package lesson.content

import com.google.gson.annotations.SerializedName

/**
 * Lesson Content item for the URL link.
 *
 */
public class LinkResourceItem(
    title: String,
    description: String,
    @field:SerializedName("resource")
    private val resource: LinkResource?
) : TitledItem(title, description)
