/*
 * Empty generic marker interface that declares no methods.
 */
package us;

public interface EventPayload<T> {
}
