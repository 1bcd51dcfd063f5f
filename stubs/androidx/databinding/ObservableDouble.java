package androidx.databinding;

/** Stand-in for androidx.databinding.ObservableDouble (databinding-runtime isn't served): holds one double. */
public class ObservableDouble implements Observable {
    private double value;

    public double get() {
        return value;
    }

    public void set(double value) {
        // Nothing is notified here; the library's set notifies its callbacks when the value
        // changes.
        this.value = value;
    }
}
