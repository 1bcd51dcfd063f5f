/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The int type fixed
 * at construction picks a branch, and target and data carry the objects that branch captured. Each
 * branch casts both fields to the types it expects and null-checks them. It then records
 * analytics, forwards to a callback, navigates or starts work on a view model. A handler built
 * with a type that does not match its target and data fails with a ClassCastException on click.
 * Types outside 0 to 16 take the default branch.
 */
package accountactivity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuItemImpl;

import com.dorroVel.fismobile.R;
import com.dorroVel.fismobile.fragment.accountactivity.AttachReceiptConfirmationFragment;
import com.dorroVel.fismobile.fragment.contribution.ContributionConfirmationFragment;
import com.dorroVel.fismobile.fragment.contribution.MakeContributionFragment;
import com.dorroVel.fismobile.fragment.galriDex.GalriDexFragment;
import com.dorroVel.fismobile.fragment.login.LoginProblemsFragment;
import com.dorroVel.fismobile.fragment.opportunities.InsuranceProviderSuccessFragment;
import com.dorroVel.fismobile.fragment.settings.ClearUsernameFragment;
import com.dorroVel.fismobile.repository.model.MakeContribution;
import com.dorroVel.fismobile.repository.model.account.Account;
import com.dorroVel.fismobile.repository.model.opportunity.MaxOutAccountInfo;
import com.dorroVel.fismobile.repository.model.opportunity.Opportunity;
import com.dorroVel.fismobile.repository.model.opportunity.OpportunityType;
import com.dorroVel.fismobile.repository.model.profile.Dependent;
import com.dorroVel.fismobile.repository.model.provider.Location;
import com.dorroVel.fismobile.view.CurrencyEditTextView;
import com.dorroVel.fismobile.view.GridSelectableView;
import com.dorroVel.fismobile.view.bottommenu.BottomMenuView;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEvents;
import analytics.AnalyticsTracker;
import analytics.EventDetails;
import app.analytics.EventParams;
import analytics.PharmacyLocation;
import app.auth.twofactor.TwoFactorFragment;
import app.cards.ui.CardViewHolder;
import app.loading.CredentialsStore;
import app.loading.ViewExtensions;
import app.profile.TwoFaViewModel;
import app.signup.RegistrationState;
import app.click.BaseActivity;
import androidx.core.os.BundleKt;
import cards.CardItemViewModel;
import cards.CardsViewModel;
import cards.LoadDetailsCoroutine;
import contribution.ContributionObserver;
import app.steps.ViewModelScopes;
import databinding.FragmentClearUsernameBinding;
import databinding.FragmentLoginProblemsBinding;
import quanotix.binding.ViewCardItemBinding;
import databinding.ItemGridSelectableBinding;
import errors.UnexpectedStateException;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import listdialog.ListDialogView;
import listdialog.ListOption;
import navigation.NavigationOptions;
import opportunities.OpportunityViewHolder;
import opportunitiesmodel.OpportunitiesViewModel;
import options.OptionItem;
import options.OptionsAdapter;
import selection.SelectionAdapter;
import ui.FragmentDialogs;
import usernames.ClearUsernameViewModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActivityClickHandler implements View.OnClickListener {
    /**
     * Second captured object, whose runtime type depends on type: for example, the row model in
     * branch 0 or the fragment in branch 1.
     */
    public final Object data;
    /**
     * First captured object, usually what the branch acts on. In branch 16 it is a Location that
     * may be null.
     */
    public final Object target;
    /**
     * Branch selector, read on each click. The constructor takes it first, then target, then data.
     */
    public final int type;

    public ActivityClickHandler(int type, Object target, Object data) {
        this.type = type;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        // The type picks which of the shared click handlers runs for target and data.
        switch (this.type) {
            case 0:
                // Branch 0 handles a row tap in the account-activity list. With an action
                // selected, the tap goes to onActionSelected with the action and the row's item;
                // otherwise it goes to onItemClick with the item. Either callback may be unset,
                // and then the tap is dropped without falling back to the other one.
                AccountActivityAdapter accountActivityAdapter = (AccountActivityAdapter) this.target;
                RowModel rowModel = (RowModel) this.data;
                Intrinsics.checkNotNullParameter(accountActivityAdapter, "this$0");
                Intrinsics.checkNotNullParameter(rowModel, "$item");
                AccountActivityAction action = accountActivityAdapter.action;
                if (action != null) {
                    Function2 onActionSelected = accountActivityAdapter.onActionSelected;
                    if (onActionSelected != null) {
                        onActionSelected.invoke(action, rowModel.item);
                        return;
                    }
                    return;
                }
                Function1 onItemClick = accountActivityAdapter.onItemClick;
                if (onItemClick != null) {
                    onItemClick.invoke(rowModel.item);
                    return;
                }
                return;
            case 1:
                // Branches 1, 3 and 11 behave the same for three confirmation screens. Each logs
                // backToHome against the activity found from the view, then navigates the fragment
                // to the home destination with no arguments.
                View receiptView = (View) this.target;
                AttachReceiptConfirmationFragment attachReceiptConfirmationFragment = (AttachReceiptConfirmationFragment) this.data;
                Intrinsics.checkNotNullParameter(receiptView, "$view");
                Intrinsics.checkNotNullParameter(attachReceiptConfirmationFragment, "this$0");
                AnalyticsTracker.track(ViewExtensions.requireActivity(receiptView).getAnalyticsTracker(), AnalyticsEvents.backToHome);
                ViewExtensions.navigate(attachReceiptConfirmationFragment, R.id.home_fragment, null);
                return;
            case 2:
                // Branch 2 toggles a card between its summary cover and its details.
                ViewCardItemBinding cardBinding = (ViewCardItemBinding) this.target;
                CardViewHolder cardViewHolder = (CardViewHolder) this.data;
                Intrinsics.checkNotNullParameter(cardBinding, "$this_with");
                Intrinsics.checkNotNullParameter(cardViewHolder, "this$0");
                Intrinsics.checkNotNullExpressionValue(view, "it");
                // The click is tracked before the view model is checked, so a binding with no card
                // view model still logs the event and then does nothing.
                AnalyticsTracker.track(ViewExtensions.requireActivity(view).getAnalyticsTracker(), AnalyticsEvents.cardDetailsClicked);
                CardItemViewModel card = cardBinding.vm;
                if (card != null) {
                    // When details are open, the cover is shown again and showDetails is reset to
                    // false.
                    if (card.showDetails) {
                        LinearLayout cardItemCover = cardBinding.cardSummaryLayout;
                        Intrinsics.checkNotNullExpressionValue(cardItemCover, "cardItemCover");
                        ViewExtensions.show(cardItemCover);
                        View cardItemDetails = cardBinding.cardDetailsLayout;
                        Intrinsics.checkNotNullExpressionValue(cardItemDetails, "cardItemDetails");
                        // INVISIBLE, not GONE, so the details keep their layout space
                        // while the cover is shown.
                        cardItemDetails.setVisibility(View.INVISIBLE);
                        card.showDetails = false;
                        return;
                    }
                    // When showDetails is false, this branch does not flip the flag or the views
                    // itself. It launches LoadDetailsCoroutine on the view model's details
                    // launcher, in that view model's scope, with this card.
                    CardsViewModel cardsViewModel = cardViewHolder.cardsViewModel;
                    cardsViewModel.getClass();
                    cardsViewModel.details.launch(ViewModelScopes.scopeOf(cardsViewModel), new LoadDetailsCoroutine(cardsViewModel, card));
                    return;
                }
                return;
            case 3:
                View contributionView = (View) this.target;
                ContributionConfirmationFragment contributionConfirmationFragment = (ContributionConfirmationFragment) this.data;
                Intrinsics.checkNotNullParameter(contributionView, "$view");
                Intrinsics.checkNotNullParameter(contributionConfirmationFragment, "this$0");
                AnalyticsTracker.track(ViewExtensions.requireActivity(contributionView).getAnalyticsTracker(), AnalyticsEvents.backToHome);
                ViewExtensions.navigate(contributionConfirmationFragment, R.id.home_fragment, null);
                return;
            case 4:
                // Branch 4 opens an account picker for a contribution.
                MakeContributionFragment makeContributionFragment = (MakeContributionFragment) this.target;
                MakeContribution makeContribution = (MakeContribution) this.data;
                Intrinsics.checkNotNullParameter(makeContributionFragment, "this$0");
                Intrinsics.checkNotNullParameter(makeContribution, "$contribution");
                Iterable accounts = makeContributionFragment.getViewModel().getAccounts();
                // Each account becomes a (flexAccountId, displayHeader) pair. The list is presized
                // to the accounts' size, or to 10 when they are not a Collection.
                ArrayList accountOptions = new ArrayList(CollectionsKt.collectionSizeOrDefault(accounts, 10));
                Iterator accountIterator = accounts.iterator();
                while (accountIterator.hasNext()) {
                    Account account = (Account) accountIterator.next();
                    accountOptions.add(new Pair(account.getFlexAccountId(), account.getDisplayHeader()));
                }
                Pair selectedOption = null;
                // The contribution's current account, if any, becomes the preselected pair. With
                // none, the picker opens with a null selection.
                Account selectedAccount = (Account) makeContribution.getAccount().get();
                if (selectedAccount != null) {
                    selectedOption = new Pair(selectedAccount.getFlexAccountId(), selectedAccount.getDisplayHeader());
                }
                // The picker result is observed with the fragment's view lifecycle owner rather
                // than the fragment itself. ContributionObserver receives the fragment, the
                // contribution and mode 0.
                FragmentDialogs.showPicker(makeContributionFragment, Integer.valueOf(R.string.bill_pay_choose_account), accountOptions, selectedOption).getResult().observe(makeContributionFragment.getViewLifecycleOwner(), new ContributionObserver(makeContributionFragment, makeContribution, 0));
                return;
            case 5:
                // Branch 5 passes the list-dialog entry's option to onItemClicked when one is set.
                // The dialog is dismissed in both cases.
                ListDialogView listDialogView = (ListDialogView) this.target;
                ListOption.Entry entry = (ListOption.Entry) this.data;
                Intrinsics.checkNotNullParameter(listDialogView, "this$0");
                Intrinsics.checkNotNullParameter(entry, "$item");
                Function1 onItemClicked = listDialogView.getOnItemClicked();
                if (onItemClicked != null) {
                    onItemClicked.invoke(entry.option);
                }
                listDialogView.getDialog().dismiss();
                return;
            case 6:
                // Branch 6 hands only the first element of the captured pair to the adapter's
                // onSelected function.
                SelectionAdapter selectionAdapter = (SelectionAdapter) this.target;
                Pair pair = (Pair) this.data;
                Intrinsics.checkNotNullParameter(selectionAdapter, "this$0");
                Intrinsics.checkNotNullParameter(pair, "$value");
                ((Function1) selectionAdapter.onSelected).invoke(pair.getFirst());
                return;
            case 7:
                // Branch 7 logs the edit-conditions click, then navigates with the dependent
                // bundled under the key "dependent". The dependent is not null-checked, so a null
                // one is bundled as is.
                GalriDexFragment galriDexFragment = (GalriDexFragment) this.target;
                Dependent dependent = (Dependent) this.data;
                Intrinsics.checkNotNullParameter(galriDexFragment, "this$0");
                AnalyticsTracker.track(ViewExtensions.requireBaseActivity(galriDexFragment).getAnalyticsTracker(), AnalyticsEvents.editConditionsClicked);
                ViewExtensions.navigate(galriDexFragment, R.id.edit_conditions_fragment, BundleKt.bundleOf(new Pair<>("dependent", dependent)));
                return;
            case 8:
                // Branch 8 opens the dialer with the number shown on the login-problems screen,
                // after logging it.
                LoginProblemsFragment loginProblemsFragment = (LoginProblemsFragment) this.target;
                View problemsView = (View) this.data;
                Intrinsics.checkNotNullParameter(loginProblemsFragment, "this$0");
                Intrinsics.checkNotNullParameter(problemsView, "$view");
                // ACTION_DIAL only fills in the dialer; the user still places the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                FragmentLoginProblemsBinding loginBinding = loginProblemsFragment.binding;
                TextView phoneTextView;
                CharSequence phoneText;
                // If the binding or its phone view is absent, phoneText stays null. String.valueOf
                // then yields "null", which is what gets tracked and appended after "tel:".
                if (loginBinding != null && (phoneTextView = loginBinding.phoneNumber) != null) {
                    phoneText = phoneTextView.getText();
                } else {
                    phoneText = null;
                }
                AnalyticsTracker tracker = ViewExtensions.requireActivity(problemsView).getAnalyticsTracker();
                AnalyticsEvent callEvent = AnalyticsEvents.callSupportClicked;
                String phoneValue = String.valueOf(phoneText);
                tracker.trackValue(callEvent, new EventParams(phoneValue));
                intent.setData(Uri.parse("tel:" + phoneText));
                loginProblemsFragment.startActivity(intent);
                return;
            case 9:
                // Branch 9 logs which opportunity was tapped, with a readable label, and then
                // selects it in the view model.
                Opportunity opportunity = (Opportunity) this.target;
                OpportunityViewHolder opportunityViewHolder = (OpportunityViewHolder) this.data;
                Intrinsics.checkNotNullParameter(opportunity, "$opportunity");
                Intrinsics.checkNotNullParameter(opportunityViewHolder, "this$0");
                String eventLabel;
                OpportunityType type = opportunity.getType();
                // A null type maps to -1, and a type missing from OpportunityViewHolder's table
                // maps to 0; both reach the default empty label. The case numbers are positions in
                // that table, not enum ordinals.
                switch (type == null ? -1 : OpportunityViewHolder.WhenMappings.$SwitchMap$com$dorroVel$fismobile$repository$model$opportunity$OpportunityType[type.ordinal()]) {
                    case 2:
                        eventLabel = "Use calculator";
                        break;
                    case 3:
                        eventLabel = "Prescription drug savings";
                        break;
                    case 4:
                        eventLabel = "Add direct deposit";
                        break;
                    case 5:
                        MaxOutAccountInfo maxOutAccountInfo = opportunity.getMaxOutAccountInfo();
                        Boolean isCurrentYear = null;
                        if (maxOutAccountInfo != null) {
                            isCurrentYear = maxOutAccountInfo.isCurrentYear();
                        }
                        boolean currentYear = true;
                        // currentYear stays true unless isCurrentYear is FALSE. So missing info or
                        // a null flag gives "Current year HSA", and FALSE gives "Prior year HSA".
                        if (!Intrinsics.areEqual(isCurrentYear, Boolean.TRUE) && isCurrentYear != null) {
                            currentYear = false;
                        }
                        if (currentYear) {
                            eventLabel = "Current year HSA";
                            break;
                        } else if (Intrinsics.areEqual(isCurrentYear, Boolean.FALSE)) {
                            eventLabel = "Prior year HSA";
                            break;
                        } else {
                            throw new UnexpectedStateException(2);
                        }
                    case 6:
                        eventLabel = "Electronic statements";
                        break;
                    case 7:
                        eventLabel = "Add insurance";
                        break;
                    case 8:
                        eventLabel = "Add phone number";
                        break;
                    case 9:
                        eventLabel = "Sign up for alerts";
                        break;
                    case 10:
                        eventLabel = "Electronic tax forms";
                        break;
                    case 11:
                        eventLabel = "Add email";
                        break;
                    case 12:
                        eventLabel = "Add geolocation";
                        break;
                    case 13:
                        eventLabel = "Add receipt";
                        break;
                    case 14:
                        eventLabel = "Set up medicine cabinet";
                        break;
                    case 15:
                        eventLabel = "Search providers";
                        break;
                    default:
                        eventLabel = "";
                        break;
                }
                Intrinsics.checkNotNullExpressionValue(view, "it");
                AnalyticsTracker opportunityTracker = ViewExtensions.requireActivity(view).getAnalyticsTracker();
                AnalyticsEvent opportunityEvent = AnalyticsEvents.opportunityClicked;
                PharmacyLocation.Companion companion = PharmacyLocation.Companion;
                opportunityViewHolder.viewModel.getClass();
                // The label and a PharmacyLocation built from the opportunity's location id go
                // into the event details. Tracking runs before onOpportunitySelected.
                opportunityTracker.trackDetails(opportunityEvent, new EventDetails(eventLabel, companion.fromValue(OpportunitiesViewModel.getLocationId(opportunity))));
                opportunityViewHolder.viewModel.onOpportunitySelected(opportunity);
                return;
            case 10:
                // Branch 10 passes the option's value to onOptionClick when one is set, and
                // otherwise drops the click.
                OptionsAdapter optionsAdapter = (OptionsAdapter) this.target;
                OptionItem optionItem = (OptionItem) this.data;
                Intrinsics.checkNotNullParameter(optionsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(optionItem, "$item");
                Function1 onOptionClick = optionsAdapter.onOptionClick;
                if (onOptionClick != null) {
                    onOptionClick.invoke(optionItem.value);
                    return;
                }
                return;
            case 11:
                View successView = (View) this.target;
                InsuranceProviderSuccessFragment insuranceProviderSuccessFragment = (InsuranceProviderSuccessFragment) this.data;
                Intrinsics.checkNotNullParameter(successView, "$view");
                Intrinsics.checkNotNullParameter(insuranceProviderSuccessFragment, "this$0");
                AnalyticsTracker.track(ViewExtensions.requireActivity(successView).getAnalyticsTracker(), AnalyticsEvents.backToHome);
                ViewExtensions.navigate(insuranceProviderSuccessFragment, R.id.home_fragment, null);
                return;
            case 12:
                // Branch 12 logs the click and removes the username remembered in
                // CredentialsStore.
                ClearUsernameFragment clearUsernameFragment = (ClearUsernameFragment) this.target;
                FragmentClearUsernameBinding clearUsernameBinding = (FragmentClearUsernameBinding) this.data;
                Intrinsics.checkNotNullParameter(clearUsernameFragment, "this$0");
                Intrinsics.checkNotNullParameter(clearUsernameBinding, "$this_with");
                AnalyticsTracker.track(ViewExtensions.requireBaseActivity(clearUsernameFragment).getAnalyticsTracker(), AnalyticsEvents.clearUsernameClicked);
                // The username is the view model's current value. When it is null nothing is
                // removed, yet the confirmation message still shows and the clear button is still
                // disabled.
                String savedUsername = (String) ((ClearUsernameViewModel) clearUsernameFragment.viewModelLazy.getValue()).username.getValue();
                if (savedUsername != null) {
                    CredentialsStore.removeUsername(savedUsername);
                }
                FragmentDialogs.showMessage(clearUsernameFragment, R.string.username_cleared, null, null);
                clearUsernameBinding.clearButton.setEnabled(false);
                return;
            case 13:
                // Branch 13 sends a two-factor code by the method chosen in the form: 0 means
                // email and any positive value means phone.
                RegistrationState registrationState = (RegistrationState) this.target;
                TwoFactorFragment twoFactorFragment = (TwoFactorFragment) this.data;
                Intrinsics.checkNotNullParameter(registrationState, "$form");
                Intrinsics.checkNotNullParameter(twoFactorFragment, "this$0");
                // Method 0 with a null or blank email skips the email send. The phone check below
                // then fails too, so nothing is sent; negative values also send nothing.
                if (registrationState.selectedMethod.getValue() == 0) {
                    CharSequence email = registrationState.email.get();
                    if (email != null && !StringsKt.isBlank(email)) {
                        TwoFaViewModel twoFaViewModel = twoFactorFragment.getViewModel();
                        String emailValue = registrationState.email.get();
                        twoFaViewModel.sendEmailCode(emailValue != null ? emailValue : "");
                        return;
                    }
                }
                if (registrationState.selectedMethod.getValue() > 0) {
                    List<String> phoneNumbers = registrationState.phoneNumbers.get();
                    boolean hasPhoneNumber = false;
                    if (phoneNumbers != null) {
                        // This loop only checks that some number is non-blank. The code is sent to
                        // selectedPhone, or to "" when that is null.
                        for (String phoneNumber : phoneNumbers) {
                            if (!StringsKt.isBlank(phoneNumber)) {
                                hasPhoneNumber = true;
                                break;
                            }
                        }
                    }
                    if (hasPhoneNumber) {
                        TwoFaViewModel phoneViewModel = twoFactorFragment.getViewModel();
                        String selectedPhone = registrationState.selectedPhone.get();
                        phoneViewModel.sendPhoneCode(selectedPhone != null ? selectedPhone : "");
                        return;
                    }
                    return;
                }
                return;
            case 14:
                // Branch 14 focuses the row's currency field and raises the keyboard for it. It
                // then forwards the same click to the adapter's listener, if one is set.
                GridSelectableView.ItemViewHolder itemViewHolder = (GridSelectableView.ItemViewHolder) this.target;
                GridSelectableView.ItemAdapter itemAdapter = (GridSelectableView.ItemAdapter) this.data;
                Intrinsics.checkNotNullParameter(itemViewHolder, "$holder");
                Intrinsics.checkNotNullParameter(itemAdapter, "this$0");
                ((ItemGridSelectableBinding) itemViewHolder.binding).editSelectableValue.requestFocus();
                Intrinsics.checkNotNullExpressionValue(view, "v");
                BaseActivity<?> activity = ViewExtensions.requireActivity(view);
                CurrencyEditTextView currencyEditTextView = ((ItemGridSelectableBinding) itemViewHolder.binding).editSelectableValue;
                Intrinsics.checkNotNullExpressionValue(currencyEditTextView, "holder.binding.editSelectableValue");
                activity.showSoftwareKeyboard(currencyEditTextView);
                View.OnClickListener onItemClickListener = itemAdapter.onItemClickListener;
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(view);
                    return;
                }
                return;
            case 15:
                // Branch 15 handles a bottom-menu tab. The four known graph ids each get their tab
                // event, and any other id is not tracked.
                MenuItemImpl menuItem = (MenuItemImpl) this.target;
                BottomMenuView bottomMenuView = (BottomMenuView) this.data;
                Intrinsics.checkNotNullParameter(bottomMenuView, "this$0");
                AnalyticsEvent tabEvent;
                switch (menuItem.getItemId()) {
                    case R.id.account_activity_graph:
                        tabEvent = AnalyticsEvents.accountActivityTab;
                        break;
                    case R.id.accounts_graph:
                        tabEvent = AnalyticsEvents.accountsTab;
                        break;
                    case R.id.find_care_graph:
                        tabEvent = AnalyticsEvents.quanoTixTab;
                        break;
                    case R.id.funding_calculator_graph:
                        tabEvent = AnalyticsEvents.galriDexTab;
                        break;
                    default:
                        tabEvent = null;
                        break;
                }
                if (tabEvent != null) {
                    AnalyticsTracker.track(ViewExtensions.requireActivity(bottomMenuView).getAnalyticsTracker(), tabEvent);
                }
                // Navigation runs for every item id, tracked or not, using the bottom-menu
                // navigation options.
                ViewExtensions.requireActivity(bottomMenuView).navigateTo(menuItem.getItemId(), null, NavigationOptions.bottomMenu);
                return;
            case 16:
                // Branch 16 ignores the click for a null location; otherwise it passes the
                // location to the directions callback.
                Location location = (Location) this.target;
                Function1 onDirectionClicked = (Function1) this.data;
                Intrinsics.checkNotNullParameter(onDirectionClicked, "$onDirectionClicked");
                if (location != null) {
                    onDirectionClicked.invoke(location);
                    return;
                }
                return;
            default:
                // Any other type, including negatives and 17 or more, passes the captured string
                // to the captured callback.
                Function1 onClick = (Function1) this.target;
                String clickedValue = (String) this.data;
                Intrinsics.checkNotNullParameter(onClick, "$onClick");
                onClick.invoke(clickedValue);
                return;
        }
    }
}
