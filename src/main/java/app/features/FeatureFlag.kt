package app.features

/** Features the server switches on per participant; the session's feature list names them. */
enum class FeatureFlag {
    /**
     * Participant matches each entry by its name in the server's list, so renaming an entry turns
     * it off.
     */
    ViewDirectDepositInfo,
    UpdateDirectDepositInfo,
    DirectDepositBankAccountValidation,
    RequestNewCard,
    NorveLio,
}
