// Stand-in for CameraX's OptionsBundle (androidx.camera isn't served): an immutable copy of a config's options.
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class OptionsBundle implements Config {
    public final Map<Config.Option<?>, Object> options;
    final Map<Config.Option<?>, Config.Priority> priorities;

    OptionsBundle(Map<Config.Option<?>, Object> options, Map<Config.Option<?>, Config.Priority> priorities) {
        this.options = options;
        this.priorities = priorities;
    }

    public static OptionsBundle from(Config config) {
        Map<Config.Option<?>, Object> options = new HashMap<>();
        Map<Config.Option<?>, Config.Priority> priorities = new HashMap<>();
        for (Config.Option<?> option : config.listOptions()) {
            options.put(option, config.retrieveOption(option));
            priorities.put(option, config.getOptionPriority(option));
        }
        return new OptionsBundle(Collections.unmodifiableMap(options), Collections.unmodifiableMap(priorities));
    }

    @Override
    public boolean containsOption(Config.Option<?> option) {
        return options.containsKey(option);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T retrieveOption(Config.Option<T> option) {
        if (!containsOption(option)) throw new IllegalArgumentException("Option does not exist: " + option.id);
        return (T) options.get(option);
    }

    @Override
    public <T> T retrieveOptionOrDefault(Config.Option<T> option, T defaultValue) {
        return containsOption(option) ? retrieveOption(option) : defaultValue;
    }

    @Override
    public <T> T retrieveOptionWithPriority(Config.Option<T> option, Config.Priority priority) {
        if (getOptionPriority(option) != priority) {
            throw new IllegalArgumentException("Option does not exist: " + option.id + " with priority=" + priority);
        }
        return retrieveOption(option);
    }

    @Override
    public Config.Priority getOptionPriority(Config.Option<?> option) {
        if (!containsOption(option)) throw new IllegalArgumentException("Option does not exist: " + option.id);
        return priorities.get(option);
    }

    @Override
    public Set<Config.Priority> getPriorities(Config.Option<?> option) {
        // Holds at most one priority, unlike CameraX, where one option can have values at several
        // priorities.
        return containsOption(option) ? Collections.singleton(priorities.get(option)) : Collections.emptySet();
    }

    @Override
    public void findOptions(Config.OptionMatcher matcher) {
        // Visits options in hash-map order; CameraX visits them sorted by id.
        for (Config.Option<?> option : listOptions()) {
            if (!matcher.onOptionMatched(option)) return;
        }
    }

    @Override
    public Set<Config.Option<?>> listOptions() {
        return Collections.unmodifiableSet(options.keySet());
    }
}
