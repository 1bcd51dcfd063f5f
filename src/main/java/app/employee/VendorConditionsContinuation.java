/*
 * Resumes ConditionsProvider.getVendorConditions. The resumed value is stored in L$0, label gets
 * its sign bit, and getVendorConditions is called again with this frame as its only argument.
 */
package app.employee;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorroVel.fismobile.repository.provider.ConditionsProvider", f = "ConditionsProvider.kt", l = 23, m = "getVendorConditions")
public final class VendorConditionsContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final ConditionsProvider this$0;

    /**
     * $completion becomes this frame's completion in ContinuationImpl and receives the final
     * result once getVendorConditions finishes without suspending.
     */
    public VendorConditionsContinuation(ConditionsProvider conditionsProvider, Continuation<? super VendorConditionsContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = conditionsProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        // sign bit tells the provider method to resume with this frame
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getVendorConditions(this);
    }
}
