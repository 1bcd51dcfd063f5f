/*
 * Continuation frame for RepaymentProvider.bankAccounts. On resume it saves the value in L$0,
 * flags label with the sign bit and re-enters bankAccounts with three nulls and itself.
 */
package app.employee;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorroVel.fismobile.repository.provider.RepaymentProvider", f = "RepaymentProvider.kt", l = 60, m = "bankAccounts")
public final class RepaymentBankAccountsContinuation extends ContinuationImpl {
    public Object L$0;
    /**
     * Only the top bit is ORed in, so a label of 2 becomes 0x80000002, which reads as -2147483646,
     * and its low bits are unchanged.
     */
    public int label;
    public final RepaymentProvider this$0;

    public RepaymentBankAccountsContinuation(RepaymentProvider repaymentProvider, Continuation<? super RepaymentBankAccountsContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = repaymentProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        // sign bit tells the provider method to resume with this frame
        this.label |= Integer.MIN_VALUE;
        return this.this$0.bankAccounts(null, null, null, this);
    }
}
