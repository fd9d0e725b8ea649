package co.quarira.rentenix;

/**
 * Receives the page events of a {@link RentenixSession}: loads starting and finishing, visits
 * completing, redirects and errors.
 */
public interface RentenixAdapter {

    /**
     * Called for each finished page other than about:blank, just before visitCompleted.
     */
    void onPageFinished();

    /**
     * Only main-frame errors are reported here and in onReceivedHttpError.
     */
    void onReceivedError(String message, int errorCode);

    void onReceivedHttpError(String message, int errorCode);

    void pageInvalidated();

    void requestFailedWithStatusCode(int statusCode);

    /**
     * Asked before the web view follows a link to location; true means the app took the link
     * over, false lets the web view load it.
     */
    Boolean requestRedirect(String location);

    void visitStarted(String location);

    /**
     * visitIdentifier is the session's latest visit id and is null before any visit.
     */
    void visitCompleted(String visitIdentifier);

    void visitProposedToLocationWithAction(String location, String action);

    /**
     * Called once the web view is shown in a view; showAction reveals it.
     */
    void webViewRendered(Runnable showAction);
}
