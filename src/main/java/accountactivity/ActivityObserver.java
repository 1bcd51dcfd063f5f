/*
 * Observer bound to an account-activity adapter and a selection set. Its update ignores both the
 * Observable and the argument and only asserts that the two captured references are non-null, so
 * notifications change no state.
 */
package accountactivity;

import java.util.Observable;
import java.util.Observer;

import app.loading.SelectionSet;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityObserver implements Observer {
    public final AccountActivityAdapter owner;
    public final SelectionSet source;

    public ActivityObserver(AccountActivityAdapter accountActivityAdapter, SelectionSet selectionSet) {
        this.owner = accountActivityAdapter;
        this.source = selectionSet;
    }

    @Override
    public final void update(Observable observable, Object arg) {
        AccountActivityAdapter accountActivityAdapter = this.owner;
        SelectionSet selectionSet = this.source;
        Intrinsics.checkNotNullParameter(accountActivityAdapter, "this$0");
        Intrinsics.checkNotNullParameter(selectionSet, "$it");
    }
}
