package unnamed

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher

/** The launcher MainActivity registered, for code that starts activities for a result. */
object ActivityResultHolder {
    /**
     * Null until a launcher is set; a launch needs one registered first.
     */
    var launcher: ActivityResultLauncher<Intent>? = null

    // Where the result of the activity last started goes.
    var onResult: ((ActivityResult) -> Unit)? = null
}
