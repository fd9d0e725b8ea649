package co.quarira.mobilemanagebac.rentenix.domain

/**
 * The server pages the web session needs by role; RentenixManager.servicePath maps each to its path.
 */
enum class ServicePath {
    initPage,
    session,
    startup,
    login,
    childSwitch,
    demoUserSwitch,
    logout
}
