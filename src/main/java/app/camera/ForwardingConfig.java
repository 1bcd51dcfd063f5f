/*
 * Wraps a Config and answers every ReadableConfig query by delegating to getWrappedConfig, which
 * returns the config given at construction. Its Builder collects options in a
 * MutableOptionsBundle. fromConfig seeds a builder by running the source config's findOptions with
 * a kind-0 TaskCallback, which copies each option with its priority. build wraps an OptionsBundle
 * made from the collected options in a new ForwardingConfig.
 */
package app.camera;

import java.util.Set;

import androidx.camera.core.impl.ExtendableBuilder;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ReadableConfig;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.MutableConfig;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.AutoValue_Config_Option;

public class ForwardingConfig implements ReadableConfig {

    public final Config config;

    public ForwardingConfig(Config config) {
        this.config = config;
    }

    @Override
    public final Object retrieveOption(Config.Option option) {
        return getWrappedConfig().retrieveOption(option);
    }

    @Override
    public final Set listOptions() {
        return getWrappedConfig().listOptions();
    }

    @Override
    public final Config.Priority getOptionPriority(Config.Option option) {
        return getWrappedConfig().getOptionPriority(option);
    }

    @Override
    public final void findOptions(Config.OptionMatcher matcher) {
        getWrappedConfig().findOptions(matcher);
    }

    @Override
    public final Object retrieveOptionWithPriority(Config.Option option, Config.Priority priority) {
        return getWrappedConfig().retrieveOptionWithPriority(option, priority);
    }

    @Override
    public final Object retrieveOptionOrDefault(Config.Option option, Object defaultValue) {
        return getWrappedConfig().retrieveOptionOrDefault(option, defaultValue);
    }

    @Override
    public final Set getPriorities(Config.Option option) {
        return getWrappedConfig().getPriorities(option);
    }

    @Override
    public final boolean containsOption(Config.Option option) {
        // The option is cast to AutoValue_Config_Option before delegating, so an Option of any
        // other class throws ClassCastException here instead of being looked up.
        AutoValue_Config_Option optionImpl = (AutoValue_Config_Option) option;
        return getWrappedConfig().containsOption(optionImpl);
    }

    @Override
    public final Config getWrappedConfig() {
        return this.config;
    }

    public static final class Builder implements ExtendableBuilder<ForwardingConfig> {

        public final MutableOptionsBundle mutableConfig;

        public Builder() {
            this.mutableConfig = MutableOptionsBundle.create();
        }

        public static Builder fromConfig(Config config) {
            Builder builder = new Builder();
            // The kind-0 TaskCallback returns true for each option it copies, which keeps the
            // search going over the whole source config.
            config.findOptions(new TaskCallback(0, builder, config));
            return builder;
        }

        @Override
        public final MutableConfig getUseCaseConfig() {
            throw null;
        }

        public final ForwardingConfig build() {
            // Each call wraps whatever options the builder holds at that moment.
            return new ForwardingConfig(OptionsBundle.from(this.mutableConfig));
        }
    }
}
