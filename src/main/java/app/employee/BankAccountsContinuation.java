/*
 * Resumes ParticipantHsaProvider.getBankAccounts after a suspension. On resume it stores the
 * incoming value, sets the top bit of label and calls getBankAccounts again, with this frame as
 * the last argument after four nulls.
 */
package app.employee;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorroVel.fismobile.repository.provider.ParticipantHsaProvider", f = "ParticipantHsaProvider.kt", l = 31, m = "getBankAccounts")
public final class BankAccountsContinuation extends ContinuationImpl {
    public String L$0;
    public Object L$1;
    /**
     * invokeSuspend only ORs in Integer.MIN_VALUE, so the low bits survive: label 2 becomes
     * 0x80000002, which reads as -2147483646.
     */
    public int label;
    public final ParticipantHsaProvider this$0;

    public BankAccountsContinuation(ParticipantHsaProvider participantHsaProvider, Continuation<? super BankAccountsContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = participantHsaProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        // The result goes in L$1, not L$0; this class never writes L$0.
        this.L$1 = $result;
        // sign bit tells the provider method to resume with this frame
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getBankAccounts(null, null, null, null, this);
    }
}
