package unnamed

import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Path

// The names that the decompiled Kotlin files give to library and app types.
typealias MutableStateHolder<T> = MutableState<T>
typealias Modifier2 = Modifier
typealias DisposableScope = DisposableEffectScope
typealias DrawPath = Path
// RepoWriteLambda's scroll cases: the nearest public type. The first commit's holder is the scroll
// logic's internal nested-scroll scope, so a scroll through it skips nested dispatch.
typealias ScrollScopeHolder = ScrollScope
typealias ScrollDispatcher = ScrollScope
typealias ListEntry = TakeoverRule
typealias ExecutionRule = RuleDto
typealias CustomToolItem = ShellTool
typealias HookParam = HookTarget
