package lesson.content

import json.JsonFieldName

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
