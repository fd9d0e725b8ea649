/*
 * Maps each server-side stream resource type string to a drawable icon, a title resource and a
 * flag that selects plural or plain string lookup. resolveTitle uses that flag to build the
 * displayed title.
 */
package app.renvotec.repository

import android.content.Context

import co.quarira.mobilemanagebac.R

/**
 * type holds the server type string. plural must be true exactly when titleResId points to a
 * plurals resource.
 */
enum class StreamResourceType(
    val iconResId: Int,
    val titleResId: Int,
    val type: String,
    val plural: Boolean
) {

    WEBSITE(R.drawable.ic_stream_website, R.string.posted_website, "Resource::Website", plural = false),
    VIDEO(R.drawable.ic_stream_video, R.string.posted_video, "Resource::Video", plural = false),
    FILES(R.drawable.vector_files, R.plurals.posted_file_s, "Resource::FilesLibrary", plural = true),
    PHOTOS(R.drawable.ic_stream_photos, R.plurals.posted_photo_s, "Resource::Gallery", plural = true),
    NOTES(R.drawable.ic_stream_note, R.string.posted_note, "Resource::Journal", plural = false),
    TASKS(R.drawable.ic_stream_task, R.string.posted_task, "CoreTask", plural = false),
    ASSESS_PREP(R.drawable.vector_online_lesson, R.string.posted_online_lesson, "EvdeRel", plural = false),
    OSC_STUDY(R.drawable.ic_stream_flashcards, R.string.posted_flashcards, "Resource::Exercise", plural = false);

    fun resolveTitle(
        context: Context,
        pluralsCount: Int
    ) = if (plural)
        /**
         * pluralsCount is passed twice, once to pick the plural form and once as the format
         * argument. For example, FILES with 3 uses the plurals form for 3, filled with 3. Entries
         * that are not plural ignore the count.
         */
        context.resources.getQuantityString(titleResId, pluralsCount, pluralsCount)
    else
        context.getString(titleResId)
}
