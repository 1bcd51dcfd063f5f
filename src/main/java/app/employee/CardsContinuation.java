/*
 * Saves and resumes the state of CardsProvider.cards. invokeSuspend records the value it is
 * resumed with, flags label and re-enters cards with itself as the continuation.
 */
package app.employee;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.dorroVel.fismobile.repository.provider.CardsProvider", f = "CardsProvider.kt", l = 19, m = "cards")
public final class CardsContinuation extends ContinuationImpl {
    public Object L$0;
    public int label;
    public final CardsProvider this$0;

    /**
     * The caller's continuation becomes this frame's completion, which is where the finished
     * result is delivered.
     */
    public CardsContinuation(CardsProvider cardsProvider, Continuation<? super CardsContinuation> $completion) {
        super((Continuation) $completion);
        this.this$0 = cardsProvider;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object $result) {
        this.L$0 = $result;
        // sign bit tells the provider method to resume with this frame
        this.label |= Integer.MIN_VALUE;
        return this.this$0.cards(null, null, null, this);
    }
}
