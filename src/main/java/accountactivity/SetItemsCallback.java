/*
 * Deferred setter: invoking it points the owning adapter's sourceItems at the captured list
 * itself, not a copy, and returns Unit. Later changes to that list are therefore visible through
 * the adapter.
 */
package accountactivity;

import com.dorroVel.fismobile.repository.model.accountactivity.AccountActivityItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetItemsCallback extends Lambda<Unit> implements Function0<Unit> {
    public final AccountActivityAdapter owner;
    public final List<AccountActivityItem> items;

    public SetItemsCallback(AccountActivityAdapter accountActivityAdapter, List<AccountActivityItem> list) {
        super(0);
        this.owner = accountActivityAdapter;
        this.items = list;
    }

    @Override
    public final Unit invoke() {
        this.owner.sourceItems = this.items;
        return Unit.INSTANCE;
    }
}
