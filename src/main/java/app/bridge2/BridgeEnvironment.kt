/*
 * Enumerates three environments: simulator, beta and production.
 */
package app.bridge2

enum class BridgeEnvironment { Simulator, Beta, Production }
