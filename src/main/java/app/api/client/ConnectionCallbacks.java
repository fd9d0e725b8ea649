/*
 * Marker interface with no methods, used as a callbacks type.
 */
package app.api.client;

public interface ConnectionCallbacks {
}
