package logging

/** The log of a user's calls (ProductLookupCoroutine's name for it). */
typealias LogExtensions = contribution.Logger
