// Part of the stand-in for the app's server (stubs/backend; Backend.kt says how it works).
package backend

/** The one registration point: each domain's `Routes.xxxRoutes()` (in its own file), one line each. */
internal val domains: List<Routes.() -> Unit> = listOf(
    Routes::authRoutes,
    Routes::loginRoutes,
    Routes::employeeRoutes,
    Routes::accountRoutes,
    Routes::transactionRoutes,
    Routes::contributionRoutes,
    Routes::activityRoutes,
    Routes::registrationRoutes,
    Routes::careRoutes,
    Routes::infoRoutes,
    Routes::profileRoutes,
    Routes::twoFaRoutes,
    Routes::cardRoutes,
    Routes::quanoTixRoutes,
    Routes::calculatorRoutes,
    Routes::portalRoutes,
)
