/*
 * Resumes PharmacyProvider.searchPharmacies. invokeSuspend keeps the resumed value in L$0, sets
 * label's sign bit and calls searchPharmacies again with null and 0 for each of its two pairs of
 * arguments, then this frame.
 */
package app.employee;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorroVel.fismobile.repository.provider.PharmacyProvider", f = "PharmacyProvider.kt", l = 12, m = "searchPharmacies")
public final class PharmacySearchContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final PharmacyProvider this$0;

    public PharmacySearchContinuation(PharmacyProvider pharmacyProvider, Continuation<? super PharmacySearchContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = pharmacyProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        // sign bit tells the provider method to resume with this frame
        this.label |= Integer.MIN_VALUE;
        // Returns exactly what searchPharmacies returns, whether that is the suspension marker or
        // the finished value.
        return this.this$0.searchPharmacies(null, 0, null, 0, this);
    }
}
