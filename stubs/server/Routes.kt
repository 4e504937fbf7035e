// The stubs server's routes, one registration per area of the backend it stands in for.
package stubs.server

val allRoutes: List<(StubServer) -> Unit> = listOf(
    ::dataRoutes,
    ::epgRoutes,
    ::accountRoutes,
    ::playerRoutes,
    ::adRoutes,
    ::analyticsRoutes,
    ::nortaroRoutes,
    ::playerSdkRoutes,
    ::subscriptionRoutes,
)
