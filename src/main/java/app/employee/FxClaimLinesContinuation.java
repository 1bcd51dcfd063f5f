/*
 * Continuation for TransactionsProvider.fxClaimLines. Each resume records the incoming value in
 * L$0, marks label and re-enters fxClaimLines with four nulls followed by this frame.
 */
package app.employee;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorroVel.fismobile.repository.provider.TransactionsProvider", f = "TransactionsProvider.kt", l = 33, m = "fxClaimLines")
public final class FxClaimLinesContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    /**
     * The TransactionsProvider whose fxClaimLines is re-entered. It is fixed at construction, so a
     * frame never switches providers between resumes.
     */
    public final TransactionsProvider this$0;

    public FxClaimLinesContinuation(TransactionsProvider transactionsProvider, Continuation<? super FxClaimLinesContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = transactionsProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        // sign bit tells the provider method to resume with this frame
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fxClaimLines(null, null, null, null, this);
    }
}
