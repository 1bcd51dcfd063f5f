package com.dorroVel.fismobile.repository.model.challenge

/** A security question and the user's answer to it. */
data class Answer(val question: String, val answer: String)
