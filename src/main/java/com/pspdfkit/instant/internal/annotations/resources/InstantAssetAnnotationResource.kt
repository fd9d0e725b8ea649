package com.pspdfkit.instant.internal.annotations.resources

import com.pspdfkit.instant.exceptions.InstantException

/**
 * An annotation resource backed by an Instant asset.
 */
public interface InstantAssetAnnotationResource {
    /**
     * The state of the asset associated with this resource.
     */
    public val assetLoadState: AssetAnnotationResourceLoadState

    /**
     * Register a listener for Asset download status changes from this resource.
     */
    public fun addOnResourceLoadedListener(listener: OnAssetLoadedListener)

    /**
     * Remove a listener for Asset download status changes from this resource.
     */
    public fun removeOnResourceLoadedListener(listener: OnAssetLoadedListener)

    /**
     * Determine if this resource's associated Asset has been loaded.
     */
    public val isLoaded: Boolean

    /**
     * LOADED is the only state where the asset data is present; ERROR is reported apart from
     * NOT_LOADED so callers can tell a failed download from one never started.
     */
    public enum class AssetAnnotationResourceLoadState {
        NOT_LOADED,
        DOWNLOADING,
        ERROR,
        LOADED
    }

    /**
     * Callbacks follow a download: started, then finished or failed, and each passes the resource
     * so one listener can serve several resources.
     */
    public interface OnAssetLoadedListener {
        /**
         * An asset associated with this resource has started downloading.
         */
        public fun onAssetDownloadStarted(resource: InstantAssetAnnotationResource)

        /**
         * An asset associated with this resource has finished downloading.
         */
        public fun onAssetDownloadFinished(resource: InstantAssetAnnotationResource)

        /**
         * An asset associated with this resource has failed to download.
         */
        public fun onAssetDownloadFailed(
            resource: InstantAssetAnnotationResource,
            exception: InstantException
        )
    }
}
