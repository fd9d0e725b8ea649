/*
 * Three build kinds; declaration order fixes each constant's ordinal.
 */
package co.quarira.mobilemanagebac.RNModules

enum class ReleaseType {
    Simulator,
    Beta,
    Production;
}
