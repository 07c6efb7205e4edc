package app.transport;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import javax.inject.Provider;

/**
 * Builds a qf.b_2 from a clock and one builder result per hf.d_2 priority. get() fails if any
 * priority value has no entry.
 */
public final class SchedulingConfigFactory implements mf.b_2 {
    public final Provider<tf.a_2> clock;

    public SchedulingConfigFactory() {
        tf.b_2 clockModule = tf.b_2.a_2.a;
        this.clock = clockModule;
    }

    @Override
    public final Object get() {
        tf.a_2 clockObj = this.clock.get();
        HashMap<hf.d_2, qf.e_2.a_2> hashMap = new HashMap<>();
        hf.d_2 priority = hf.d_2.DEFAULT;
        qf.c_2.a_2 defaultBuilder = new qf.c_2.a_2();
        Set<qf.e_2.b_2> defaultFlags = Collections.emptySet();
        if (defaultFlags == null) {
            throw new NullPointerException("Null flags");
        }
        defaultBuilder.c = defaultFlags;
        // DEFAULT and HIGHEST differ only in a (30000 vs 1000). All three priorities share b =
        // 86400000.
        defaultBuilder.a = 30000L;
        defaultBuilder.b = 86400000L;
        hashMap.put(priority, defaultBuilder.a());
        hf.d_2 priority2 = hf.d_2.HIGHEST;
        qf.c_2.a_2 highestBuilder = new qf.c_2.a_2();
        Set<qf.e_2.b_2> highestFlags = Collections.emptySet();
        if (highestFlags == null) {
            throw new NullPointerException("Null flags");
        }
        highestBuilder.c = highestFlags;
        highestBuilder.a = 1000L;
        highestBuilder.b = 86400000L;
        hashMap.put(priority2, highestBuilder.a());
        hf.d_2 priority3 = hf.d_2.VERY_LOW;
        qf.c_2.a_2 veryLowBuilder = new qf.c_2.a_2();
        Set<qf.e_2.b_2> veryLowFlags = Collections.emptySet();
        if (veryLowFlags == null) {
            throw new NullPointerException("Null flags");
        }
        veryLowBuilder.c = veryLowFlags;
        // For VERY_LOW, a equals b, both 86400000.
        veryLowBuilder.a = 86400000L;
        veryLowBuilder.b = 86400000L;
        // Very low priority work only runs while the device is idle
        qf.e_2.b_2[] deviceIdleFlag = {qf.e_2.b_2.DEVICE_IDLE};
        Set deviceIdleFlags = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(deviceIdleFlag)));
        if (deviceIdleFlags == null) {
            throw new NullPointerException("Null flags");
        }
        // Replaces the empty set assigned above, so VERY_LOW is the only priority that carries a
        // flag.
        veryLowBuilder.c = deviceIdleFlags;
        hashMap.put(priority3, veryLowBuilder.a());
        if (clockObj == null) {
            throw new NullPointerException("missing required property: clock");
        }
        // Only three priorities are put in the map. For example, if hf.d_2 gains a fourth
        // constant, the size is 3 < 4 and this throws.
        if(hashMap.keySet().size() < hf.d_2.values().length){
            throw new IllegalStateException("Not all priorities have been configured");
        }
        new HashMap<>();
        return new qf.b_2(clockObj, hashMap);
    }
}
