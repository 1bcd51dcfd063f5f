package viewmodel

/** A row of the provider results: a care search result. */
typealias ProviderListItem = app.quanotix.QuanoTixResult
