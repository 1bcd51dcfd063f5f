package androidx.databinding;

/** Stand-in for androidx.databinding.Observable (databinding-runtime isn't served): a bindable value. */
public interface Observable {
}
