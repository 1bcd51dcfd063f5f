/*
 * Holds the suspended state of MfaAuthProvider.smsAuth. On resume it records the value in L$0,
 * marks label and calls smsAuth again with two nulls followed by itself as the continuation.
 */
package app.employee;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorroVel.fismobile.repository.provider.MfaAuthProvider", f = "MfaAuthProvider.kt", l = 61, m = "smsAuth")
public final class MfaSmsAuthContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    /**
     * Final and set in the constructor, so every resume goes back to the same MfaAuthProvider.
     */
    public final MfaAuthProvider this$0;

    public MfaSmsAuthContinuation(MfaAuthProvider mfaAuthProvider, Continuation<? super MfaSmsAuthContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = mfaAuthProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        // sign bit tells the provider method to resume with this frame
        this.label |= Integer.MIN_VALUE;
        return this.this$0.smsAuth(null, null, this);
    }
}
