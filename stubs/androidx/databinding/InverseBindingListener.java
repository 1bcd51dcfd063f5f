// Stand-in for androidx.databinding's InverseBindingListener (databinding-runtime is not served):
// the callback a two-way bound view calls when its value changed.
package androidx.databinding;

public interface InverseBindingListener {
    void onChange();
}
