package unnamed

/** The page the stack starts with, chosen from the launch decision. */
class QueueSourceHolder(val startPage: QueueSource)

/** What the chrome knows of the device: the platform profile picked at launch. */
class NavigationState(val platform: AppLaunchRequest)
