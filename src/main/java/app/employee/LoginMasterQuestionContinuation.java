/*
 * Continuation frame for LoginProvider.masterQuestion. Each resume stores the incoming value in
 * L$0, flags label with Integer.MIN_VALUE and calls masterQuestion again with a null argument and
 * itself.
 */
package app.employee;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorroVel.fismobile.repository.provider.LoginProvider", f = "LoginProvider.kt", l = 99, m = "masterQuestion")
public final class LoginMasterQuestionContinuation extends ContinuationImpl {
    public Object L$0;
    /**
     * The OR leaves the other bits intact: label 1 becomes 0x80000001, which reads as -2147483647.
     */
    public int label;
    public final LoginProvider this$0;

    public LoginMasterQuestionContinuation(LoginProvider loginProvider, Continuation<? super LoginMasterQuestionContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = loginProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        // sign bit tells the provider method to resume with this frame
        this.label |= Integer.MIN_VALUE;
        return this.this$0.masterQuestion(null, this);
    }
}
