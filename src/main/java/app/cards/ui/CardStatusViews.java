/*
 * Sets a TextView's text to the string resource for a card status, treating a null status as ALL.
 */
package app.cards.ui;

import android.widget.TextView;

import com.dorroVel.fismobile.R;
import com.dorroVel.fismobile.repository.model.cards.CardStatus;

import kotlin.NoWhenBranchMatchedException;

public final class CardStatusViews {
    public static final void bindStatusText(TextView view, CardStatus cardStatus) {
        if (cardStatus == null) {
            cardStatus = CardStatus.ALL;
        }
        int textRes;
        switch (cardStatus) {
            case ALL:
                textRes = R.string.card_status_all;
                break;
            case NEW:
                textRes = R.string.card_status_new;
                break;
            case ACTIVE:
                textRes = R.string.card_status_active;
                break;
            case TEMP_INACTIVE:
                textRes = R.string.card_status_temp_inactive;
                break;
            case PERM_INACTIVE:
                textRes = R.string.card_status_perm_inactive;
                break;
            case LOST_STOLEN:
                textRes = R.string.card_status_lost_stolen;
                break;
            // A CardStatus constant not listed above throws NoWhenBranchMatchedException instead
            // of leaving the text unchanged.
            default:
                throw new NoWhenBranchMatchedException();
        }
        // The int overload of setText treats the value as a string resource id, so the text
        // follows the current locale.
        view.setText(textRes);
    }
}
