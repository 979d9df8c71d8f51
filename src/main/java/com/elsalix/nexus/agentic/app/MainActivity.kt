/*
 * Sets up the activity: it attaches shared services, picks a platform profile from the device
 * manufacturer, resolves a launch decision and hosts the Compose root. The decision is resolved
 * while blocking the main thread, before any content is set, so LaunchRoot receives a finished
 * value. The result launcher is handed to ActivityResultHolder, so other code can start activities
 * and receive results through ActivityResultHolder.onResult. An existing ComposeView in the
 * content frame is reused. Otherwise a new one is added, after filling in any missing view tree
 * owners.
 */
package com.elsalix.nexus.agentic.app

import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import com.elsalix.nexus.agentic.R
import unnamed.LaunchDecision
import com.elsalix.nexus.agentic.repo.AgenticRepositories
import com.elsalix.nexus.xposed.api.util.OsFamily
import kotlinx.coroutines.runBlocking
import unnamed.ActivityResultHolder
import unnamed.AppServices
import unnamed.ColorOsProfile
import unnamed.GenericProfile
import unnamed.HyperOsProfile

internal class MainActivity : ComponentActivity() {

    /**
     * Registered while the activity is being constructed, as the result API requires. Each result
     * goes to whatever callback ActivityResultHolder.onResult holds at that moment, and is dropped
     * if that is null.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { ActivityResultHolder.onResult?.invoke(it) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // 1. 获取 DecorView
        val decorView = window.decorView

        AppServices.holder.instance.attach(applicationContext)
        AgenticRepositories.init(applicationContext)
        // Published before any UI exists, so code reached from the composition can already use it.
        ActivityResultHolder.launcher = resultLauncher

        // 2. 根据厂商匹配系统类型
        val mfr = Build.MANUFACTURER.trim().lowercase()
        // Example: " OnePlus " trims and lowercases to "oneplus" and maps to ColorOS. The three
        // ColorOS names must match exactly, while any string containing "xiaomi" maps to HyperOS.
        // Everything else falls to Unknown.
        val currentOs = when {
            mfr in listOf("oppo", "oneplus", "realme") -> OsFamily.ColorOS
            mfr.contains("xiaomi") -> OsFamily.HyperOS
            else -> OsFamily.Unknown
        }

        // 3. 选择平台配置并获取启动决策
        val platform = when (currentOs) {
            OsFamily.ColorOS -> ColorOsProfile
            OsFamily.HyperOS -> HyperOsProfile
            OsFamily.Unknown -> GenericProfile
        }
        // runBlocking holds the main thread until resolve returns, so slow work inside it delays
        // the first frame.
        val launchDecision = runBlocking { LaunchDecision.resolve(platform) }

        // 4. 设置 Compose 内容
        val contentComposable: @Composable () -> Unit = {
            LaunchRoot(platform, launchDecision)
        }
        val composeView = (window.decorView.findViewById<ViewGroup>(android.R.id.content))
        // Only the first child of the content frame is checked, and only when it is already a
        // ComposeView.
        val existingComposeView = composeView?.getChildAt(0) as? ComposeView

        if (existingComposeView != null) {
            // Null leaves the composition with no outer parent context, so it uses the window's
            // own recomposer.
            existingComposeView.setParentCompositionContext(null)
            existingComposeView.setContent(contentComposable)
        } else {
            val newComposeView = ComposeView(this).apply {
                setParentCompositionContext(null)
                setContent(contentComposable)
            }

            // Compose needs lifecycle, ViewModel store and saved state owners in the view tree.
            // Each tag is set only when the lookup finds none, so owners already installed are
            // kept.
            if (decorView.findViewTreeLifecycleOwner() == null) {
                decorView.setTag(R.id.view_tree_lifecycle_owner, this)
            }
            if (decorView.findViewTreeViewModelStoreOwner() == null) {
                decorView.setTag(R.id.view_tree_view_model_store_owner, this)
            }
            if (decorView.findViewTreeSavedStateRegistryOwner() == null) {
                decorView.setTag(R.id.view_tree_saved_state_registry_owner, this)
            }

            // WRAP_CONTENT sizes the root to its content rather than filling the window.
            setContentView(
                newComposeView,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            )
        }
    }
}
