package com.dorroVel.fismobile.repository.model.notification

/**
 * A method's deliveryType is one of these; deliveryTypes lists those offered.
 */
enum class DeliveryMethodType { NONE, EMAIL, SMS, BOTH }

/** One kind of message the participant is sent, how it is delivered and the delivery types that can be chosen for it. */
data class NotificationMethod(val methodId: String?, val name: String?, val deliveryType: DeliveryMethodType?, val deliveryTypes: List<DeliveryMethodType>?)
