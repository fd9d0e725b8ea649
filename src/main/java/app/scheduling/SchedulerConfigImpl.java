/*
 * Immutable value implementation of SchedulerConfig, with null-checked fields and equality based
 * on clock and values.
 */
package app.scheduling;

import java.util.Map;

import us.Priority;

import time.Clock;

public final class SchedulerConfigImpl extends SchedulerConfig
{
    public final Clock clock;
    public final Map<Priority, ConfigValue> values;
    
    public SchedulerConfigImpl(final Clock clock, final Map<Priority, ConfigValue> values) {
        // The clock is checked first, so when both are null the message names the clock.
        if (clock == null) {
            throw new NullPointerException("Null clock");
        }
        this.clock = clock;
        if (values == null) {
            throw new NullPointerException("Null values");
        }
        this.values = values;
    }
    
    @Override
    public final Clock clock() {
        return this.clock;
    }
    
    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any SchedulerConfig and compares through its accessors, so equality does not
        // depend on the concrete class.
        if (o instanceof SchedulerConfig) {
            final SchedulerConfig schedulerConfig = (SchedulerConfig)o;
            if (!this.clock.equals(schedulerConfig.clock()) || !this.values.equals(schedulerConfig.values())) {
                return false;
            }
            return true;
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // Multiplication binds tighter than XOR: the clock hash is mixed and multiplied, then
        // XORed with the values hash.
        return (this.clock.hashCode() ^ 0xF4243) * 1000003 ^ this.values.hashCode();
    }
    
    @Override
    public final String toString() {
        // Shows the class as SchedulerConfig, with clock and values rendered by their own
        // toString.
        return "SchedulerConfig{clock=" + this.clock + ", values=" + this.values + "}";
    }
    
    @Override
    public final Map<Priority, ConfigValue> values() {
        return this.values;
    }
}
