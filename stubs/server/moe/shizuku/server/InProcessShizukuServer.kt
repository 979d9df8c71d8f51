// Stand-in for the Shizuku server (the privileged process of the Shizuku app, which can't run off
// Android). It answers the served Shizuku API (dev.rikka.shizuku:api) in this process: it answers a
// permission request with [allow] (as the user would in the server's dialog) and starts a requested user service by creating its class here and
// handing its binder to the connection, as the server does after spawning the service process.
package moe.shizuku.server

import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.Process
import rikka.shizuku.Shizuku
import rikka.shizuku.ShizukuApiConstants

class InProcessShizukuServer(private val allow: Boolean = true) : IShizukuService.Stub() {
    private val services = HashMap<String, IBinder>()
    private var application: IShizukuApplication? = null

    @Volatile
    private var granted = false

    /** How many permission requests reached this server. */
    @Volatile
    var requests = 0
        private set

    /** Makes the Shizuku API of this process talk to this server. */
    fun install(packageName: String) = Shizuku.onBinderReceived(this, packageName)

    override fun getVersion() = 13

    override fun getUid() = Process.myUid()

    override fun checkPermission(permission: String?) = 0

    /**
     * This always throws, while the Shizuku server runs the command as a remote process.
     */
    override fun newProcess(cmd: Array<out String>?, env: Array<out String>?, dir: String?): IRemoteProcess =
        throw UnsupportedOperationException("newProcess")

    override fun getSELinuxContext(): String? = null

    /**
     * This reads JVM system properties and setSystemProperty ignores writes, while the Shizuku
     * server uses Android's system properties.
     */
    override fun getSystemProperty(name: String?, defaultValue: String?) = System.getProperty(name ?: "", defaultValue)

    override fun setSystemProperty(name: String?, value: String?) = Unit

    override fun addUserService(conn: IShizukuServiceConnection, options: Bundle): Int {
        val component = options.getParcelable<ComponentName>(ShizukuApiConstants.USER_SERVICE_ARG_COMPONENT)!!
        val binder = synchronized(services) {
            services.getOrPut(component.className) {
                Class.forName(component.className).getDeclaredConstructor().newInstance() as IBinder
            }
        }
        conn.connected(binder)
        return 0
    }

    override fun removeUserService(conn: IShizukuServiceConnection, options: Bundle): Int {
        val component = options.getParcelable<ComponentName>(ShizukuApiConstants.USER_SERVICE_ARG_COMPONENT)
        if (options.getBoolean(ShizukuApiConstants.USER_SERVICE_ARG_REMOVE) && component != null) {
            synchronized(services) { services.remove(component.className) }
        }
        return 0
    }

    override fun requestPermission(requestCode: Int) {
        requests++
        granted = allow
        application?.dispatchRequestPermissionResult(requestCode, Bundle().apply {
            putBoolean(ShizukuApiConstants.REQUEST_PERMISSION_REPLY_ALLOWED, allow)
        })
    }

    override fun checkSelfPermission() = granted

    override fun shouldShowRequestPermissionRationale() = false

    override fun attachApplication(application: IShizukuApplication, args: Bundle?) {
        this.application = application
        application.bindApplication(Bundle().apply {
            putInt(ShizukuApiConstants.BIND_APPLICATION_SERVER_UID, Process.myUid())
            putInt(ShizukuApiConstants.BIND_APPLICATION_SERVER_VERSION, 13)
            putBoolean(ShizukuApiConstants.BIND_APPLICATION_PERMISSION_GRANTED, granted)
        })
    }

    override fun exit() = Unit

    override fun attachUserService(binder: IBinder?, options: Bundle?) = Unit

    override fun dispatchPackageChanged(intent: Intent?) = Unit

    override fun isHidden(uid: Int) = false

    override fun dispatchPermissionConfirmationResult(requestUid: Int, requestPid: Int, requestCode: Int, data: Bundle?) = Unit

    override fun getFlagsForUid(uid: Int, mask: Int) = 0

    override fun updateFlagsForUid(uid: Int, mask: Int, value: Int) = Unit
}
