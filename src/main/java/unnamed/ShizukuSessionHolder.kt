/*
 * Groups a session id, its backend, the Shizuku session and a result reference into one immutable
 * holder.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal class ShizukuSessionHolder(
    val sessionId: Int,
    val backend: SessionBackend,
    val shizukuSession: com.elsalix.libterm.backend.shizuku.ShizukuSession,
    val resultRef: Ref.ObjectRef<*>
)
