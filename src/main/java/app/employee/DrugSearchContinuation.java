/*
 * Resumes DrugsProvider.searchDrugs. The resumed value is kept in L$0, label's top bit is set, and
 * searchDrugs is called again with a null first argument and this frame.
 */
package app.employee;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorroVel.fismobile.repository.provider.DrugsProvider", f = "DrugsProvider.kt", l = 11, m = "searchDrugs")
public final class DrugSearchContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final DrugsProvider this$0;

    /**
     * $completion is passed up to ContinuationImpl as this frame's completion; the raw cast drops
     * its generic type.
     */
    public DrugSearchContinuation(DrugsProvider drugsProvider, Continuation<? super DrugSearchContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = drugsProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        // sign bit tells the provider method to resume with this frame
        this.label |= Integer.MIN_VALUE;
        return this.this$0.searchDrugs(null, this);
    }
}
