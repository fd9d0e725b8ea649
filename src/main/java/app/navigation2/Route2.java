package app.navigation2;

/**
 * Base type for navigation targets held by NamedTargets.
 */
public abstract class Route2 {

    public static abstract class RouteEntry {
    }
}
