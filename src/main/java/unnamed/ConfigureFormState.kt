package unnamed

/**
 * Which parts the configure form shows: the endpoint section, its override switch, and whether
 * the endpoint field can be edited at all.
 */
class ConfigureFormState(
    @JvmField val showEndpoint: Boolean,
    @JvmField val showOverride: Boolean,
    @JvmField val clearEndpointOnOverride: Boolean,
)
