// Stand-in for CameraX's Config (androidx.camera isn't served): a set of typed options, each set at a priority.
// Priority is CameraX's OptionPriority, and findOptions takes only the matcher (no id stem), as the code calls them.
package androidx.camera.core.impl;

import java.util.Set;

public interface Config {
    boolean containsOption(Option<?> option);

    <T> T retrieveOption(Option<T> option);

    <T> T retrieveOptionOrDefault(Option<T> option, T defaultValue);

    <T> T retrieveOptionWithPriority(Option<T> option, Priority priority);

    Priority getOptionPriority(Option<?> option);

    Set<Priority> getPriorities(Option<?> option);

    void findOptions(OptionMatcher matcher);

    Set<Option<?>> listOptions();

    enum Priority { ALWAYS_OVERRIDE, REQUIRED, OPTIONAL }

    interface OptionMatcher {
        // false stops the search
        boolean onOptionMatched(Option<?> option);
    }

    abstract class Option<T> {
        public final String id;

        Option(String id) {
            this.id = id;
        }

        public static <T> Option<T> create(String id) {
            return new AutoValue_Config_Option<>(id);
        }

        /**
         * Equal by id alone here; CameraX also compares the value class and token.
         */
        @Override
        public boolean equals(Object other) {
            return other instanceof Option && ((Option<?>) other).id.equals(id);
        }

        @Override
        public int hashCode() {
            return id.hashCode();
        }
    }
}
