package com.dorroVel.fismobile.repository.model.communications

import java.util.Date

/** A message of the notification center. */
data class CommunicationItem(
    val communicationRequestKey: String?,
    val communicationRuleChannel: Int?,
    val communicationVersion: String?,
    val subject: String?,
    val sentDate: Date?,
    val read: Boolean?,
)
