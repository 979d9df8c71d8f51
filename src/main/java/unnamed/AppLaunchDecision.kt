package unnamed

/** Where the start goes: the home entry, or the onboarding start page. */
sealed interface LaunchRoute

object MainRoute : LaunchRoute

object SoulImportRoute : LaunchRoute

/**
 * The route alone picks the start page; hasImportedSoul travels beside it.
 */
data class AppLaunchDecision(
    val route: LaunchRoute,
    val hasImportedSoul: Boolean,
)
