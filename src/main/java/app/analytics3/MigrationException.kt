/*
 * An unchecked exception with no message or cause.
 */
package app.analytics3

class MigrationException() : RuntimeException()
