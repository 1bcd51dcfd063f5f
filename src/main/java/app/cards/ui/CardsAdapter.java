/*
 * RecyclerView adapter over a list of CardItemViewModel; CardsObserver replaces the list wholesale
 * and then dispatches a DiffUtil result. onCreateViewHolder inflates a card row into a
 * CardViewHolder that shares the adapter's view model and participant. onBindViewHolder sets the
 * row's vm. From the card's status it then derives which action buttons show, the container and
 * title backgrounds, and the status text and icon colors. The vm's showDetails flag decides
 * whether the summary or the details layout is visible.
 */
package app.cards.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.loading.ViewExtensions;
import app.types.TypeUtils;

import cards.CardItemViewModel;
import cards.CardsViewModel;

import cardstatus.CardStatusStyles;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import com.dorroVel.fismobile.R;
import com.dorroVel.fismobile.repository.model.cards.CardDetails;
import com.dorroVel.fismobile.repository.model.cards.CardStatus;


import kotlin.Pair;

import kotlin.NoWhenBranchMatchedException;

import app.features.FeatureFlag;

import quanotix.binding.ViewCardItemBinding;

import java.util.Iterator;
import java.util.List;

import app.participant.Participant;


public final class CardsAdapter extends RecyclerView.Adapter {
    public final CardsViewModel cardsViewModel;
    public final Participant participant;
    /**
     * Starts empty so getItemCount is 0 before the first list arrives; CardsObserver reassigns it.
     */
    public List<CardItemViewModel> viewModels;

    public CardsAdapter(CardsViewModel cardsViewModel, Participant participant) {
        this.cardsViewModel = cardsViewModel;
        this.participant = participant;
        this.viewModels = CollectionsKt.emptyList();
    }

    @Override
    public final int getItemCount() {
        return this.viewModels.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CardViewHolder cardViewHolder = (CardViewHolder) holder;
        CardItemViewModel vm = this.viewModels.get(position);
        ViewCardItemBinding binding = cardViewHolder.binding;
        binding.setVm(vm);
        // Runs the pending bindings now rather than on the next frame, so the explicit view
        // changes below come after them.
        binding.executePendingBindings();
        Button cardItemIssueNew = binding.cardItemIssueNew;
        Button cardItemActivate = binding.cardItemActivate;
        Button cardItemViewPin = binding.cardItemViewPin;
        Button cardItemLostStolen = binding.cardItemLostStolen;
        // Holds all four buttons; any button not in the status list chosen below is hidden.
        List allButtons = TypeUtils.listOfElements(new Button[]{cardItemIssueNew, cardItemActivate, cardItemViewPin, cardItemLostStolen});
        CardDetails details = vm.details;
        // Missing details count as not reissuable.
        boolean canReissue = details != null ? details.getCanReissue() : false;
        // Issue-new is offered only when the participant has RequestNewCard and the card can be
        // reissued. Otherwise the local is nulled, so the LOST_STOLEN case gets an empty list
        // while allButtons still holds the button and it gets hidden. For example, a lost card
        // without the feature shows no buttons.
        if (!(cardViewHolder.participant.hasFeature(FeatureFlag.RequestNewCard) && canReissue)) {
            cardItemIssueNew = null;
        }
        // buttons offered for the card's current status
        CardStatus cardStatus = vm.card.getStatus();
        List list;
        switch (cardStatus) {
            case ALL:
                list = CollectionsKt.emptyList();
                break;
            case NEW:
                // A NEW card offers activate, view PIN and lost/stolen; issue-new is hidden.
                Button[] buttonArr = new Button[3];
                Button cardItemActivate2 = binding.cardItemActivate;
                buttonArr[0] = cardItemActivate2;
                Button cardItemViewPin2 = binding.cardItemViewPin;
                buttonArr[1] = cardItemViewPin2;
                Button cardItemLostStolen2 = binding.cardItemLostStolen;
                buttonArr[2] = cardItemLostStolen2;
                list = ArraysKt.filterNotNull(buttonArr);
                break;
            // ACTIVE and TEMP_INACTIVE offer the same two buttons, view PIN and lost/stolen.
            case ACTIVE:
                Button[] buttonArr2 = new Button[2];
                Button cardItemViewPin3 = binding.cardItemViewPin;
                buttonArr2[0] = cardItemViewPin3;
                Button cardItemLostStolen3 = binding.cardItemLostStolen;
                buttonArr2[1] = cardItemLostStolen3;
                list = ArraysKt.filterNotNull(buttonArr2);
                break;
            case TEMP_INACTIVE:
                Button[] buttonArr3 = new Button[2];
                Button cardItemViewPin4 = binding.cardItemViewPin;
                buttonArr3[0] = cardItemViewPin4;
                Button cardItemLostStolen4 = binding.cardItemLostStolen;
                buttonArr3[1] = cardItemLostStolen4;
                list = ArraysKt.filterNotNull(buttonArr3);
                break;
            // A permanently inactive card can still be reported lost or stolen.
            case PERM_INACTIVE:
                Button cardItemLostStolen5 = binding.cardItemLostStolen;
                list = TypeUtils.listOfNotNull(cardItemLostStolen5);
                break;
            case LOST_STOLEN:
                // A lost or stolen card offers only issue-new, and only if that button survived
                // the feature and reissue check above.
                list = TypeUtils.listOfNotNull(cardItemIssueNew);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // Hiding the complement and then showing the list sets every button on each bind, so a
        // recycled row keeps no visibility from its previous card. For example, ACTIVE hides
        // issue-new and activate and shows view PIN and lost/stolen.
        Iterator it = CollectionsKt.minus(allButtons, list).iterator();
        while (it.hasNext()) {
            ViewExtensions.hide((View) it.next());
        }
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            ViewExtensions.show((View) it2.next());
        }
        CardStatus status = vm.card.getStatus();
        CardView cartItemContainer = binding.cartItemContainer;
        int backgroundRes;
        // NEW, ACTIVE and TEMP_INACTIVE share the active look, ALL and PERM_INACTIVE share the
        // inactive one, and LOST_STOLEN has its own.
        switch (status) {
            case NEW:
            case ACTIVE:
            case TEMP_INACTIVE:
                backgroundRes = R.drawable.card_bg_active;
                break;
            case ALL:
            case PERM_INACTIVE:
                backgroundRes = R.drawable.card_bg_inactive;
                break;
            case LOST_STOLEN:
                backgroundRes = R.drawable.card_bg_lost_stolen;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        cartItemContainer.setBackgroundResource(backgroundRes);
        View cardDetailsTitle = binding.cardDetailsTitle;
        int titleBackgroundRes;
        // The title background follows the same three-way grouping as the container.
        switch (status) {
            case NEW:
            case ACTIVE:
            case TEMP_INACTIVE:
                titleBackgroundRes = R.drawable.card_details_title_bg_active;
                break;
            case ALL:
            case PERM_INACTIVE:
                titleBackgroundRes = R.drawable.card_details_title_bg_inactive;
                break;
            case LOST_STOLEN:
                titleBackgroundRes = R.drawable.card_details_title_bg_lost_stolen;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        cardDetailsTitle.setBackgroundResource(titleBackgroundRes);
        TextView cardDetailsCardStatus = binding.cardDetailsCardStatus;
        Context context = cardViewHolder.itemView.getContext();
        int colorRes = CardStatusStyles.colorRes(status);
        // Without a context the text color falls back to 0, which as an ARGB int is fully
        // transparent.
        cardDetailsCardStatus.setTextColor(context != null ? ResourcesCompat.getColor(context.getResources(), colorRes, context.getTheme()) : 0);
        // The icon tint uses the same status color, looked up through ContextCompat instead of
        // ResourcesCompat.
        binding.cardStatusIcon.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(cardViewHolder.itemView.getContext(), CardStatusStyles.colorRes(status))));
        boolean showDetails = vm.showDetails;
        LinearLayout linearLayout = binding.cardSummaryLayout;
        LinearLayout linearLayout2 = binding.cardDetailsLayout;
        // The pair's first entry is shown: the details layout when showDetails is true, the
        // summary otherwise.
        Pair pair = showDetails ? new Pair(linearLayout2, linearLayout) : new Pair(linearLayout, linearLayout2);
        LinearLayout visibleLayout = (LinearLayout) pair.getFirst();
        LinearLayout hiddenLayout = (LinearLayout) pair.getSecond();
        ViewExtensions.show(visibleLayout);
        // INVISIBLE, so the hidden layout still takes up its space in the layout.
        hiddenLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        ViewCardItemBinding itemBinding = ViewCardItemBinding.inflate(from, parent, false);
        // Every row is built with the adapter's own view model and participant.
        return new CardViewHolder(itemBinding, this.cardsViewModel, this.participant);
    }
}
