package androidx.databinding;

/** Stand-in for androidx.databinding.ObservableInt (databinding-runtime isn't served): holds one int. */
public class ObservableInt implements Observable {
    private int value;

    public int get() {
        return value;
    }

    public void set(int value) {
        // Nothing is notified here; the library's set notifies its callbacks when the value
        // changes.
        this.value = value;
    }
}
