/*
 * Empty final class with no fields or methods.
 */
package app.api.client;

public final class StatusHolder {
}
