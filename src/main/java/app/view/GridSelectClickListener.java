package app.view;

import android.view.View;

import com.dorroVel.fismobile.view.GridSelectableView;

/**
 * Both types forward the click to the holder's listener if it has one, so the type has no effect.
 */
public final class GridSelectClickListener implements View.OnClickListener {
    public final int type;
    public final GridSelectableView.ItemViewHolder gridView;

    public GridSelectClickListener(GridSelectableView.ItemViewHolder itemHolder, int i) {
        this.type = i;
        this.gridView = itemHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                GridSelectableView.ItemViewHolder itemHolder = this.gridView;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemHolder, "this$0");
                View.OnClickListener onClickListener = itemHolder.clickListener;
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            default:
                GridSelectableView.ItemViewHolder itemHolder2 = this.gridView;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemHolder2, "this$0");
                View.OnClickListener onClickListener2 = itemHolder2.clickListener;
                if (onClickListener2 != null) {
                    onClickListener2.onClick(view);
                    return;
                }
                return;
        }
    }
}
