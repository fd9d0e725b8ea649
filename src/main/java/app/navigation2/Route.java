/*
 * Abstract navigation base with an empty nested abstract RouteEntry type.
 */
package app.navigation2;

/**
 * Base type for navigation targets held by NamedTargets.
 */
public abstract class Route {

    public static abstract class RouteEntry {
    }
}
