package androidx.databinding;

/**
 * Stand-in for androidx.databinding.ObservableBoolean (databinding-runtime isn't served): holds one
 * boolean; a subclass built on dependencies computes it in get().
 */
public class ObservableBoolean implements Observable {
    private boolean value;

    /**
     * The dependencies are ignored here; the library's version notifies its callbacks whenever one
     * of them changes.
     */
    public ObservableBoolean(Observable... dependencies) {
    }

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}
