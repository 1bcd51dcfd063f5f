package app.types

/** State that TypeUtils can hold for the app (TypeUtils.sharedState); nothing is kept in it yet. */
class SharedState
