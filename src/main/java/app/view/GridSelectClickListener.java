/*
 * Forwards a click on a grid item to the item holder's own clickListener, if one has been set.
 */
package app.view;

import android.view.View;

import com.dorroVel.fismobile.view.GridSelectableView;

public final class GridSelectClickListener implements View.OnClickListener {
    /**
     * Both branches of onClick do the same thing, so the type value never changes the outcome.
     */
    public final int type;
    public final GridSelectableView.ItemViewHolder itemHolder;

    /**
     * The holder comes first and the type second, the reverse of DispatchingClickListener.
     */
    public GridSelectClickListener(GridSelectableView.ItemViewHolder itemHolder, int type) {
        this.type = type;
        this.itemHolder = itemHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemHolder, "this$0");
                View.OnClickListener onClickListener = itemHolder.clickListener;
                // When clickListener is null, the click is dropped.
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            default:
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemHolder, "this$0");
                View.OnClickListener onClickListener2 = itemHolder.clickListener;
                if (onClickListener2 != null) {
                    onClickListener2.onClick(view);
                    return;
                }
                return;
        }
    }
}
