/*
 * Deferred setter: invoking it assigns the captured action to the owning adapter's action field
 * and returns Unit. Nothing changes on the adapter until invoke runs.
 */
package accountactivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetActionCallback extends Lambda<Unit> implements Function0<Unit> {
    public final AccountActivityAdapter owner;
    public final AccountActivityAction action;

    public SetActionCallback(AccountActivityAdapter accountActivityAdapter, AccountActivityAction accountActivityAction) {
        super(0);
        this.owner = accountActivityAdapter;
        this.action = accountActivityAction;
    }

    @Override
    public final Unit invoke() {
        this.owner.action = this.action;
        return Unit.INSTANCE;
    }
}
