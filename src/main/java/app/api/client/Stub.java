/*
 * Empty final class; it holds no state and declares no members.
 */
package app.api.client;

public final class Stub {
}
