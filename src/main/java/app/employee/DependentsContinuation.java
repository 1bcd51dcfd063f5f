/*
 * Resumes DependentsProvider.dependents. The value it is resumed with goes into L$0, the top bit
 * of label is set, and dependents is called again with three nulls and this frame.
 */
package app.employee;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorroVel.fismobile.repository.provider.DependentsProvider", f = "DependentsProvider.kt", l = 39, m = "dependents")
public final class DependentsContinuation extends ContinuationImpl {
    public Object L$0;
    /**
     * The sign bit is ORed in, so the low bits survive: label 3 becomes -2147483645.
     */
    public int label;
    public final DependentsProvider this$0;

    public DependentsContinuation(DependentsProvider dependentsProvider, Continuation<? super DependentsContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = dependentsProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        // sign bit tells the provider method to resume with this frame
        this.label |= Integer.MIN_VALUE;
        return this.this$0.dependents(null, null, null, this);
    }
}
