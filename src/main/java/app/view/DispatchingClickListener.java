/*
 * Routes a click to a target object chosen by a type code. The click can go to a grid item's own
 * listener, a step view's next action, or a date field switching to its picker. It can also clear
 * every selection in a section group, run a plain callback, or fire a pill menu's action. Each
 * case casts the target, so the object passed to the constructor must match the type.
 */
package app.view;

import android.view.View;

import com.dorroVel.fismobile.view.GridSelectableView;
import com.dorroVel.fismobile.view.calendar.DatePickerView;
import com.dorroVel.fismobile.view.common.HorizontalLabeledContainerView;
import com.dorroVel.fismobile.view.menu.PillMenuView;

import app.loading.ViewExtensions;

import picker.DateFieldView;
import picker.Section;
import picker.SectionGroup;
import picker.SectionItem;

import steps.ActionStepView;
import steps.InfoStepView;
import steps.StepView;

public final class DispatchingClickListener implements View.OnClickListener {
    /**
     * Type 0 expects GridSelectableView.ItemViewHolder, 1 and 2 InfoStepView, 3 ActionStepView, 4
     * DateFieldView, 5 SectionGroup and 6 a Function0; any other value expects PillMenuView.
     */
    public final int type;
    /**
     * A target that does not match the type throws ClassCastException when the click arrives, not
     * at construction.
     */
    public final Object target;

    public DispatchingClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                GridSelectableView.ItemViewHolder itemHolder = (GridSelectableView.ItemViewHolder) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemHolder, "this$0");
                View.OnClickListener onClickListener = itemHolder.clickListener;
                // When no listener is set, the click is ignored.
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
            // Cases 1 and 2 behave the same: both call the info step's next-click action.
            case 1:
                StepView stepView = (InfoStepView) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stepView, "this$0");
                stepView.getOnNextClick().invoke();
                return;
            case 2:
                StepView stepView2 = (InfoStepView) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stepView2, "this$0");
                stepView2.getOnNextClick().invoke();
                return;
            case 3:
                StepView stepView3 = (ActionStepView) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(stepView3, "this$0");
                stepView3.getOnNextClick().invoke();
                return;
            case 4:
                DateFieldView dateFieldView = (DateFieldView) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateFieldView, "this$0");
                // Hides the labelled container and shows the date picker in its place; nothing in
                // this listener swaps them back.
                HorizontalLabeledContainerView horizontalLabeledContainerView = dateFieldView.containerView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(horizontalLabeledContainerView, "containerView");
                ViewExtensions.hide(horizontalLabeledContainerView);
                DatePickerView datePickerView = dateFieldView.pickerView;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(datePickerView, "pickerView");
                ViewExtensions.show(datePickerView);
                return;
            case 5:
                SectionGroup sectionGroup = (SectionGroup) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sectionGroup, "$it");
                // Every section is flagged cleared and each item's selection is set to null before
                // a single change notification, so observers see one update for the whole group.
                for (Section section : sectionGroup.sections) {
                    section.cleared = true;
                    for (SectionItem sectionItem : section.items) {
                        sectionItem.selection = null;
                    }
                }
                sectionGroup.notifyChanged();
                return;
            case 6:
                kotlin.jvm.functions.Function0 listener = (kotlin.jvm.functions.Function0) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(listener, "$listener");
                listener.invoke();
                return;
            // Any type outside 0 to 6 lands here.
            default:
                PillMenuView pillMenuView = (PillMenuView) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pillMenuView, "this$0");
                kotlin.jvm.functions.Function0<kotlin.Unit> onMenuClick = pillMenuView.onMenuClick;
                // When onMenuClick is missing, the click goes unhandled.
                if (onMenuClick != null) {
                    onMenuClick.invoke();
                    return;
                }
                return;
        }
    }
}
