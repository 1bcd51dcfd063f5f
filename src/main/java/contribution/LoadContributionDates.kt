/*
 * Loads the account date bounds for a product partner, clearing them to null and rethrowing
 * whenever the partner is blank or the lookup throws.
 */
package contribution

suspend fun ContributionViewModel.loadContributionDates(productPartner: String?) {
    try {
        if (productPartner == null || productPartner.isBlank()) {
            accountDateBounds = null
            throw IllegalArgumentException("Unknown Product Partner")
        }
        accountDateBounds = contributionsProvider.getContributionDates(productPartner)
    } catch (e: Exception) {
        accountDateBounds = null
        throw e
    }
}
