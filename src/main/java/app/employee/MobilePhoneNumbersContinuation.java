/*
 * Continuation for NotificationsProvider.getMobilePhoneNumbers. Resuming stores the incoming
 * value, sets the top bit of label and calls getMobilePhoneNumbers again with three nulls and this
 * frame.
 */
package app.employee;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorroVel.fismobile.repository.provider.NotificationsProvider", f = "NotificationsProvider.kt", l = 56, m = "getMobilePhoneNumbers")
public final class MobilePhoneNumbersContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final NotificationsProvider this$0;

    public MobilePhoneNumbersContinuation(NotificationsProvider notificationsProvider, Continuation<? super MobilePhoneNumbersContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = notificationsProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        // The value lands in L$0 before the call, because the call below carries no result
        // argument of its own and gets only this frame.
        this.L$0 = $result;
        // sign bit tells the provider method to resume with this frame
        this.label |= Integer.MIN_VALUE;
        return this.this$0.getMobilePhoneNumbers(null, null, null, this);
    }
}
