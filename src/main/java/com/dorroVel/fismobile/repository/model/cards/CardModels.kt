package com.dorroVel.fismobile.repository.model.cards

import com.dorroVel.fismobile.api.model.ApiCard
import java.io.Serializable

/** A card's state as the server names it; the list is ordered by [value]. */
enum class CardStatus(val value: Int) { ALL(0), NEW(1), ACTIVE(2), TEMP_INACTIVE(3), PERM_INACTIVE(4), LOST_STOLEN(5) }

/** One of the employee's cards (or a dependent's, then [dependentId] names the dependent). */
data class Card(
    val proxyNumber: String,
    val cardNumber: String,
    val cardHolder: String,
    val status: CardStatus,
    val expiration: String,
    val dependentId: String?,
) : Serializable

/** What the server tells of one card when it is opened; [canReissue]: a replacement may be issued. */
data class CardDetails(
    val proxyNumber: String?,
    val cardNumber: String?,
    val cardHolder: String?,
    val expiration: String?,
    val dependentId: String?,
    val canReissue: Boolean = false,
) : Serializable

/** The terms shown before a replacement card is issued. */
data class CardReissueText(val text: String?)

/**
 * The status is matched by its exact name, not by value; an unknown or missing name gives ALL.
 * Null texts become empty strings.
 */
fun ApiCard.toCard() = Card(
    proxyNumber.orEmpty(), cardNumber.orEmpty(), cardHolder.orEmpty(),
    CardStatus.values().firstOrNull { it.name == status } ?: CardStatus.ALL, expiration.orEmpty(), dependentId,
)
