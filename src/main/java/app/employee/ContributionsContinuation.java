/*
 * Holds the suspended state of ContributionsProvider.contributions. On resume it records the value
 * in L$0, marks label and re-enters contributions with 0L for the long argument and itself as the
 * continuation.
 */
package app.employee;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorroVel.fismobile.repository.provider.ContributionsProvider", f = "ContributionsProvider.kt", l = 41, m = "contributions")
public final class ContributionsContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final ContributionsProvider this$0;

    public ContributionsContinuation(ContributionsProvider contributionsProvider, Continuation<? super ContributionsContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = contributionsProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        // This is stored before label changes and before the call, so the value is already on the
        // frame when contributions runs again.
        this.L$0 = $result;
        // sign bit tells the provider method to resume with this frame
        this.label |= Integer.MIN_VALUE;
        return this.this$0.contributions(null, null, null, 0L, this);
    }
}
