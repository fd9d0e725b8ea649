/*
 * Names the bridge actions: redirects and reloads, the auxiliary page lifecycle, forwarded clicks,
 * links and form submits, overlays, file selection and local navigation.
 */
package app.bridge2

enum class BridgeAction {
    RedirectAction,
    ReloadPage,
    RequestAuxiliaryPage,
    AuxiliaryPage,
    ActivateAuxiliaryPage,
    DeactivateAuxiliaryPage,
    ShowAuxiliaryPage,
    HideAuxiliaryPage,
    ToggleAuxiliaryPage,
    RequiresPageSync,
    SetUnloadPageConfirm,
    ForwardClickAction,
    ForwardLinkAction,
    ForwardFormSubmit,
    ShowPopupActions,
    ShowImageGallery,
    ShowErrorOverlay,
    LimitTopNavigation,
    SelectFileAsset,
    SetCustomFileSelect,
    EnableFullScreen,
    LocalNavigationPush,
    LocalNavigationPop
}
