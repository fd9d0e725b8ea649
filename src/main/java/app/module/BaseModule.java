/*
 * Abstract Configurable that leaves applyConfig for subclasses to implement.
 */
package app.module;

public abstract class BaseModule implements Configurable {}
