/*
 * A one-argument action that ignores the new string's value and only tells an
 * InverseBindingListener to re-read the bound view.
 */
package app.view;


public final class TextChangedCallbackAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final androidx.databinding.InverseBindingListener listener;

    public TextChangedCallbackAction(androidx.databinding.InverseBindingListener valueListener) {
        super(1);
        this.listener = valueListener;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a non-null String: null throws, and any other type fails the cast.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((String) obj, "it");
        this.listener.onChange();
        return kotlin.Unit.INSTANCE;
    }
}
