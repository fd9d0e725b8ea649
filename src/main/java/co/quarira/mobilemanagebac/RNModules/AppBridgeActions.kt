/*
 * Eight actions: five change the auxiliary page's state, three show, hide or toggle the left menu.
 */
package co.quarira.mobilemanagebac.RNModules

enum class AppBridgeActions {
    ActivateAuxiliaryPage,
    DeactivateAuxiliaryPage,
    ShowAuxiliaryPage,
    HideAuxiliaryPage,
    ToggleAuxiliaryPage,
    ToggleLeftMenu,
    ShowLeftMenu,
    HideLeftMenu;
}
