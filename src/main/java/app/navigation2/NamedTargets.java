/*
 * Pairs a label with an array of Route targets, both set once at construction.
 */
package app.navigation2;

public final class NamedTargets {
    public final String label;
    public final Route[] targets;

    public NamedTargets(String label, Route[] targets) {
        this.label = label;
        this.targets = targets;
    }
}
