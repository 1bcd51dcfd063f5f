/*
 * Runs one deferred action, chosen by type, on a single target object, so one class can be posted
 * to executors and future listeners for unrelated jobs. Each case casts target to the class it
 * expects, so the constructor's pair must match, or run throws ClassCastException. Any type not
 * listed, 3 included, reaches the default branch and is treated as a currency text view to
 * reformat. ZslReprocessor posts type 0 to close an image reader after its surface terminates.
 */
package camera.pipeline;

import android.os.HandlerThread;

import androidx.camera.camera2.internal.Camera2CameraImpl;
import androidx.camera.core.ImageAnalysisNonBlockingAnalyzer;
import androidx.camera.core.SafeCloseImageReaderProxy;
import androidx.emoji2.text.EmojiCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorroVel.fismobile.fragment.expense.EligibleExpensesFragment;
import com.dorroVel.fismobile.repository.model.expense.EligibleExpenseStatus;
import com.dorroVel.fismobile.view.AnimatedLoadingIndicator;
import com.dorroVel.fismobile.view.CurrencyEditTextView;
import com.dorroVel.fismobile.view.expense.EligibleExpenseFilterView;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;

import providers.ProviderListView;
import databinding.ItemSwipeBinding;
import databinding.FragmentEligibleExpensesBinding;

public final class DeferredRunnable implements Runnable {
    /**
     * Selects the action in run. The values 0, 1, 2 and 4 through 9 have their own cases, and
     * every other value goes to the default branch.
     */
    public final int type;
    /**
     * Object the action works on. Its runtime class must match the cast in the chosen case.
     */
    public final Object target;

    @Override
    public final void run() {
        int type = this.type;
        // Used only by case 6. It becomes 1 only when the potentially-eligible filter box is
        // checked.
        int potentiallyEligible = 0;
        // Stays null unless case 6 finds a binding that has an expense list.
        RecyclerView.Adapter adapter = null;
        switch (type) {
            case 0:
                ((SafeCloseImageReaderProxy) this.target).safeClose();
                return;
            case 1:
                {
                    ImageAnalysisNonBlockingAnalyzer owner = (ImageAnalysisNonBlockingAnalyzer) this.target;
                    synchronized (owner.mAnalyzerLock) {
                        // The posted image is cleared and the cached image taken under the owner's
                        // lock. The cache is nulled before onValidImageAvailable runs, so the image
                        // is passed on only once.
                        owner.mPostedImage = null;
                        androidx.camera.core.ImageProxy pendingImage = owner.mCachedImage;
                        if (pendingImage != null) {
                            owner.mCachedImage = null;
                            owner.onValidImageAvailable(pendingImage);
                        }
                        return;
                    }
                }
            case 2:
                {
                    ((HandlerThread) this.target).quitSafely();
                    return;
                }
            case 4:
                {
                    Camera2CameraImpl.StateCallback owner = (Camera2CameraImpl.StateCallback) this.target;
                    // The camera is opened, with false as the argument, only if it is still
                    // PENDING_OPEN when this runs. In any other state the run does nothing.
                    if (owner.camera.state == Camera2CameraImpl.InternalState.PENDING_OPEN) {
                        owner.camera.tryOpen(false);
                    }
                    return;
                }
            case 5:
                ((EmojiCompat) this.target).load();
                return;
            case 6:
                {
                    EligibleExpensesFragment fragment = (EligibleExpensesFragment) this.target;
                    FragmentEligibleExpensesBinding binding = fragment.binding;
                    // The adapter is reached through a nullable binding and list, so a fragment
                    // whose view is gone gets no filtering at all.
                    if (binding != null) {
                        RecyclerView view = binding.expenseList;
                        if (view != null) {
                            adapter = view.getAdapter();
                        }
                    }
                    // Filtering happens only for an EligibleExpenseAdapter. Any other adapter, or
                    // none, leaves the list untouched.
                    if (adapter instanceof expenses.EligibleExpenseAdapter) {
                        // The statuses of the checked boxes are collected in a fixed order:
                        // eligible, the two lmnRx statuses, ineligible, then potentially eligible.
                        // For example, with the eligible and ineligible boxes checked the list is
                        // [ELIGIBLE, INELIGIBLE], and with no box checked it stays empty.
                        ArrayList list = new ArrayList<>();
                        // The binding is re-read before each box, and a missing binding or filter
                        // view counts as unchecked.
                        FragmentEligibleExpensesBinding binding1 = fragment.binding;
                        EligibleExpenseFilterView view;
                        int eligibleFlag;
                        if (binding1 != null && (view = binding1.eligibleFilter) != null && view.checkBox.isChecked()) {
                            eligibleFlag = 1;
                        } else {
                            eligibleFlag = 0;
                        }
                        if (eligibleFlag != 0) {
                            list.add(EligibleExpenseStatus.ELIGIBLE);
                        }
                        FragmentEligibleExpensesBinding binding2 = fragment.binding;
                        EligibleExpenseFilterView view1;
                        int lmnRxFlag;
                        if (binding2 != null && (view1 = binding2.lmnRxFilter) != null && view1.checkBox.isChecked()) {
                            lmnRxFlag = 1;
                        } else {
                            lmnRxFlag = 0;
                        }
                        if (lmnRxFlag != 0) {
                            // This one box adds two statuses.
                            list.add(EligibleExpenseStatus.ELIGIBLE_WITH_LMN);
                            list.add(EligibleExpenseStatus.ELIGIBLE_WITH_RX);
                        }
                        FragmentEligibleExpensesBinding binding3 = fragment.binding;
                        EligibleExpenseFilterView view2;
                        int ineligibleFlag;
                        if (binding3 != null && (view2 = binding3.ineligibleFilter) != null && view2.checkBox.isChecked()) {
                            ineligibleFlag = 1;
                        } else {
                            ineligibleFlag = 0;
                        }
                        if (ineligibleFlag != 0) {
                            list.add(EligibleExpenseStatus.INELIGIBLE);
                        }
                        FragmentEligibleExpensesBinding binding4 = fragment.binding;
                        if (binding4 != null) {
                            EligibleExpenseFilterView view3 = binding4.potentiallyEligibleFilter;
                            if (view3 != null && view3.checkBox.isChecked()) {
                                potentiallyEligible = 1;
                            }
                        }
                        if (potentiallyEligible != 0) {
                            list.add(EligibleExpenseStatus.POTENTIALLY_ELIGIBLE);
                        }
                        expenses.EligibleExpenseAdapter filterAdapter = (expenses.EligibleExpenseAdapter) adapter;
                        // A new StatusFilter built from the collected statuses is installed first,
                        // and then refreshList is called with the same adapter.
                        filterAdapter.applyFilter(new expenses.StatusFilter(filterAdapter, list));
                        fragment.refreshList(filterAdapter);
                    }
                    return;
                }
            case 7:
                {
                    ItemSwipeBinding binding = (ItemSwipeBinding) this.target;
                    // Opens the item's swipe layout from its left edge.
                    binding.swipeLayout.open(SwipeLayout.DragEdge.Left);
                    return;
                }
            case 8:
                {
                    ProviderListView owner = (ProviderListView) this.target;
                    owner.controller.refresh();
                    return;
                }
            case 9:
                {
                    AnimatedLoadingIndicator indicator = (AnimatedLoadingIndicator) this.target;
                    androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat animation = indicator.animation;
                    // A null animation is skipped, so an indicator without a drawable does
                    // nothing.
                    if (animation != null) {
                        animation.start();
                    }
                    return;
                }
            default:
                {
                    CurrencyEditTextView view = (CurrencyEditTextView) this.target;
                    view.reformat();
                    return;
                }
        }
    }

    public DeferredRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
