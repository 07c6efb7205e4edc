/*
 * Builds the SchedulerConfig that sets, for each Priority, how soon stored events may be uploaded
 * and under which conditions. get fills a map from each priority to a delta, a maximum allowed
 * delay and a flag set. It then checks that the map covers every Priority constant and that a
 * clock exists, and copies each entry into the config builder. ComponentFactory passes the result
 * to JobInfoScheduler.
 */
package app.transport;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.Map;
import javax.inject.Provider;

import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;

public final class SchedulingConfigFactory implements Factory {
    public final Provider<Clock> clock;

    /**
     * This clock comes from the event clock factory, not from the uptime clock that
     * ComponentFactory uses.
     */
    public SchedulingConfigFactory() {
        TimeModule_EventClockFactory clockModule = TimeModule_EventClockFactory.create();
        this.clock = clockModule;
    }

    @Override
    public final Object get() {
        Clock clockObj = this.clock.get();
        HashMap<Priority, SchedulerConfig.ConfigValue> hashMap = new HashMap<>();
        Priority priority = Priority.DEFAULT;
        SchedulerConfig.ConfigValue.Builder defaultBuilder = SchedulerConfig.ConfigValue.builder();
        Set<SchedulerConfig.Flag> defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        defaultBuilder.setFlags(defaultFlags);
        // Default priority gets a 30000 ms delta, a ceiling of 86400000 ms (one day) and no flags.
        defaultBuilder.setDelta(30000L);
        defaultBuilder.setMaxAllowedDelay(86400000L);
        hashMap.put(priority, defaultBuilder.build());
        Priority priority2 = Priority.HIGHEST;
        SchedulerConfig.ConfigValue.Builder highestBuilder = SchedulerConfig.ConfigValue.builder();
        Set<SchedulerConfig.Flag> highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        highestBuilder.setFlags(highestFlags);
        // Highest priority uses a 1000 ms delta, so its events come due far sooner than default
        // ones; the one-day ceiling is the same.
        highestBuilder.setDelta(1000L);
        highestBuilder.setMaxAllowedDelay(86400000L);
        hashMap.put(priority2, highestBuilder.build());
        Priority priority3 = Priority.VERY_LOW;
        SchedulerConfig.ConfigValue.Builder veryLowBuilder = SchedulerConfig.ConfigValue.builder();
        Set<SchedulerConfig.Flag> veryLowFlags = Collections.emptySet();
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.setFlags(veryLowFlags);
        // Very low priority waits a full day as its delta, which equals its ceiling.
        veryLowBuilder.setDelta(86400000L);
        veryLowBuilder.setMaxAllowedDelay(86400000L);
        // Very low priority work only runs while the device is idle
        SchedulerConfig.Flag[] deviceIdleFlag = {SchedulerConfig.Flag.DEVICE_IDLE};
        Set deviceIdleFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(deviceIdleFlag)));
        if (deviceIdleFlags == null) {
            throw new NullPointerException("Null flags");
        }
        // This replaces the empty set assigned above, so very low priority ends up with only
        // DEVICE_IDLE.
        veryLowBuilder.setFlags(deviceIdleFlags);
        hashMap.put(priority3, veryLowBuilder.build());
        if (clockObj == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // If any Priority constant lacks an entry, the map is smaller than the enum and this
        // throws; enum keys are unique, so no entry can be counted twice.
        if(hashMap.keySet().size() < Priority.values().length){
            throw new IllegalStateException("Not all priorities have been configured");
        }
        SchedulerConfig.Builder configBuilder = SchedulerConfig.builder().setClock(clockObj);
        // Each priority is added once, in the HashMap's unspecified iteration order.
        for (Map.Entry<Priority, SchedulerConfig.ConfigValue> entry : hashMap.entrySet()) {
            configBuilder.addConfig(entry.getKey(), entry.getValue());
        }
        return configBuilder.build();
    }
}
