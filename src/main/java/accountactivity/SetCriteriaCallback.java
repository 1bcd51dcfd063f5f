/*
 * Deferred setter: invoking it replaces the owning adapter's criteria with the captured group
 * list. CriteriaMatchFilter reads that field on each call, so later checks use the new groups.
 */
package accountactivity;

import java.util.ArrayList;
import java.util.List;

import filters.FilterGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SetCriteriaCallback extends Lambda<Unit> implements Function0<Unit> {
    public final AccountActivityAdapter owner;
    public final List<FilterGroup> criteria;

    public SetCriteriaCallback(AccountActivityAdapter accountActivityAdapter, ArrayList list) {
        super(0);
        this.owner = accountActivityAdapter;
        this.criteria = list;
    }

    @Override
    public final Unit invoke() {
        this.owner.criteria = this.criteria;
        return Unit.INSTANCE;
    }
}
