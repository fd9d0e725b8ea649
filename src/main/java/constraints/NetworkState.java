/*
 * Immutable value holding four network flags. equals compares the flags one by one, hashCode packs
 * them, and toString prints all four.
 */
package constraints;

/**
 * A snapshot of constraint information related to network connectivity.
 */
public final class NetworkState {

    public final boolean connected;
    public final boolean validated;
    public final boolean metered;
    public final boolean notRoaming;

    public NetworkState(boolean connected, boolean validated, boolean metered, boolean notRoaming) {
        this.connected = connected;
        this.validated = validated;
        this.metered = metered;
        this.notRoaming = notRoaming;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also rejects null, and because the class is final no subclass can break
        // symmetry.
        if (!(o instanceof NetworkState)) return false;

        NetworkState that = (NetworkState) o;

        if (connected != that.connected) return false;
        if (validated != that.validated) return false;
        if (metered != that.metered) return false;
        return notRoaming == that.notRoaming;
    }

    @Override
    public final int hashCode() {
        // Each flag adds its own power of sixteen (1, 16, 256, 4096), so all 16 combinations hash
        // to distinct values; for example, connected and metered alone give 257.
        int result = (connected ? 1 : 0);
        if (validated) {
            result += 16;
        }
        if (metered) {
            result += 256;
        }
        return notRoaming ? result + 4096 : result;
    }

    @Override
    public final String toString() {
        return String.format("[ Connected=%b Validated=%b Metered=%b NotRoaming=%b ]", connected, validated, metered, notRoaming);
    }
}
