package app.di;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

/**
 * The keys of the Hilt view models: fully qualified class names, resolved to classes lazily.
 */
public final class ViewModelKeys {
    public static Map<Class<?>, Boolean> of(String e1, String e2, String e3, String e4, String e5, String e6, String... others) {
        MapBuilder<String, Boolean> builder = MapBuilder.newMapBuilder(6 + others.length);
        for (String name : new String[]{e1, e2, e3, e4, e5, e6}) {
            builder.put(name, true);
        }
        for (String name : others) {
            builder.put(name, true);
        }
        return LazyClassKeyMap.of(builder.build());
    }
}
