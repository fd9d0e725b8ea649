/*
 * Unchecked exception carrying no message, cause or fields.
 */
package app.task;

public final class SyncRunException extends RuntimeException {}
