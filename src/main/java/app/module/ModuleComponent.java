/*
 * Deprecated combined type; ModuleLoader returns instances typed as this.
 */
package app.module;

@Deprecated
public interface ModuleComponent extends Configurable, Registrable {
}
