package co.quarira.rentenix

/**
 * An activity that shows its own chooser when a page's file input is tapped. It returns true when
 * it took the request; the chosen files then go back through the client.
 */
interface TLFileChooserInterceptor {
    /**
     * Return true only when this activity took the request; the chosen files must then go back
     * through client, which may be null.
     */
    fun handleShowFileChooser(
        client: TLChromeClientWithFileChooser?,
        type: String?,
        isCaptureEnabled: Boolean,
        multiSelect: Boolean
    ): Boolean
}
