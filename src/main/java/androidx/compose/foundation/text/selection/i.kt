package androidx.compose.foundation.text.selection

import android.content.Context
import unnamed.mu2
import unnamed.rr2
import unnamed.u9

/** The text field selection manager's part that DispatchingLambda's context menu kind (20) reads. */
interface i {
    /**
     * Members typed Any? carry no checked shape here; each implementation decides what they hold.
     */
    val y: Any?
    fun h(): Pair<Any?, Any?>?
    fun a(event: rr2, context: Context, enabled: Boolean, text: u9?, selection: mu2?, editable: Any?, onClose: Any?)
}
