package app.loading;

import androidx.databinding.ObservableBoolean;

import java.util.Map;

/**
 * What an input's wiring (ActionTask) sets up: whether it is filled, and the form fields (an
 * ObservableField for each FieldBinder) that are kept in step with it.
 */
public final class FieldObserver {
    public final ObservableBoolean filled = new ObservableBoolean();
    /**
     * A raw map with one entry per binder, kept as passed in.
     */
    public final Map binders;

    public FieldObserver(Map binders) {
        this.binders = binders;
    }
}
