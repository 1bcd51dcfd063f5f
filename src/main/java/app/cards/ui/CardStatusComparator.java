/*
 * Orders Card objects by the value of their status, using Kotlin's compareValues, so a null value
 * sorts before any non-null one.
 */
package app.cards.ui;

import com.dorroVel.fismobile.repository.model.cards.Card;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class CardStatusComparator<T> implements Comparator {

    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((Card) first).getStatus().getValue(), ((Card) second).getStatus().getValue());
    }
}
