package co.quarira.rentenix;

/**
 * The activity that answers a page's file input for a {@link RentenixChromeClient}.
 */
public interface RentenixHost {

    /**
     * Lets the user pick files for the page. Returns false when no chooser is shown; otherwise the
     * files, or the cancellation, go back through jsCallback.
     */
    boolean onShowFileChooser(RentenixChromeClient jsCallback, String allowedTypes, boolean captureEnabled);
}
