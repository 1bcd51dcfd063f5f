package com.dorroVel.fismobile.repository.model.challenge

/** An answer to a security question. */
data class Answer(val questionId: String, val answer: String)
