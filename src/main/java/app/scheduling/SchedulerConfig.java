/*
 * Holds a clock and per-priority backoff settings, and computes how long to wait before the next
 * attempt for a priority.
 */
package app.scheduling;

import com.google.auto.value.AutoValue;

import java.util.Map;
import java.util.Set;

import us.Priority;

import time.Clock;

@AutoValue
public abstract class SchedulerConfig
{
    public abstract Clock clock();
    
    public final long getScheduleDelay(final Priority priority, final long minTimestamp, final int attemptNumber) {
        // Example with baseDelay 30000 and maxDelay 600000: attempt 1 takes the log of 0, so the
        // factor is 1 and the delay 30000. Attempt 2 gives 3 × 30000 = 90000, unless timeDiff or
        // maxDelay bounds it.
        final long timeDiff = minTimestamp - this.clock().getTime();
        // Throws NullPointerException when values has no entry for the priority.
        final ConfigValue configValue = this.values().get(priority);
        // Used only as the logarithm base; a baseDelay of 1 or less falls back to 2.
        long delayBase;
        if (configValue.baseDelay() > 1L) {
            delayBase = configValue.baseDelay();
        }
        else {
            delayBase = 2L;
        }
        // Backoff grows with the attempt number, kept at least timeDiff and at most the max delay.
        return Math.min(Math.max((long)(Math.pow(3.0, attemptNumber - 1.0) * configValue.baseDelay() * Math.max(1.0, Math.log(10000.0) / Math.log(delayBase * (attemptNumber - 1)))), timeDiff), configValue.maxDelay());
    }
    
    public abstract Map<Priority, ConfigValue> values();
    
    @AutoValue
    public abstract static class ConfigValue
    {
        public abstract long baseDelay();
        
        public abstract Set<Flag> flags();
        
        public abstract long maxDelay();
        
        @AutoValue.Builder
        public abstract static class Builder
        {
        }
    }
    
    public enum Flag
    {
        NETWORK_UNMETERED, 
        DEVICE_IDLE, 
        DEVICE_CHARGING;
    }
}
