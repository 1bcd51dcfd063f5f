/*
 * Holds the suspended state of TransactionsProvider.futureRecurringPayments. On resume it saves
 * the value, sets label's sign bit and calls futureRecurringPayments again with three nulls and
 * itself as the continuation.
 */
package app.employee;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorroVel.fismobile.repository.provider.TransactionsProvider", f = "TransactionsProvider.kt", l = 77, m = "futureRecurringPayments")
public final class FutureRecurringPaymentsContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final TransactionsProvider this$0;

    public FutureRecurringPaymentsContinuation(TransactionsProvider transactionsProvider, Continuation<? super FutureRecurringPaymentsContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = transactionsProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        // $result is written to L$0 first. The call that follows passes only this frame, so the
        // value reaches futureRecurringPayments through the frame.
        this.L$0 = $result;
        // sign bit tells the provider method to resume with this frame
        this.label |= Integer.MIN_VALUE;
        return this.this$0.futureRecurringPayments(null, null, null, this);
    }
}
