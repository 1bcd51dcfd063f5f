/*
 * Continuation frame for CommunicationsProvider.getCommunications. Each resume stores the incoming
 * value in L$0, sets label's sign bit and calls getCommunications again, with false for both
 * boolean arguments and this frame last.
 */
package app.employee;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorroVel.fismobile.repository.provider.CommunicationsProvider", f = "CommunicationsProvider.kt", l = 17, m = "getCommunications")
public final class CommunicationsContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final CommunicationsProvider this$0;

    public CommunicationsContinuation(CommunicationsProvider communicationsProvider, Continuation<? super CommunicationsContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = communicationsProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        // sign bit tells the provider method to resume with this frame
        this.label |= Integer.MIN_VALUE;
        // Whatever getCommunications returns, whether a suspension marker or a final value, goes
        // back unchanged to the code that resumed this frame.
        return this.this$0.getCommunications(null, null, null, false, false, this);
    }
}
