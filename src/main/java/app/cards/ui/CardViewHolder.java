/*
 * Holds one card row's binding and wires its click handlers at construction. The container click
 * goes to an ActivityClickHandler of kind 2. Each of the four action buttons is bound through
 * ViewExtensions.bindClick to one of the cards view model's events, paired with an action that
 * logs an analytics event and returns the binding's vm. Because the actions read binding.vm at
 * click time, a holder reused for another position reports the card the adapter bound last.
 */
package app.cards.ui;

import android.widget.Button;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import accountactivity.ActivityClickHandler;

import analytics.AnalyticsEvents;
import analytics.AnalyticsTracker;

import app.loading.ViewExtensions;

import cards.CardsViewModel;

import quanotix.binding.ViewCardItemBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.participant.Participant;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public final ViewCardItemBinding binding;
    public final CardsViewModel cardsViewModel;
    public final Participant participant;

    /**
     * Logs ACTIVATE_CARD to the tracker of the activity hosting the card container, then returns
     * binding.vm as read at click time.
     */
    public static final class ActivateAction extends Lambda implements Function0 {
        public final ViewCardItemBinding binding;

        public ActivateAction(ViewCardItemBinding binding) {
            super(0);
            this.binding = binding;
        }

        @Override
        public final Object invoke() {
            // The container view is used only to find the hosting activity and its analytics
            // tracker.
            CardView cartItemContainer = this.binding.cartItemContainer;
            AnalyticsTracker.track(ViewExtensions.requireActivity(cartItemContainer).getAnalyticsTracker(), AnalyticsEvents.ACTIVATE_CARD);
            return this.binding.vm;
        }
    }

    /**
     * Same pattern as ActivateAction, logging ISSUE_NEW_CARD.
     */
    public static final class IssueNewAction extends Lambda implements Function0 {
        public final ViewCardItemBinding binding;

        public IssueNewAction(ViewCardItemBinding binding) {
            super(0);
            this.binding = binding;
        }

        @Override
        public final Object invoke() {
            CardView cartItemContainer = this.binding.cartItemContainer;
            AnalyticsTracker.track(ViewExtensions.requireActivity(cartItemContainer).getAnalyticsTracker(), AnalyticsEvents.ISSUE_NEW_CARD);
            return this.binding.vm;
        }
    }

    /**
     * Same pattern as ActivateAction, logging REPORT_LOST_STOLEN.
     */
    public static final class LostStolenAction extends Lambda implements Function0 {
        public final ViewCardItemBinding binding;

        public LostStolenAction(ViewCardItemBinding binding) {
            super(0);
            this.binding = binding;
        }

        @Override
        public final Object invoke() {
            CardView cartItemContainer = this.binding.cartItemContainer;
            AnalyticsTracker.track(ViewExtensions.requireActivity(cartItemContainer).getAnalyticsTracker(), AnalyticsEvents.REPORT_LOST_STOLEN);
            return this.binding.vm;
        }
    }

    /**
     * Same pattern as ActivateAction, logging VIEW_PIN.
     */
    public static final class ViewPinAction extends Lambda implements Function0 {
        public final ViewCardItemBinding binding;

        public ViewPinAction(ViewCardItemBinding binding) {
            super(0);
            this.binding = binding;
        }

        @Override
        public final Object invoke() {
            CardView cartItemContainer = this.binding.cartItemContainer;
            AnalyticsTracker.track(ViewExtensions.requireActivity(cartItemContainer).getAnalyticsTracker(), AnalyticsEvents.VIEW_PIN);
            return this.binding.vm;
        }
    }

    public CardViewHolder(ViewCardItemBinding binding, CardsViewModel cardsViewModel, Participant participant) {
        // The binding's root becomes itemView, which CardsAdapter uses to get the Context for the
        // status colors.
        super(binding.getRoot());
        this.binding = binding;
        this.cardsViewModel = cardsViewModel;
        this.participant = participant;
        // Clicking the card container is handled by an ActivityClickHandler of kind 2, which captures
        // this holder.
        binding.cartItemContainer.setOnClickListener(new ActivityClickHandler(2, binding, this));
        Button cardItemIssueNew = binding.cardItemIssueNew;
        // Every button is given its event and action here, whether or not the adapter later shows
        // it for the card's status.
        ViewExtensions.bindClick(cardItemIssueNew, cardsViewModel.issueEvent, new IssueNewAction(binding));
        Button cardItemActivate = binding.cardItemActivate;
        ViewExtensions.bindClick(cardItemActivate, cardsViewModel.activateEvent, new ActivateAction(binding));
        Button cardItemViewPin = binding.cardItemViewPin;
        ViewExtensions.bindClick(cardItemViewPin, cardsViewModel.cardsLoadedEvent, new ViewPinAction(binding));
        Button cardItemLostStolen = binding.cardItemLostStolen;
        ViewExtensions.bindClick(cardItemLostStolen, cardsViewModel.reportEvent, new LostStolenAction(binding));
    }
}
