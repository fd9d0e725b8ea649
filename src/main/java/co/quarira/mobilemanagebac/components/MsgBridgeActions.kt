/*
 * Actions the message bridge can send to a view; incoming action strings must match these names
 * after their first letter is capitalised.
 */
package co.quarira.mobilemanagebac.components

enum class MsgBridgeActions {
    RedirectAction,
    RequestAuxiliaryPage,
    RequiresPageSync,
    ForwardClickAction,
    ForwardLinkAction,
    ForwardFormSubmit,
    ShowPopupActions,
    ShowImageGallery,
    LimitTopNavigation,
    ShowErrorOverlay,
    InboxChanged,
    OpenDocument,
    EnableFullScreen,
    LocalNavigationPush,
    LocalNavigationPop,
}
