/*
 * Collects stamp tool settings into a StampAnnotationConfigurationImpl. It offers only the note
 * property. It keeps the Context so build can load default stamp picker items when the caller
 * supplied none.
 */
package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.StampAnnotationConfiguration
import com.pspdfkit.annotations.stamps.StampPickerItem

internal class StampAnnotationConfigurationBuilder(private val context: Context) : AnnotationConfigurationBuilder<StampAnnotationConfiguration.Builder>(AnnotationProperty.ANNOTATION_NOTE), StampAnnotationConfiguration.Builder {

    override fun setAvailableStampPickerItems(stampPickerItems: List<StampPickerItem>): StampAnnotationConfiguration.Builder {
        // The list is copied into a new ArrayList, so later changes to the caller's list do not
        // reach the stored value.
        properties[AnnotationConfigurationKey.STAMP_PICKER_ITEMS] = ArrayList(stampPickerItems)
        return getThis()
    }

    override fun build(): StampAnnotationConfiguration {
        // Set the default stamp picker items if no other items were added.
        if (properties[AnnotationConfigurationKey.STAMP_PICKER_ITEMS] == null) {
            // Only a missing entry is filled. An empty list set through
            // setAvailableStampPickerItems is not null, so it stays empty rather than being
            // replaced by the defaults.
            properties[AnnotationConfigurationKey.STAMP_PICKER_ITEMS] = StampPickerItem.getDefaultStampPickerItems(context)
        }

        return StampAnnotationConfigurationImpl(properties)
    }

}
