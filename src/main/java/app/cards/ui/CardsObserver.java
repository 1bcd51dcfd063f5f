package app.cards.ui;

import android.view.View;
import android.widget.TextView;

import accountactivity.RowDiffCallback;

import androidx.lifecycle.z_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q_2;

import app.loading.ViewExtensions;

import bundles.BundleHelpers;

import cards.CardItemViewModel;

import checks.Checks;

import com.dorroVel.fismobile.R;
import com.dorroVel.fismobile.fragment.cards.CardsFragment;

import core.ValuePair;

import quanotix.binding.FragmentCardsBinding;

import java.util.List;

/**
 * Observes LiveData from the cards fragment; kind selects which value is expected.
 */
public final class CardsObserver implements z_2 {

    // 0: refreshes the card list, otherwise opens the lost/stolen report
    public final int kind;

    public final CardsFragment fragment;

    public CardsObserver(CardsFragment cardsFragment, int kind) {
        this.kind = kind;
        this.fragment = cardsFragment;
    }

    @Override
    public final void d(Object obj) {
        switch (this.kind) {
            case 0:
                CardsFragment cardsFragment = this.fragment;
                List list = (List) obj;
                int flags = CardsFragment.classFlags;
                FragmentCardsBinding binding = cardsFragment.binding;
                RecyclerView cardsList;
                // A destroyed binding or a different adapter makes the update a no-op.
                RecyclerView.f_2 adapter = (binding == null || (cardsList = binding.cardsList) == null) ? null : cardsList.getAdapter();
                if (adapter instanceof CardsAdapter) {
                    CardsAdapter cardsAdapter = (CardsAdapter) adapter;
                    List list2 = cardsAdapter.viewModels;
                    // The list is swapped before the diff is dispatched, so the adapter already
                    // reads the new items when the change notifications arrive.
                    cardsAdapter.viewModels = list;
                    q_2.a(new RowDiffCallback(list2, list, 1)).a(cardsAdapter);
                    boolean isEmpty = list.isEmpty();
                    FragmentCardsBinding binding2 = cardsFragment.binding;
                    Checks.checkNotNull(binding2);
                    RecyclerView recyclerView = binding2.cardsList;
                    FragmentCardsBinding binding3 = cardsFragment.binding;
                    Checks.checkNotNull(binding3);
                    TextView textView = binding3.cardsEmptyText;
                    // An empty list shows the empty-state text and hides the list, and the reverse
                    // otherwise.
                    ValuePair pair = isEmpty ? new ValuePair(textView, recyclerView) : new ValuePair(recyclerView, textView);
                    View visibleView = (View) pair.first;
                    View hiddenView = (View) pair.second;
                    ViewExtensions.show(visibleView);
                    ViewExtensions.hide(hiddenView);
                    return;
                }
                return;
            default:
                CardsFragment cardsFragment2 = this.fragment;
                CardItemViewModel itemViewModel = (CardItemViewModel) obj;
                int flags2 = CardsFragment.classFlags;
                String name = CardItemViewModel.class.getName();
                // The item goes into the arguments bundle under the class name of
                // CardItemViewModel, so the target screen must read it with that same key.
                ViewExtensions.navigate(cardsFragment2, R.id.report_lost_stolen_fragment, BundleHelpers.bundleOf(new ValuePair(name, itemViewModel)), 4);
                return;
        }
    }
}
