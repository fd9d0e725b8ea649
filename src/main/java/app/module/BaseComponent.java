/*
 * Abstract base joining BaseModule's applyConfig with Registrable's register, implementing
 * neither.
 */
package app.module;

public abstract class BaseComponent extends BaseModule implements Registrable {}
