package unnamed

/**
 * The platform profile MainActivity picks from the OS family; the launch decision takes it as its
 * request, so the three profiles are the three request kinds.
 */
sealed interface AppLaunchRequest

object ColdStartLaunchRequest : AppLaunchRequest

object WarmStartLaunchRequest : AppLaunchRequest

object HotStartLaunchRequest : AppLaunchRequest

/**
 * Aliases only: ColorOsProfile is the same object as ColdStartLaunchRequest, so a check on either
 * name matches both.
 */
typealias ColorOsProfile = ColdStartLaunchRequest

typealias HyperOsProfile = WarmStartLaunchRequest

typealias GenericProfile = HotStartLaunchRequest
