package app.view;

import quanotix.binding.FormBindingImpl;

public final class TextChangedCallbackAction extends pc.i_2 implements oc.l_2 {
    public final androidx.databinding.h_2 listener;

    public TextChangedCallbackAction(FormBindingImpl.ValueListener valueListener) {
        super(1);
        this.listener = valueListener;
    }

    @Override
    public final Object k(Object obj) {
        // Rejects a null string, then notifies the binding listener.
        r0.d_2.i((String) obj, "it");
        this.listener.a();
        return dc.q_2.a;
    }
}
