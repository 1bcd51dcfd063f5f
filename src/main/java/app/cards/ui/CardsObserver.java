/*
 * A LiveData observer for the cards fragment, whose kind chooses the job. Kind 0 takes a new list
 * of card view models and swaps it into the list's CardsAdapter. It then dispatches a DiffUtil
 * diff of old against new and shows either the list or the empty-text view. Any other kind
 * navigates to the lost/stolen report screen, passing the received CardItemViewModel in a bundle
 * keyed by that class's name.
 */
package app.cards.ui;

import android.view.View;
import android.widget.TextView;

import accountactivity.RowDiffCallback;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DiffUtil;

import app.loading.ViewExtensions;

import androidx.core.os.BundleKt;

import cards.CardItemViewModel;

import kotlin.jvm.internal.Intrinsics;

import com.dorroVel.fismobile.R;
import com.dorroVel.fismobile.fragment.cards.CardsFragment;

import kotlin.Pair;

import quanotix.binding.FragmentCardsBinding;

import java.util.List;

public final class CardsObserver implements Observer {

    // 0: refreshes the card list, otherwise opens the lost/stolen report
    public final int kind;

    public final CardsFragment fragment;

    public CardsObserver(CardsFragment cardsFragment, int kind) {
        this.kind = kind;
        this.fragment = cardsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                CardsFragment cardsFragment = this.fragment;
                List list = (List) obj;
                FragmentCardsBinding binding = cardsFragment.binding;
                RecyclerView cardsList;
                // A null binding, list or adapter, or an adapter of another class, leaves the
                // update undone.
                RecyclerView.Adapter adapter = (binding == null || (cardsList = binding.cardsList) == null) ? null : cardsList.getAdapter();
                if (adapter instanceof CardsAdapter) {
                    CardsAdapter cardsAdapter = (CardsAdapter) adapter;
                    List list2 = cardsAdapter.viewModels;
                    // The old list is kept before the field is replaced, because DiffUtil compares
                    // old positions with new ones.
                    cardsAdapter.viewModels = list;
                    DiffUtil.calculateDiff(new RowDiffCallback(list2, list)).dispatchUpdatesTo(cardsAdapter);
                    boolean isEmpty = list.isEmpty();
                    FragmentCardsBinding binding2 = cardsFragment.binding;
                    Intrinsics.checkNotNull(binding2);
                    RecyclerView recyclerView = binding2.cardsList;
                    FragmentCardsBinding binding3 = cardsFragment.binding;
                    Intrinsics.checkNotNull(binding3);
                    TextView textView = binding3.cardsEmptyText;
                    // An empty list shows cardsEmptyText and hides the list; a non-empty one does
                    // the reverse.
                    Pair pair = isEmpty ? new Pair(textView, recyclerView) : new Pair(recyclerView, textView);
                    View visibleView = (View) pair.getFirst();
                    View hiddenView = (View) pair.getSecond();
                    ViewExtensions.show(visibleView);
                    ViewExtensions.hide(hiddenView);
                    return;
                }
                return;
            default:
                CardsFragment cardsFragment2 = this.fragment;
                CardItemViewModel itemViewModel = (CardItemViewModel) obj;
                // The receiving screen must read the item with this same class-name key.
                String name = CardItemViewModel.class.getName();
                ViewExtensions.navigate(cardsFragment2, R.id.report_lost_stolen_fragment, BundleKt.bundleOf(new Pair(name, itemViewModel)));
                return;
        }
    }
}
