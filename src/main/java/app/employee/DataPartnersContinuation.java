/*
 * Continuation for ParticipantHsaProvider.getDataPartners. Resuming stores the value, flags label
 * and calls getDataPartners again, passing this frame as the last argument after three nulls.
 */
package app.employee;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorroVel.fismobile.repository.provider.ParticipantHsaProvider", f = "ParticipantHsaProvider.kt", l = 20, m = "getDataPartners")
public final class DataPartnersContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    /**
     * Final and set once in the constructor, so every resume re-enters the same provider instance.
     */
    public final ParticipantHsaProvider this$0;

    public DataPartnersContinuation(ParticipantHsaProvider participantHsaProvider, Continuation<? super DataPartnersContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = participantHsaProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        // sign bit tells the provider method to resume with this frame
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getDataPartners(null, null, null, this);
    }
}
