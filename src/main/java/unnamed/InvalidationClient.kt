package unnamed

import androidx.room.IMultiInstanceInvalidationCallback
import androidx.room.IMultiInstanceInvalidationService

/**
 * A client of Room's multi-instance invalidation service as BinderServiceConnection's other kind
 * binds it: the service it reached and the id its [callback] was registered under.
 */
class InvalidationClient(@JvmField val name: String, @JvmField val callback: IMultiInstanceInvalidationCallback) {
    @JvmField var service: IMultiInstanceInvalidationService? = null
    /**
     * service stays null and clientId 0 until the client has been registered with a bound service.
     */
    @JvmField var clientId = 0
}
