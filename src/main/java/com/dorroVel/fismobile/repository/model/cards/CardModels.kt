package com.dorroVel.fismobile.repository.model.cards

class Card(val proxyNumber: String)

class CardDetails(val dependentId: String?)

enum class CardStatus { ACTIVE, LOST_STOLEN }
