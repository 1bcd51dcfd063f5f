/*
 * Resumes FaqProvider.faq. invokeSuspend keeps the incoming value in L$0, sets the top bit of
 * label and calls faq again with two nulls and this frame.
 */
package app.employee;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorroVel.fismobile.repository.provider.FaqProvider", f = "FaqProvider.kt", l = 8, m = "faq")
public final class FaqContinuation extends ContinuationImpl {
    public Object L$0;
    /**
     * Setting the sign bit a second time has no effect: 0x80000001 ORed with Integer.MIN_VALUE is
     * still 0x80000001.
     */
    public int label;
    public final FaqProvider this$0;

    public FaqContinuation(FaqProvider faqProvider, Continuation<? super FaqContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = faqProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        // sign bit tells the provider method to resume with this frame
        this.label |= Integer.MIN_VALUE;
        return this.this$0.faq(null, null, this);
    }
}
