package com.dorroVel.fismobile.repository.model.user

/** Why a user's device is analysed: the server keeps one analysis per user and type. */
enum class AnalyzeRequestType {
    CREATE_USER, REGISTER, LOGIN, UPDATE;

    /**
     * The constant's name is the string used, so renaming a constant changes that string.
     */
    val type: String get() = name
}
