/*
 * Pairs each event constant with the string in value, and every string begins with the same
 * rentenix prefix.
 */
package co.quarira.mobilemanagebac.RNModules

enum class RNTLEvent (val value: String) {
    Visit("rentenixVisit"),
    VisitCompleted("rentenixVisitCompleted"),
    Redirect("rentenixRedirect"),
    Error("rentenixError"),
    TitlePress("rentenixTitlePress"),
    ExecuteAction("rentenixExecuteAction"),
    SessionFinished("rentenixSessionFinished"),
    StartupFinshed("rentenixStartupFinished"),
    ViewMounted("rentenixViewMounted"),
    ShowMenu("rentenixShowMenu"),
    ActiveTabItemsChanged("rentenixActiveTabItemsChanged"),
    /**
     * The value adds App, which the constant name lacks, so name and value cannot be swapped when
     * matching strings.
     */
    BecomeActive("rentenixAppBecomeActive"),
    ResignActive("rentenixAppResignActive"),
    RNViewAppear("rentenixRNViewAppear"),
    RNViewDisappear("rentenixRNViewDisappear"),
    Unmount("rentenixUnmount"),
    StartupUrlRegistered("rentenixStartupUrlRegistered");
}
