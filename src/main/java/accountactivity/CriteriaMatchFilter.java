/*
 * Tests an account-activity item against the filter groups in the owning adapter's criteria list,
 * which is read fresh on each call. Every group must pass for the item to match. Inside a group,
 * the AND operator needs every condition to match, and any other operator needs at least one. Each
 * condition calls its field's matches method with the item and the condition's value.
 */
package accountactivity;

import com.dorroVel.fismobile.repository.model.accountactivity.AccountActivityItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import filters.FilterCondition;
import filters.FilterGroup;
import filters.LogicalOperator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CriteriaMatchFilter extends Lambda<Boolean> implements Function1<AccountActivityItem, Boolean> {
    public final AccountActivityAdapter owner;

    public CriteriaMatchFilter(AccountActivityAdapter accountActivityAdapter) {
        super(1);
        this.owner = accountActivityAdapter;
    }

    @Override
    public final Boolean invoke(AccountActivityItem accountActivityItem) {
        boolean anyMatches;
        boolean allMatch;
        Intrinsics.checkNotNullParameter(accountActivityItem, "aai");
        List<FilterGroup> list = this.owner.criteria;
        boolean matches = false;
        // No groups at all means no filtering, so every item matches.
        if ((list instanceof Collection) && list.isEmpty()) {
            matches = true;
        } else {
            Iterator<FilterGroup> it = list.iterator();
            while (true) {
                // Running out of groups without a break means all groups passed; any break leaves
                // matches false. For example, groups AND{a,b} then OR{c,d} accept an item matching
                // a, b and d. They reject an item matching only a, at the first group.
                if (!it.hasNext()) {
                    matches = true;
                    break;
                }
                FilterGroup group = it.next();
                ArrayList conditions = group.getConditions();
                if (group.operator != LogicalOperator.AND) {
                    // Any single condition is enough for a group that is not AND.
                    anyMatches = false;
                    Iterator conditionIterator = conditions.iterator();
                    while (conditionIterator.hasNext()) {
                        FilterCondition condition = (FilterCondition) conditionIterator.next();
                        Intrinsics.checkNotNullParameter(condition, "it");
                        Object value = condition.value;
                        // A condition whose value is null throws here instead of being skipped.
                        Intrinsics.checkNotNull(value);
                        if (condition.field.matches(accountActivityItem, value)) {
                            anyMatches = true;
                            break;
                        }
                    }
                    // A non-AND group with no conditions never sets anyMatches, so it rejects
                    // every item, unlike an empty AND group.
                    if (!anyMatches) {
                        break;
                    }
                } else {
                    // An empty AND group passes vacuously.
                    if (conditions.isEmpty()) {
                        allMatch = true;
                    } else {
                        Iterator conditionIterator = conditions.iterator();
                        while (true) {
                            if (conditionIterator.hasNext()) {
                                FilterCondition condition = (FilterCondition) conditionIterator.next();
                                Intrinsics.checkNotNullParameter(condition, "it");
                                Object value = condition.value;
                                Intrinsics.checkNotNull(value);
                                if (!condition.field.matches(accountActivityItem, value)) {
                                    allMatch = false;
                                    break;
                                }
                            } else {
                                allMatch = true;
                                break;
                            }
                        }
                    }
                    if (!allMatch) {
                        break;
                    }
                }
            }
        }
        return Boolean.valueOf(matches);
    }
}
