/*
 * Collects static helpers for a Compose UI that runs alongside Xposed hooks: unsigned-number
 * parsing and duration subtraction, reflection and hook guards that log or report failures,
 * Compose functions that render markdown nodes, editable settings fields, selectable text and
 * settings groups, and layout, text, geometry and JSON-path utilities. The Compose functions share
 * one protocol. Each opens a restart group and folds every parameter's changed state into two
 * dirty bits, where the higher bit means changed and the lower means unchanged. The body runs only
 * when a bit marks a change or bit 0 forces it; the function then ends the group and registers a
 * scope that calls itself again with bit 0 set. Every start of a replace or restart group is
 * paired with its end in the same order, early returns included. hookMethod routes its work
 * through runHookSafely, which turns a failure into an event, a log entry and a dump of the target
 * class's declared methods.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)

package unnamed

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.res.Resources
import android.graphics.Path
import android.graphics.RectF
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewParent
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import com.elsalix.nexus.agentic.app.ui.nexus.content.NexusContentScreens
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.graphics.asAndroidPath
import androidx.compose.ui.unit.LayoutDirection
import com.elsalix.nexus.agentic.R
import com.elsalix.nexus.agentic.app.ui.nexus.content.ConfigureEditableField
import com.elsalix.nexus.agentic.app.ui.nexus.content.SettingsContents
import com.elsalix.nexus.agentic.app.ui.nexus.content.mcp.McpContents
import com.elsalix.nexus.agentic.app.ui.nexus.nav.NexusSettingsGroup
import com.elsalix.nexus.xposed.api.xevent.XEventHub
import com.elsalix.nexus.xposed.api.xevent.XEventType
import de.robv.android.xposed.XposedHelpers
import de.robv.android.xposed.callbacks.XC_LoadPackage
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Objects
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener

abstract class ComposeXposedHelpers {

    abstract fun refresh()

    companion object {

        // Returns value − origin as a nanosecond Duration. The normal path is a plain subtraction;
        // the split computation below is used only when that subtraction overflows a Long.
        // Example: value 5 and origin 2 give 3 ns.
        @JvmStatic
        fun subtractDuration(
            value: Long,
            origin: Long
        ): Duration {
            val difference = value - origin
            val unit = DurationUnit.NANOSECONDS
            // Overflow of the subtraction: split into milliseconds and the nanosecond remainder
            if ((difference xor value) and (difference xor origin).inv() < 0L) {
                // Reached when the signed subtraction wrapped: the result's sign differs from
                // value's and matches origin's. For example, value Long.MAX_VALUE and origin −1
                // wrap to Long.MIN_VALUE.
                val millisUnit = DurationUnit.MILLISECONDS
                if (unit.compareTo(millisUnit) < 0) {
                    // Both inputs are divided by the same divisor, so the difference of quotients
                    // and the difference of remainders each fit in a Long. Duration addition then
                    // recombines them without wrapping.
                    val millis = value / 0xf4240 - origin / 0xf4240
                    val nanos = value % 0xf4240 - origin % 0xf4240
                    return millis.toDuration(millisUnit) + nanos.toDuration(unit)
                } else {
                    return -getInfiniteDurationSign(difference)
                }
            } else {
                return difference.toDuration(unit)
            }
        }

        // Maps a sign to an infinite Duration: negative values give −INFINITE, while zero and
        // positive values give +INFINITE.
        @JvmStatic
        fun getInfiniteDurationSign(
            value: Long
        ): Duration {
            if (value < 0L) return -Duration.INFINITE
            return Duration.INFINITE
        }

        // Parses a base-10 UInt and returns null instead of throwing. An optional leading '+' is
        // accepted only when digits follow it. An empty string, a non-digit anywhere, or a value
        // above UInt.MAX_VALUE all give null. Leading zeros are allowed, so "007" gives 7.
        @JvmStatic
        fun parseUnsignedInt(
            text: String
        ): UInt? {
            val length = text.length
            if (length == 0)
                return null

            val firstLimit = 119304647u
            var index = 0
            val first = text[0]
            // '+' sorts below '0', so this test also catches other leading symbols such as '-',
            // and every one of them except '+' gives null.
            if (first < '0') {
                if (length == 1 || first != '+')
                    return null

                index = 1
            }

            var limitBeforeMul = firstLimit
            var result = 0u

            while (index < length) {
                // Character.digit also accepts non-ASCII decimal digits, such as full-width ones.
                // It returns −1 for anything else, which ends the parse with null.
                val digit = Character.digit(text[index].code, 10)
                if (digit < 0)
                    return null
                // Guard before multiplying. While result stays at or below the first limit, no
                // check is needed. Once result passes it, the limit is raised once to
                // UInt.MAX_VALUE / 10, and a result above that would overflow on ×10. Exceeding
                // the raised limit returns null at once.
                if (result > limitBeforeMul) {
                    if (limitBeforeMul != firstLimit)
                        return null
                    limitBeforeMul = UInt.MAX_VALUE / 10u
                    if (result > limitBeforeMul)
                        return null
                }
                val beforeAdding = result * 10u
                result = beforeAdding + digit.toUInt()
                // The addition can wrap even below the limit, so the sum is compared with the
                // product; a smaller sum means it passed UInt.MAX_VALUE. Trace for "4294967296":
                // after nine digits result is 429496729, equal to the raised limit and so allowed.
                // ×10 gives 4294967290, and adding 6 wraps to 0, below the product, so the result
                // is null. "4294967295" instead ends at UInt.MAX_VALUE.
                if (result < beforeAdding)
                    return null
                index++
            }

            return result
        }

        // Same parse as parseUnsignedInt but into a ULong, with its own first limit and
        // ULong.MAX_VALUE / 10 as the raised one. "18446744073709551615" gives ULong.MAX_VALUE,
        // and one more gives null.
        @JvmStatic
        fun parseUnsignedLong(
            text: String): ULong? {
            val length = text.length
            if (length == 0)
                return null

            val firstLimit = 512409557603043100uL
            var index = 0
            val first = text[0]
            if (first < '0') {
                if (length == 1 || first != '+')
                    return null

                index = 1
            }

            var limitBeforeMul = firstLimit
            var result = 0uL

            while (index < length) {
                val digit = Character.digit(text[index].code, 10)
                if (digit < 0)
                    return null
                if (result > limitBeforeMul) {
                    if (limitBeforeMul != firstLimit)
                        return null
                    limitBeforeMul = ULong.MAX_VALUE / 10u
                    if (result > limitBeforeMul)
                        return null
                }
                val beforeAdding = result * 10u
                // The digit is widened into the ULong sum, and a sum smaller than the product
                // again means the addition wrapped.
                result = beforeAdding + digit.toUInt()
                if (result < beforeAdding)
                    return null
                index++
            }

            return result
        }

        // Runs a reflection step and returns its Boolean. A false result is logged under the tag
        // alone. A missing class, method or field is caught, logged with its kind and reported as
        // false. Any other exception from block reaches the caller.
        @JvmStatic
        fun checkReflectionCall(
            tag: String,
            block: () -> Boolean
        ): Boolean =
            try {
                val result = block()
                if (!result) {
                    Log.e("ReflectionGuard", tag)
                }
                result
            } catch (e: ClassNotFoundException) {
                Log.e("ReflectionGuard", "ClassNotFound: $tag")
                false
            } catch (e: NoSuchMethodException) {
                Log.e("ReflectionGuard", "NoSuchMethod: $tag")
                false
            } catch (e: NoSuchFieldException) {
                Log.e("ReflectionGuard", "NoSuchField: $tag")
                false
            }

        // Returns kotlinx.serialization's renaming descriptor. It reports showName as the serial
        // name and takes everything else from the holder's own descriptor, so the same shape
        // appears under another name.
        @JvmStatic
        fun createStateHolder(
            holder: kotlinx.serialization.KSerializer<*>,
            showName: String
        ): kotlinx.serialization.descriptors.SerialDescriptor =
            kotlinx.serialization.descriptors.SerialDescriptor(showName, holder.descriptor)

        // Places value in the upper 32 bits of a Long with the lower 32 bits zero, so 1 becomes
        // 0x1_0000_0000. A negative Int keeps its bit pattern up there, because the sign-extended
        // bits shift out.
        @JvmStatic
        fun shiftIntToHighBits(
            value: Int
        ): Long =
            value.toLong() shl 32

        // Sends the PendingIntent and opts in to background activity starts where the platform
        // supports it. On API 34 and above it attaches an ActivityOptions bundle, and a
        // CanceledException is logged and swallowed. Below 34 it uses the plain send, where a
        // CanceledException reaches the caller.
        @JvmStatic
        fun sendPendingIntentSafely(
            intent: PendingIntent
        ) {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 34) {
                try {
                    val activityOptions: ActivityOptions = ActivityOptions.makeBasic()
                    if (sdkInt >= 36) {
                        // MODE_BACKGROUND_ACTIVITY_START_ALLOW_ALWAYS (API 36)
                        activityOptions.setPendingIntentBackgroundActivityStartMode(3)
                    } else {
                        // API 34 and 35 use the public allow mode; the newer mode value is set
                        // only from API 36.
                        activityOptions.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                    }
                    // The options take effect only through this bundle. Returning here keeps the
                    // plain send below from firing the intent a second time.
                    intent.send(activityOptions.toBundle())
                    return
                } catch (e: PendingIntent.CanceledException) {
                    Log.e(
                        "TextClassification",
                        "error sending pendingIntent: $intent error: $e"
                    )
                    return
                }
            }
            intent.send()
        }

        // Reads LocalResources straight from the composer instead of through a composable call, so
        // code that holds only a Composer can use it. getString throws for an unknown resId.
        @JvmStatic
        fun stringResource(
            resId: Int,
            composer: Composer
        ): String =
            (composer.consume(androidx.compose.ui.platform.LocalResources) as Resources).getString(resId)

        // The swipe rows' colours (ComposeUiUtils.SwipeDismissItem) from the theme's color scheme.
        @JvmStatic
        fun colorScheme(composer: Composer): SwipeColors =
            SwipeColors((themeScheme as (Composer, Int) -> androidx.compose.material3.ColorScheme)(composer, 0))

        // MaterialTheme.colorScheme wrapped as a composable lambda. Callers cast it to (Composer,
        // Int) -> ColorScheme and invoke it with the current composer and 0 as its changed flags.
        private val themeScheme: @androidx.compose.runtime.Composable () -> androidx.compose.material3.ColorScheme =
            { androidx.compose.material3.MaterialTheme.colorScheme }

        // Same lookup as stringResource, but the string is formatted with formatArgs spread into
        // getString's varargs.
        @JvmStatic
        fun stringResourceWithArgs(
            resId: Int,
            formatArgs: Array<Any?>,
            composer: Composer
        ): String =
            (composer.consume(androidx.compose.ui.platform.LocalResources) as Resources).getString(resId, *formatArgs)

        // Renders one markdown syntax node and, for types with no renderer, its subtree. The node
        // type selects one renderer from renderers. Every renderer receives a NodeRenderState
        // remembered in this group and rebuilt only when node, content or the RendererSettings
        // local changes. When addSpacing is true, a block-height Spacer from LocalMarkdownPadding
        // comes first. A defaultFlags value with 8 set means addSpacing was omitted, and it then
        // resolves to true.
        @JvmStatic
        fun renderNodeTree(
            node: TreeNode,
            renderers: NodeRenderers,
            content: String,
            addSpacing: Boolean,
            composer: Composer,
            changedFlags: Int,
            defaultFlags: Int
        ) {
            var spacing = addSpacing
            val type = node.type

            composer.startRestartGroup(1830284224)
            var dirty: Int
            // Each parameter has two bits: node uses 6, renderers 48, content 384 and addSpacing
            // 3072. A caller that already knows a parameter's state passes those bits in.
            // Otherwise the composer compares the argument with the last call and writes the
            // higher bit (4, 32, 256 or 2048) for changed or the lower one for unchanged.
            if ((changedFlags and 6) == 0) {
                dirty = changedFlags or if (composer.changed(node)) 4 else 2
            } else {
                dirty = changedFlags
            }
            if ((changedFlags and 48) == 0) {
                dirty = dirty or if (composer.changed(renderers)) 32 else 16
            }
            if ((changedFlags and 384) == 0) {
                dirty = dirty or if (composer.changed(content)) 256 else 128
            }
            // An omitted addSpacing fills both of its bits. The 1171 mask reads that as unchanged,
            // so an omitted addSpacing never triggers a rerun on its own.
            val spacingDefault = defaultFlags and 8
            if (spacingDefault != 0) {
                dirty = dirty or 3072
            } else if ((changedFlags and 3072) == 0) {
                dirty = dirty or if (composer.changed(spacing)) 2048 else 1024
            }
            // The mask keeps bit 0 and the low bit of each slot, and it equals 1170 only when
            // every parameter reads unchanged and bit 0 is clear. Example: node reported changed
            // puts 4 in its slot, the masked value loses the 2, and the body runs. Otherwise
            // skipToGroupEnd reuses the previous output.
            if (composer.shouldExecute((dirty and 1171) != 1170, dirty and 1)) {
                if (spacingDefault != 0) {
                    spacing = true
                }

                val settings = composer.consume(RendererLocals.SETTINGS) as RendererSettings
                // (dirty and 14) == 4 means node was reported changed, and (dirty and 896) == 256
                // means content was. Either of these, or a different settings instance, builds a
                // fresh NodeRenderState instead of reusing the remembered one.
                val invalid = ((dirty and 14) == 4) or ((dirty and 896) == 256) or composer.changed(settings)
                var cachedState = composer.rememberedValue()
                if (invalid || cachedState === Composer.Empty) {
                    cachedState = NodeRenderState(
                        content, node, settings
                    )
                    composer.updateRememberedValue(cachedState)
                }
                val nodeRendererState = cachedState as NodeRenderState

                // Each branch opens its own keyed replace group and closes it right after, so
                // toggling addSpacing swaps only that group.
                if (spacing) {
                    composer.startReplaceGroup(-2033438277)
                    val padding = composer.consume(com.mikepenz.markdown.compose.LocalMarkdownPadding) as com.mikepenz.markdown.model.MarkdownPadding
                    (@Composable { androidx.compose.foundation.layout.Spacer(Modifier.height(padding.block)) } as (Composer, Int) -> Unit)(composer, 0)
                } else {
                    composer.startReplaceGroup(1385389442)
                }
                composer.endReplaceGroup()

                // Stays true for every listed type, and the else branch clears it. A true value
                // adds one more empty keyed group after the renderer's group.
                var matched = true
                when (type) {
                    TokenTypeHolder.TEXT -> {
                        composer.startReplaceGroup(-2033434805)
                        renderers.text.render(nodeRendererState, composer, 0)
                        composer.endReplaceGroup()
                    }

                    TokenTypeHolder.EOL -> {
                        composer.startReplaceGroup(-2033433590)
                        renderers.eol.render(nodeRendererState, composer, 0)
                        composer.endReplaceGroup()
                    }

                    ElementTypeHolder.CODE_FENCE -> {
                        composer.startReplaceGroup(-2033432176)
                        renderers.codeFence.render(nodeRendererState, composer, 0)
                        composer.endReplaceGroup()
                    }

                    ElementTypeHolder.CODE_BLOCK -> {
                        composer.startReplaceGroup(-2033430576)
                        renderers.codeBlock.render(nodeRendererState, composer, 0)
                        composer.endReplaceGroup()
                    }

                    ElementTypeHolder.ATX_1 -> {
                        composer.startReplaceGroup(-2033429137)
                        renderers.heading1.render(nodeRendererState, composer, 0)
                        composer.endReplaceGroup()
                    }

                    ElementTypeHolder.ATX_2 -> {
                        composer.startReplaceGroup(-2033427729)
                        renderers.heading2.render(nodeRendererState, composer, 0)
                        composer.endReplaceGroup()
                    }

                    ElementTypeHolder.ATX_3 -> {
                        composer.startReplaceGroup(-2033426321)
                        renderers.heading3.render(nodeRendererState, composer, 0)
                        composer.endReplaceGroup()
                    }

                    ElementTypeHolder.ATX_4 -> {
                        composer.startReplaceGroup(-2033424913)
                        renderers.heading4.render(nodeRendererState, composer, 0)
                        composer.endReplaceGroup()
                    }

                    ElementTypeHolder.ATX_5 -> {
                        composer.startReplaceGroup(-2033423505)
                        renderers.heading5.render(nodeRendererState, composer, 0)
                        composer.endReplaceGroup()
                    }

                    ElementTypeHolder.ATX_6 -> {
                        composer.startReplaceGroup(-2033422097)
                        renderers.heading6.render(nodeRendererState, composer, 0)
                        composer.endReplaceGroup()
                    }

                    ElementTypeHolder.SETEXT_1 -> {
                        composer.startReplaceGroup(-2033420587)
                        renderers.setextHeading1.render(nodeRendererState, composer, 0)
                        composer.endReplaceGroup()
                    }

                    ElementTypeHolder.SETEXT_2 -> {
                        composer.startReplaceGroup(-2033418891)
                        renderers.setextHeading2.render(nodeRendererState, composer, 0)
                        composer.endReplaceGroup()
                    }

                    ElementTypeHolder.BLOCK_QUOTE -> {
                        composer.startReplaceGroup(-2033417103)
                        renderers.blockQuote.render(nodeRendererState, composer, 0)
                        composer.endReplaceGroup()
                    }

                    ElementTypeHolder.PARAGRAPH -> {
                        composer.startReplaceGroup(-2033415504)
                        renderers.paragraph.render(nodeRendererState, composer, 0)
                        composer.endReplaceGroup()
                    }

                    ElementTypeHolder.ORDERED_LIST -> {
                        composer.startReplaceGroup(-2033413838)
                        renderers.orderedList.render(nodeRendererState, composer, 0)
                        composer.endReplaceGroup()
                    }

                    ElementTypeHolder.UNORDERED_LIST -> {
                        composer.startReplaceGroup(-2033412044)
                        renderers.unorderedList.render(nodeRendererState, composer, 0)
                        composer.endReplaceGroup()
                    }

                    ElementTypeHolder.IMAGE -> {
                        composer.startReplaceGroup(-2033410484)
                        renderers.image.render(nodeRendererState, composer, 0)
                        composer.endReplaceGroup()
                    }

                    TokenTypeHolder.HORIZONTAL_RULE -> {
                        composer.startReplaceGroup(-2033408843)
                        renderers.horizontalRule.render(nodeRendererState, composer, 0)
                        composer.endReplaceGroup()
                    }

                    org.intellij.markdown.flavours.gfm.GFMElementTypes.TABLE -> {
                        composer.startReplaceGroup(-2033407252)
                        renderers.table.render(nodeRendererState, composer, 0)
                        composer.endReplaceGroup()
                    }

                    else -> {
                        // Two empty nested groups come first, followed by a group that holds one
                        // recursive call per child. Children receive the resolved spacing
                        // explicitly, with defaultFlags 0.
                        matched = false
                        composer.startReplaceGroup(1388915661)

                        composer.startReplaceGroup(1388956425)
                        composer.endReplaceGroup()
                        composer.endReplaceGroup()

                        // Unknown node types render their children recursively
                        composer.startReplaceGroup(1389027137)
                        // dirty and 8176 keeps the renderers, content and spacing bits and clears
                        // bits 0 to 3. Each child's node is therefore compared on its own, while
                        // the known state of the shared arguments carries over. A node with no
                        // children emits an empty group.
                        for (child in node.children()) {
                            renderNodeTree(
                                child, renderers, content, spacing, composer,
                                dirty and 8176, 0
                            )
                        }
                        composer.endReplaceGroup()
                    }
                }

                if (matched) {
                    composer.startReplaceGroup(1385389442)
                    composer.endReplaceGroup()
                }
            } else {
                composer.skipToGroupEnd()
            }
            // When the group keeps a recompose scope, the lambda reruns this function alone with
            // changedFlags or 1, so bit 0 forces the body even when the parameters look unchanged.
            // The captured spacing is the resolved value.
            composer.endRestartGroup()
                ?.updateScope { scopeComposer, _ ->
                    renderNodeTree(node, renderers, content, spacing, scopeComposer, changedFlags or 1, defaultFlags)
                }
        }

        // Recomposable wrapper that shows the editable-field content for uiState and field inside
        // NexusContentScreens.container. A null field is compared as −1 in place of an ordinal, so
        // a switch between null and a field, or between two fields, counts as a change. The three
        // callbacks are compared by instance.
        @JvmStatic
        fun renderEditableField(
            uiState: ConfigureUiState,
            field: ConfigureEditableField?,
            he: (ConfigureEditableField) -> Unit,
            he2: (String) -> Unit,
            he3: (String) -> Unit,
            composer: Composer,
            changedFlags: Int
        ) {
            composer.startRestartGroup(1380427301)
            // The composer's own comparison result for every parameter is OR-ed in on each call,
            // on top of whatever changedFlags already holds.
            val dirty = changedFlags or
                (if (composer.changed(uiState)) 4 else 2) or
                (if (composer.changed(if (field == null) -1 else field.ordinal)) 32 else 16) or
                (if (composer.changedInstance(he)) 256 else 128) or
                (if (composer.changedInstance(he2)) 2048 else 1024) or
                (if (composer.changedInstance(he3)) 16384 else 8192)

            // 9363 keeps bit 0 and the low bit of the five parameter slots. The result equals 9362
            // only when all five read unchanged and nothing forces a rerun.
            if (composer.shouldExecute((dirty and 9363) != 9362, dirty and 1)) {
                // The container's body, EditableFieldContent(uiState, field, he2, he, he3), is
                // SettingsSectionContent's kind 2: the prompt, then the proxy.
                (@Composable {
                    NexusContentScreens.container(null, null) {
                        SettingsSectionContent(uiState, field, he2, he, he3).invoke(this, currentComposer, 0)
                    }
                } as (Composer, Int) -> Unit)(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            // When the scope is invalidated, the function reruns with its original arguments and
            // bit 0 set.
            composer.endRestartGroup()
                ?.updateScope { scopeComposer, _ ->
                    renderEditableField(uiState, field, he, he2, he3, scopeComposer, changedFlags or 1)
                }
        }

        // Hosts selectable text for content. The library's SelectionContainer remembers the
        // selection manager and its selection.
        @JvmStatic
        fun selectionContainer(
            modifier: Modifier,
            selectableState: androidx.compose.runtime.MutableState<*>,
            content: @Composable () -> Unit,
            composer: Composer,
            changedFlags: Int
        ) {
            // Dirty slots: modifier uses 6, selectableState 48, a filled slot 384, and content
            // 3072. modifier is compared by equality, while selectableState and content are
            // compared by instance.
            composer.startRestartGroup(-1922770793)
            val modifierDirty: Int
            if ((changedFlags and 6) == 0) {
                modifierDirty = changedFlags or if (composer.changed(modifier)) 4 else 2
            } else {
                modifierDirty = changedFlags
            }
            // The 384 slot always gets both bits, which the 1171 mask reads as unchanged. Only
            // modifier, selectableState, content and bit 0 decide whether the body runs.
            var dirty = (if ((changedFlags and 48) == 0) {
                modifierDirty or if (composer.changedInstance(selectableState)) 32 else 16
            } else {
                modifierDirty
            }) or 384
            if ((changedFlags and 3072) == 0) {
                dirty = dirty or if (composer.changedInstance(content)) 2048 else 1024
            }
            if (composer.shouldExecute((dirty and 1171) != 1170, dirty and 1)) {
                // The selection manager, its clipboard, haptics, toolbar, gestures and magnifier
                // are the library's own: the public SelectionContainer sets them up for content.
                (@Composable { androidx.compose.foundation.text.selection.SelectionContainer(modifier, content) } as (Composer, Int) -> Unit)(composer, 0)
            } else {
                composer.skipToGroupEnd()
            }
            composer.endRestartGroup()
                ?.updateScope { scopeComposer, _ ->
                    selectionContainer(modifier, selectableState, content, scopeComposer, changedFlags or 1)
                }
        }

        // Variant that owns its selection state.
        @JvmStatic
        fun selectionContainerWithState(
            modifier: Modifier,
            content: @Composable () -> Unit,
            composer: Composer,
            changedFlags: Int,
            defaultFlags: Int
        ) {
            var resolvedModifier = modifier
            // A defaultFlags value with 1 set marks an omitted modifier. The modifier slot is then
            // filled with 6 and the argument becomes Modifier; a given modifier is compared by
            // equality.
            composer.startRestartGroup(1949207773)
            val modifierDefault = defaultFlags and 1
            val dirty: Int
            if (modifierDefault != 0) {
                dirty = changedFlags or 6
            } else {
                dirty = changedFlags or if (composer.changed(resolvedModifier)) 4 else 2
            }
            // Mask 19 covers bit 0, the modifier's low bit and the low bit of the next slot, which
            // only the caller's changedFlags can set. The body is skipped only when the masked
            // value reads 18.
            if (composer.shouldExecute((dirty and 19) != 18, dirty and 1)) {
                if (modifierDefault != 0) {
                    resolvedModifier = Modifier
                }
                // A MutableState holding null is created on first composition and remembered in
                // this slot, so the same state object reaches selectionContainer on every later
                // pass.
                var cachedInit = composer.rememberedValue()
                if (cachedInit === Composer.Empty) {
                    cachedInit = androidx.compose.runtime.mutableStateOf<Any?>(null)
                    composer.updateRememberedValue(cachedInit)
                }
                // The modifier's bits are forwarded as they stand, and content's slot is filled
                // with 3072. selectionContainer then neither compares content again nor counts it
                // as changed. selectableState's slot is left empty, so selectionContainer compares
                // it by instance.
                selectionContainer(
                    resolvedModifier,
                    cachedInit as androidx.compose.runtime.MutableState<*>,
                    content,
                    composer,
                    (dirty and 14) or 3072
                )
            } else {
                composer.skipToGroupEnd()
            }
            composer.endRestartGroup()
                ?.updateScope { scopeComposer, _ ->
                    selectionContainerWithState(resolvedModifier, content, scopeComposer, changedFlags or 1, defaultFlags)
                }
        }

        // Shows one settings group's screen. It fetches the SettingsViewModel for the nearest
        // ViewModelStoreOwner and reads its UI state. If group is not among any current section's
        // groups, it returns without drawing anything. Otherwise group picks one content
        // composable, and groups with no branch get ComposeHelpers.FallbackContent. Branches that
        // take onNavigate wrap it in a callback object, remembered until onNavigate's bits report
        // a change.
        @JvmStatic
        fun settingsGroupContent(
            group: NexusSettingsGroup,
            onNavigate: (QueueSource) -> Unit,
            onDismiss: () -> Unit,
            composer: Composer,
            changedFlags: Int
        ) {
            composer.startRestartGroup(-1229984433)
            var dirty: Int
            if ((changedFlags and 6) == 0) {
                dirty = changedFlags or if (composer.changed(group.ordinal)) 4 else 2
            } else {
                dirty = changedFlags
            }
            if ((changedFlags and 48) == 0) {
                dirty = dirty or if (composer.changedInstance(onNavigate)) 32 else 16
            }
            if ((changedFlags and 384) == 0) {
                dirty = dirty or if (composer.changedInstance(onDismiss)) 256 else 128
            }
            // 147 keeps bit 0 and the low bits of group, onNavigate and onDismiss, and 146 means
            // all three read unchanged. group is compared by ordinal, the callbacks by instance.
            if (composer.shouldExecute((dirty and 147) != 146, dirty and 1)) {
                // The key, the factory and the ViewModel are each remembered in their own slot, in
                // this order. The ViewModel is looked up again whenever the owner, key or factory
                // differs from the last pass.
                val owner = composer.consume(LocalViewModelHost) as androidx.lifecycle.ViewModelStoreOwner
                var name: Any? = SettingsViewModel::class.java.name
                val nameChanged = composer.changed(name) or composer.changed(null)
                val cachedName = composer.rememberedValue()
                if (!nameChanged && cachedName !== Composer.Empty) {
                    name = cachedName
                } else {
                    composer.updateRememberedValue(name)
                }
                val key = name as String

                val factoryChanged = composer.changed(null)
                var cachedFactory = composer.rememberedValue()
                if (factoryChanged || cachedFactory === Composer.Empty) {
                    cachedFactory = NexusViewModelFactory
                    composer.updateRememberedValue(cachedFactory)
                }
                val factory = cachedFactory as androidx.lifecycle.ViewModelProvider.Factory

                val viewModelChanged = composer.changed(owner) or composer.changed(key) or composer.changed(factory)
                var cachedViewModel = composer.rememberedValue()
                // ViewModelProvider.create(...).get returns the instance already stored under key
                // in the owner's store, or creates one through the factory. Screens under the same
                // owner therefore share one SettingsViewModel.
                if (viewModelChanged || cachedViewModel === Composer.Empty) {
                    val store = owner.viewModelStore
                    val resolver = androidx.lifecycle.ViewModelProvider.create(store, factory, androidx.lifecycle.viewmodel.CreationExtras.Empty)
                    cachedViewModel = resolver.get(key, SettingsViewModel::class)
                    composer.updateRememberedValue(cachedViewModel)
                }

                val uiState = androidx.compose.runtime.f.a((cachedViewModel as SettingsViewModel).uiState(), composer).value as SettingsUiState
                // Flattens every section's groups into one list; the set built from it serves only
                // the membership test.
                val availableGroups = ArrayList<Any?>()
                for (section in uiState.sections) {
                    availableGroups.addAll((section as SettingsSection).groups)
                }
                // A group that is absent from every section still ends the restart group and
                // registers the restart lambda before returning, since each exit must close the
                // group it opened.
                if (!availableGroups.toSet().contains(group)) {
                    composer.endRestartGroup()
                        ?.updateScope { scopeComposer, _ ->
                            settingsGroupContent(group, onNavigate, onDismiss, scopeComposer, changedFlags or 1)
                        }
                    return
                }

                // Each branch opens its own keyed replace group, closes it, ends the restart group
                // and returns. Between branches, an empty group with one shared key is opened and
                // closed, so the group sequence stays the same whichever branch is taken.
                if (group == NexusSettingsGroup.ModelConfig) {
                    composer.startReplaceGroup(-2099813649)
                    // (dirty and 112) == 32 means onNavigate was reported changed. Only then, or
                    // on first composition, is a new callback built; otherwise the content
                    // receives the same object.
                    val navigateChanged = (dirty and 112) == 32
                    var cachedCallback = composer.rememberedValue()
                    if (navigateChanged || cachedCallback === Composer.Empty) {
                        cachedCallback = NavigationCallback(onNavigate, 3)
                        composer.updateRememberedValue(cachedCallback)
                    }
                    // (dirty shr 6) and 14 moves onDismiss's bits from its 384 slot down to
                    // ModelConfigContent's first slot. For example, a changed 256 becomes 4.
                    SettingsContents.ModelConfigContent(onDismiss, cachedCallback as () -> Any?, composer, (dirty shr 6) and 14)
                    composer.endReplaceGroup()
                    composer.endRestartGroup()
                        ?.updateScope { scopeComposer, _ ->
                            settingsGroupContent(group, onNavigate, onDismiss, scopeComposer, changedFlags or 1)
                        }
                    return
                }
                composer.startReplaceGroup(-2101191661)
                composer.endReplaceGroup()

                if (group == NexusSettingsGroup.BuiltinTools) {
                    composer.startReplaceGroup(-2099571849)
                    SettingsContents.BuiltinToolsContent(0, composer)
                    composer.endReplaceGroup()
                    composer.endRestartGroup()
                        ?.updateScope { scopeComposer, _ ->
                            settingsGroupContent(group, onNavigate, onDismiss, scopeComposer, changedFlags or 1)
                        }
                    return
                }
                composer.startReplaceGroup(-2101191661)
                composer.endReplaceGroup()

                if (group == NexusSettingsGroup.Skills) {
                    composer.startReplaceGroup(-2099463101)
                    val navigateChanged = (dirty and 112) == 32
                    var cachedCallback = composer.rememberedValue()
                    if (navigateChanged || cachedCallback === Composer.Empty) {
                        cachedCallback = SkillsNavigationCallback(onNavigate, 0, 0.toByte())
                        composer.updateRememberedValue(cachedCallback)
                    }
                    SettingsContents.SkillsContent(cachedCallback as SkillsListener, composer, 0)
                    composer.endReplaceGroup()
                    composer.endRestartGroup()
                        ?.updateScope { scopeComposer, _ ->
                            settingsGroupContent(group, onNavigate, onDismiss, scopeComposer, changedFlags or 1)
                        }
                    return
                }
                composer.startReplaceGroup(-2101191661)
                composer.endReplaceGroup()

                if (group == NexusSettingsGroup.CustomShellTools) {
                    composer.startReplaceGroup(-2099231655)
                    val navigateChanged = (dirty and 112) == 32
                    var cachedCallback = composer.rememberedValue()
                    if (navigateChanged || cachedCallback === Composer.Empty) {
                        cachedCallback = EditorNavigationCallback(onNavigate, 1)
                        composer.updateRememberedValue(cachedCallback)
                    }
                    SettingsContents.CustomShellToolsContent(cachedCallback as EditorListener, composer, 0)
                    composer.endReplaceGroup()
                    composer.endRestartGroup()
                        ?.updateScope { scopeComposer, _ ->
                            settingsGroupContent(group, onNavigate, onDismiss, scopeComposer, changedFlags or 1)
                        }
                    return
                }
                composer.startReplaceGroup(-2101191661)
                composer.endReplaceGroup()

                if (group == NexusSettingsGroup.Mcp) {
                    composer.startReplaceGroup(-2098973115)
                    val navigateChanged = (dirty and 112) == 32
                    var cachedCallback = composer.rememberedValue()
                    if (navigateChanged || cachedCallback === Composer.Empty) {
                        cachedCallback = EditorNavigationCallback(onNavigate, 2)
                        composer.updateRememberedValue(cachedCallback)
                    }
                    McpContents.McpContent(cachedCallback as EditorListener, composer, 0)
                    composer.endReplaceGroup()
                    composer.endRestartGroup()
                        ?.updateScope { scopeComposer, _ ->
                            settingsGroupContent(group, onNavigate, onDismiss, scopeComposer, changedFlags or 1)
                        }
                    return
                }
                composer.startReplaceGroup(-2101191661)
                composer.endReplaceGroup()

                if (group == NexusSettingsGroup.About) {
                    composer.startReplaceGroup(-2098728866)
                    SettingsContents.AboutContent(0, composer)
                    composer.endReplaceGroup()
                    composer.endRestartGroup()
                        ?.updateScope { scopeComposer, _ ->
                            settingsGroupContent(group, onNavigate, onDismiss, scopeComposer, changedFlags or 1)
                        }
                    return
                }
                composer.startReplaceGroup(-2101191661)
                composer.endReplaceGroup()

                if (group == NexusSettingsGroup.Memory) {
                    composer.startReplaceGroup(-2098630627)
                    SettingsContents.MemoryContent(0, composer)
                    composer.endReplaceGroup()
                    composer.endRestartGroup()
                        ?.updateScope { scopeComposer, _ ->
                            settingsGroupContent(group, onNavigate, onDismiss, scopeComposer, changedFlags or 1)
                        }
                    return
                }
                composer.startReplaceGroup(-2101191661)
                composer.endReplaceGroup()

                if (group == NexusSettingsGroup.Takeover) {
                    composer.startReplaceGroup(-2098518035)
                    val navigateChanged = (dirty and 112) == 32
                    var cachedCallback = composer.rememberedValue()
                    if (navigateChanged || cachedCallback === Composer.Empty) {
                        cachedCallback = TakeoverNavigationCallback(5, onNavigate)
                        composer.updateRememberedValue(cachedCallback)
                    }
                    SettingsContents.TakeoverContent(cachedCallback as TakeoverListener, composer, 0)
                    composer.endReplaceGroup()
                    composer.endRestartGroup()
                        ?.updateScope { scopeComposer, _ ->
                            settingsGroupContent(group, onNavigate, onDismiss, scopeComposer, changedFlags or 1)
                        }
                    return
                }
                composer.startReplaceGroup(-2101191661)
                composer.endReplaceGroup()

                if (group == NexusSettingsGroup.ExecutionRules) {
                    composer.startReplaceGroup(-2098052136)
                    val navigateChanged = (dirty and 112) == 32
                    var cachedCallback = composer.rememberedValue()
                    if (navigateChanged || cachedCallback === Composer.Empty) {
                        cachedCallback = EditorNavigationCallback(onNavigate, 3)
                        composer.updateRememberedValue(cachedCallback)
                    }
                    SettingsContents.ExecutionRulesContent(cachedCallback as EditorListener, composer, 0)
                    composer.endReplaceGroup()
                    composer.endRestartGroup()
                        ?.updateScope { scopeComposer, _ ->
                            settingsGroupContent(group, onNavigate, onDismiss, scopeComposer, changedFlags or 1)
                        }
                    return
                }
                composer.startReplaceGroup(-2101191661)
                composer.endReplaceGroup()
                // Reached for any group that has no branch of its own above.
                ComposeHelpers.FallbackContent(0, composer)
            } else {
                composer.skipToGroupEnd()
            }
            // Normal exit for both the fallback path and the skipped path.
            composer.endRestartGroup()
                ?.updateScope { scopeComposer, _ ->
                    settingsGroupContent(group, onNavigate, onDismiss, scopeComposer, changedFlags or 1)
                }
        }

        // Searches the modifier-node chain below holder for the first node whose kind set shares a
        // bit with kind. It returns null early when no descendant has that kind. It also stops
        // with null at a node whose kind set includes 2, even when that node also matches, because
        // the 2 test comes first. Example: kind 4 with chain A (kinds 1) → B (kinds 4) returns B.
        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
        fun findNodeOfKind(
            holder: androidx.compose.ui.node.DelegatableNode,
            kind: Int
        ): Modifier.Node? {
            var node = holder.node.child
            if (node != null && (node.aggregateChildKindSet and kind) != 0) {
                while (node != null) {
                    val kinds = node.kindSet
                    if ((kinds and 2) != 0)
                        return null
                    if ((kinds and kind) != 0)
                        return node
                    node = node.child
                }
                return null
            } else {
                return null
            }
        }

        // Returns the text after the last '.', or "X" when that text is blank. "a.b.Foo" gives
        // "Foo" and "Foo" gives "Foo", while "a.b." or "  " gives "X".
        @JvmStatic
        fun simpleNameOrPlaceholder(
            className: String
        ): String =
            className.substringAfterLast('.').takeIf { !it.isBlank() } ?: "X"

        // Accepts 1 and above. Zero or a negative level throws IllegalArgumentException with the
        // value in its message.
        @JvmStatic
        fun checkParallelism(
            parallelism: Int
        ) {
            val requireCallback = parallelism >= 1
            if (!requireCallback) {
                val message = "Expected positive parallelism level, but got $parallelism"
                throw IllegalArgumentException(message)
            }
        }

        // Appends shape's outline to drawer. Rectangles and generic paths are added directly. A
        // rounded outline is first built in path, which is rewound so that earlier contents do not
        // carry over, so path must be non-null whenever shape is Outline.Rounded.
        @JvmStatic
        fun drawShape(
            drawer: androidx.compose.ui.graphics.Path,
            shape: androidx.compose.ui.graphics.Outline,
            path: androidx.compose.ui.graphics.Path?
        ) {
            when (shape) {
                is androidx.compose.ui.graphics.Outline.Rectangle -> {
                    drawer.addRect(shape.rect)
                }

                is androidx.compose.ui.graphics.Outline.Rounded -> {
                    path!!.rewind()
                    path.addRoundRect(shape.roundRect)
                    drawer.addPath(path)
                }

                is androidx.compose.ui.graphics.Outline.Generic -> {
                    drawer.addPath(shape.path)
                }

                else -> throw NoWhenBranchMatchedException()
            }
        }

        // Prepares key as a statement on the pooled connection and steps it once. The Boolean
        // returned by step is discarded, so only the statement's effect matters.
        suspend fun invokeSuspendCall(
            caller: androidx.room.PooledConnection,
            key: String
        ) {
            caller.usePrepared(key) { it.step() }
        }

        // Builds text layout constraints: width from 0 up to a derived maximum, and height from 0
        // up to the given maximum height. The width maximum is unbounded when soft wrap is off and
        // overflow is anything other than 2, 4 or 5, or when the given width is unbounded.
        // Otherwise it is the given maxWidth.
        @JvmStatic
        fun adjustConstraints(
            constraints: Long,
            softWrap: Boolean,
            overflow: Int,
            maxIntrinsicWidth: Float
        ): androidx.compose.ui.unit.Constraints {
            val maxWidth: Int
            val given = androidx.compose.ui.unit.Constraints(constraints)
            if (!softWrap && overflow != 2 && overflow != 4 && overflow != 5 || !given.hasBoundedWidth) {
                maxWidth = Int.MAX_VALUE
            } else {
                maxWidth = given.maxWidth
            }
            return androidx.compose.ui.unit.Constraints.fitPrioritizingWidth(
                0,
                if (given.minWidth != maxWidth) {
                    // When minWidth differs from the maximum, the width becomes the intrinsic
                    // width rounded up and clamped. Example: min 0, max 300, intrinsic 120.4 gives
                    // 121, and intrinsic 500 gives 300. Equal bounds keep that width, and
                    // fitPrioritizingWidth favours the width over the height.
                    kotlin.math.ceil(maxIntrinsicWidth).toInt().coerceIn(given.minWidth, maxWidth)
                } else {
                    maxWidth
                },
                0,
                given.maxHeight
            )
        }

        // Reuses previous when its layout direction, resolved style, density scale and font-family
        // resolver all match. The resolver must be the same instance, and only density.density is
        // compared, not the font scale. A null previous or any mismatch builds a new
        // MinLinesConstrainer from the inputs.
        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")
        fun resolveLayoutSpec(
            previous: androidx.compose.foundation.text.modifiers.MinLinesConstrainer?,
            direction: LayoutDirection,
            style: androidx.compose.ui.text.TextStyle,
            density: androidx.compose.ui.unit.Density,
            fontResolver: androidx.compose.ui.text.font.FontFamily.Resolver
        ): androidx.compose.foundation.text.modifiers.MinLinesConstrainer {
            if (previous != null && direction == previous.layoutDirection &&
                androidx.compose.ui.text.resolveDefaults(style, direction).equals(previous.inputTextStyle) &&
                density.density == previous.density.density && fontResolver === previous.fontFamilyResolver
            ) {
                return previous
            }
            // The shared static entry and the new spec on a miss are the library's own.
            return androidx.compose.foundation.text.modifiers.MinLinesConstrainer.from(null, direction, style, density, fontResolver)
        }

        // Reads the theme colours by calling ThemeLocals.colors through a (Composer, Int)
        // function, with the current composer and changed flags 0.
        @JvmStatic
        fun currentPalette(
            composer: Composer
        ): ThemeColors =
            (@Composable { ThemeLocals.colors() } as (Composer, Int) -> ThemeColors)(composer, 0)

        @JvmStatic
        fun lineBaselineAt(
            layout: androidx.compose.ui.text.TextLayoutResult,
            offset: Int
        ): Float {
            if (offset >= 0) {
                val input = layout.layoutInput
                val paragraphs = layout.multiParagraph
                if (input.text.length != 0) {
                    // The clamp takes the smallest of the offset's line, the last line and
                    // maxLines − 1. An offset in text cut off by maxLines therefore maps to the
                    // last visible line.
                    val line = Math.min(
                        paragraphs.lineForOffset(offset),
                        Math.min(paragraphs.lineCount - 1, paragraphs.maxLines - 1)
                    )
                    // With false, getLineEnd counts trailing whitespace as part of the line, so an
                    // offset on a line's trailing spaces still passes.
                    if (offset <= paragraphs.getLineEnd(line, false)) {
                        // The paragraph holding the line counts lines from its own start.
                        return paragraphs.getLineBaseline(line)
                    }
                }
            }
            return 0.0f
        }

        // Returns the view's real parent. When the view has none, it returns a ViewParent stored
        // in its view_tree_disjoint_parent tag. A missing tag, or a tag of another type, gives
        // null.
        @JvmStatic
        fun getDisjointParent(
            view: View
        ): ViewParent? {
            val parent: ViewParent? = view.parent
            if (parent != null) {
                return parent
            }
            val diffParent = view.getTag(R.id.view_tree_disjoint_parent) as? ViewParent
            if (diffParent != null) {
                return diffParent
            } else {
                return null
            }
        }

        // Runs block and returns its value, or null if it threw, so a block that returns null
        // looks the same. Any Throwable is caught. On failure it emits a HOOK_ATTACH_FAILED event
        // with the target, error type and message, and logs the target with the stack trace. It
        // then loads the owner class through the package's class loader and reports its declared
        // methods, logging instead if that lookup fails.
        @JvmStatic
        fun runHookSafely(
            param: XC_LoadPackage.LoadPackageParam,
            target: String,
            block: () -> Any?
        ): Any? {
            val result = runCatching { block() }
            val error = result.exceptionOrNull()
            if (error != null) {
                // error.message may be null, and toString turns it into the text "null", so the
                // map holds only strings.
                XEventHub.emitter.get().emit(mapOf("target" to target, "errorType" to error.javaClass.simpleName, "message" to error.message.toString()), XEventType.HOOK_ATTACH_FAILED)
                val writer = StringWriter()
                val printWriter = PrintWriter(writer)
                error.printStackTrace(printWriter)
                printWriter.flush()
                val stackTrace = writer.toString()
                RuntimeHelpers.log(target + "\n" + stackTrace)
                // Target is "owner#member" optionally prefixed by "tag:"; inspect the owner class
                var className = target.substringBeforeLast('#')
                // Example: "ui:com.app.Foo#bar" becomes "ui:com.app.Foo" and then "com.app.Foo". A
                // target without '#' is used whole.
                var colon = className.indexOf(':')
                if (colon != -1) {
                    colon++
                    className = className.substring(colon, className.length)
                }
                // A blank name, such as one from a target like "#bar", skips the inspection.
                if (!className.isBlank()) {
                    val inspection = runCatching {
                        // The inspection runs in its own runCatching. A missing class is logged
                        // and never replaces the original failure or escapes the method.
                        val foundClass = XposedHelpers.findClass(className, param.classLoader)
                        AppLogger.report(foundClass.declaredMethods.joinToString("\n", foundClass.name + "\n"))
                    }
                    val inspectError = inspection.exceptionOrNull()
                    if (inspectError != null) {
                        RuntimeHelpers.log("Inspect failed for " + className + ": " + inspectError.message)
                    }
                }
            }
            return result.getOrNull()
        }

        // Hooks className#methodName on this package's class loader with the given parameter
        // types. before and after receive the MethodHookParam and do nothing by default. A failure
        // to find the class or method is not thrown. It goes to runHookSafely's reporting, keyed
        // by the same "class#method" string that function parses.
        @JvmStatic
        fun XC_LoadPackage.LoadPackageParam.hookMethod(
            className: String,
            methodName: String,
            parameterTypes: Array<Any?>,
            before: (Any?) -> Unit = {},
            after: (Any?) -> Unit = {}
        ) {
            val target = className + "#" + methodName
            runHookSafely(this, target) {
                XposedHelpers.findAndHookMethod(className, classLoader, methodName, *parameterTypes, object : de.robv.android.xposed.XC_MethodHook() {
                    override fun beforeHookedMethod(param: MethodHookParam) = before(param)
                    override fun afterHookedMethod(param: MethodHookParam) = after(param)
                })
            }
        }

        // Tests whether path covers the point (x, y) by intersecting path with a tiny square,
        // 0.005 on each side of the point, and checking that the intersection is not empty. A NaN
        // coordinate throws IllegalStateException before any path operation. Both temporary paths
        // are reset before returning.
        @JvmStatic
        fun isPointInPath(
            x: Float,
            y: Float,
            path: androidx.compose.ui.graphics.Path
        ): Boolean {
            val left = x - 0.005f
            val top = y - 0.005f
            val right = x + 0.005f
            val bottom = y + 0.005f
            val probe = androidx.compose.ui.graphics.Path()
            if (left.isNaN() || top.isNaN() || right.isNaN() || bottom.isNaN()) {
                throw IllegalStateException("Invalid rectangle, make sure no value is NaN")
            }
            val bounds = RectF()
            bounds.set(left, top, right, bottom)
            val androidPath = probe.asAndroidPath()
            val rect = bounds
            // The square is added through the Android path that backs probe, so probe holds the
            // square for the intersection below.
            androidPath.addRect(rect, Path.Direction.CCW)
            val intersection = androidx.compose.ui.graphics.Path()
            intersection.op(path, probe, androidx.compose.ui.graphics.PathOperation.Intersect)
            val empty = intersection.isEmpty
            intersection.reset()
            probe.reset()
            return !empty
        }

        // radii packs two Float bit patterns: the high 32 bits hold the x radius and the low 32
        // bits the y radius. Returns true when (x, y) lies on or inside the axis-aligned ellipse.
        // Example: centre (0,0), radii 2 and 1, point (1, 0.5) gives 0.25/1 + 1/4 = 0.5 ≤ 1, so
        // true. A zero radius makes its term infinite or NaN, and the test then fails.
        @JvmStatic
        fun isInsideEllipse(
            x: Float,
            y: Float,
            centerX: Float,
            centerY: Float,
            radii: Long
        ): Boolean {
            val dx = x - centerX
            val dy = y - centerY
            val radiusX = Float.fromBits((radii shr 32).toInt())
            val radiusY = Float.fromBits((radii and 0xffffffffL).toInt())
            return dy * dy / (radiusY * radiusY) + dx * dx / (radiusX * radiusX) <= 1.0f
        }

        // Measures a row's or column's children along the main axis in two passes, then places
        // them. Unweighted children are measured first, in order, against the space still left.
        // Weighted children then share what remains in proportion to their weights. Placeables
        // already present are reused, and every slot is filled on return. sizes collects each
        // child's main-axis size for positioning.
        @JvmStatic
        @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
        fun measureWeightedChildren(
            measurer: androidx.compose.foundation.layout.RowColumnMeasurePolicy,
            mainAxisMin: Int,
            crossAxisMin: Int,
            mainAxisMax: Int,
            crossAxisMax: Int,
            spacing: Int,
            arrangement: androidx.compose.ui.layout.MeasureScope,
            measurables: List<*>,
            placeables: Array<androidx.compose.ui.layout.Placeable?>,
            count: Int
        ): androidx.compose.ui.layout.MeasureResult {
            val spacingLong = spacing.toLong()
            val sizes = IntArray(count)
            var maxCrossSize = 0
            var weightedCount = 0
            var fixedSpace = 0
            var lastSpacing = 0
            var totalWeight = 0.0f
            for (index in 0 until count) {
                val measurable = measurables[index] as androidx.compose.ui.layout.Measurable
                val weight = ((measurable.parentData as? androidx.compose.foundation.layout.RowColumnParentData)?.weight ?: 0.0f)
                if (weight > 0.0f) {
                    totalWeight += weight
                    weightedCount++
                } else {
                    // remaining goes negative once earlier children overflow. The child then gets
                    // a maximum of 0, or no limit when mainAxisMax is unbounded.
                    val remaining = mainAxisMax - fixedSpace
                    var placeable = placeables[index]
                    if (placeable == null) {
                        val maxSize: Int
                        if (mainAxisMax == Int.MAX_VALUE) {
                            maxSize = Int.MAX_VALUE
                        } else {
                            maxSize = if (remaining < 0) 0 else remaining
                        }
                        placeable = measurable.measure(measurer.createConstraints(0, 0, maxSize, crossAxisMax, false))
                    }
                    val mainSize = with(measurer) { placeable.mainAxisSize() }
                    val crossSize = with(measurer) { placeable.crossAxisSize() }
                    sizes[index] = mainSize
                    var left = remaining - mainSize
                    if (left < 0) {
                        left = 0
                    }
                    // Each fixed child is followed by spacing, trimmed to whatever space is left
                    // after it. The last gap is tracked so it can be dropped when no weighted
                    // child follows.
                    lastSpacing = Math.min(spacing, left)
                    fixedSpace += mainSize + lastSpacing
                    maxCrossSize = Math.max(maxCrossSize, crossSize)
                    placeables[index] = placeable
                }
            }
            var weightedSpace: Int
            if (weightedCount == 0) {
                fixedSpace -= lastSpacing
                weightedSpace = 0
            } else {
                // Each gap between weighted children is counted once, (n − 1) × spacing. An
                // unbounded maximum falls back to mainAxisMin as the space to share.
                val spacingTotal = (weightedCount - 1) * spacingLong
                var remainingSpace = (if (mainAxisMax != Int.MAX_VALUE) mainAxisMax else mainAxisMin) - fixedSpace - spacingTotal
                if (remainingSpace < 0L) {
                    remainingSpace = 0L
                }
                // This is the space per unit of weight. The next loop subtracts each child's
                // rounded share and leaves the rounding error. Example: 100 px over three weights
                // of 1 gives 33.33 per unit, 33 each, and 1 left over.
                val weightUnit = remainingSpace / totalWeight
                for (index in 0 until count) {
                    remainingSpace -= Math.round(
                        (((measurables[index] as androidx.compose.ui.layout.Measurable).parentData as? androidx.compose.foundation.layout.RowColumnParentData)?.weight ?: 0.0f) * weightUnit
                    ).toLong()
                }
                var weightedSize = 0
                for (index in 0 until count) {
                    if (placeables[index] == null) {
                        val measurable = measurables[index] as androidx.compose.ui.layout.Measurable
                        val parentData = measurable.parentData as? androidx.compose.foundation.layout.RowColumnParentData
                        val weight = parentData?.weight ?: 0.0f
                        // Pass one gave every unweighted child a placeable, so an empty slot here
                        // must belong to a weighted child.
                        if (!(weight > 0.0f)) {
                            throw IllegalStateException("All weights <= 0 should have placeables")
                        }
                        // Hand out the rounding remainder one pixel at a time
                        val signum = java.lang.Long.signum(remainingSpace)
                        remainingSpace -= signum.toLong()
                        // signum moves the leftover toward 0 by one pixel per child. In the
                        // example, the first weighted child gets 34 and the rest 33, totalling
                        // 100. A negative leftover takes a pixel away instead, and no size goes
                        // below 0.
                        val maxSize = Math.max(0, Math.round(weight * weightUnit) + signum)
                        // When the child fills, or has no parent data, and the size is bounded,
                        // its minimum equals its maximum, forcing the exact share; otherwise the
                        // child may come out smaller.
                        val placeable = measurable.measure(
                            measurer.createConstraints(
                                if ((if (parentData != null) parentData.fill else true) && maxSize != Int.MAX_VALUE) maxSize else 0,
                                0,
                                maxSize,
                                crossAxisMax,
                                true
                            )
                        )
                        val mainSize = with(measurer) { placeable.mainAxisSize() }
                        val crossSize = with(measurer) { placeable.crossAxisSize() }
                        sizes[index] = mainSize
                        weightedSize += mainSize
                        maxCrossSize = Math.max(maxCrossSize, crossSize)
                        placeables[index] = placeable
                    }
                }
                // The weighted block plus its gaps is clamped to between 0 and the space left
                // after the fixed children.
                weightedSpace = (weightedSize + spacingTotal).toInt()
                val available = mainAxisMax - fixedSpace
                if (weightedSpace < 0) {
                    weightedSpace = 0
                }
                if (weightedSpace > available) {
                    weightedSpace = available
                }
            }
            // The main size is at least mainAxisMin and the cross size at least crossAxisMin, and
            // neither is negative. The arrangement fills positions from sizes before placement.
            val totalSize = weightedSpace + fixedSpace
            val mainSize = Math.max(if (totalSize < 0) 0 else totalSize, mainAxisMin)
            val crossSize = Math.max(maxCrossSize, Math.max(crossAxisMin, 0))
            val positions = IntArray(count)
            measurer.populateMainAxisPositions(mainSize, sizes, positions, arrangement)
            return measurer.placeHelper(placeables, arrangement, 0, positions, mainSize, crossSize, null, 0, 0, count)
        }

        // Sets the value at a dot-separated path inside JSON object text and returns the new text.
        // Segments are trimmed and empty ones dropped, so "a..b " means a, then b. Missing objects
        // along the path are created, and a segment that holds a non-object value is replaced by a
        // new object because optJSONObject returns null for it. Example: "{}", "a.b", "1" gives
        // {"a":{"b":1}}. A path with no segments throws IllegalStateException.
        @JvmStatic
        fun setJsonPathValue(
            json: String,
            path: String,
            valueJson: String
        ): String {
            // A null from runLogged makes editing start from an empty object.
            val root = CommonHelpers.runLogged("IpcJsonMutator.parseJsonObject") { JSONObject(json) } as JSONObject?
                ?: JSONObject()
            val parts = path
                .split(".")
                .map { it.trim() }
                .filter { it.length > 0 }
            if (!parts.isEmpty()) {
                var current = root
                parts
                    .dropLast(1)
                    .forEach { key ->
                        var child = current.optJSONObject(key)
                        if (child == null) {
                            child = JSONObject()
                            current.put(key, child)
                        }
                        current = child
                    }
                // valueJson is read as one JSON value: an object, array, string, number, boolean
                // or null. A null result from runLogged is stored as JSONObject.NULL through
                // toJsonValue.
                val value = CommonHelpers.runLogged("IpcJsonMutator.parseValueJson") { JSONTokener(valueJson).nextValue() }
                current.put(parts.last(), toJsonValue(value))
                return root.toString()
            }
            error("key must not be blank")
        }

        // Converts a Kotlin value into something org.json can store. null becomes JSONObject.NULL,
        // and JSON types, booleans, numbers and strings pass through. Maps become objects with
        // string keys, and iterables and object arrays become arrays, each converted recursively.
        // Anything else becomes its toString. Primitive arrays such as IntArray are not Array<*>,
        // so they also fall to toString.
        @JvmStatic
        @Throws(JSONException::class)
        fun toJsonValue(value: Any?): Any =
            when (value) {
                null -> JSONObject.NULL
                JSONObject.NULL -> JSONObject.NULL
                is JSONObject, is JSONArray, is Boolean, is Number, is String -> value
                is Map<*, *> -> JSONObject().also { json ->
                    for ((key, child) in value) {
                        // Entries with a null key are skipped. Other keys go through toString, so
                        // keys 1 and "1" collide, and the later one in iteration order wins.
                        if (key != null) json.put(key.toString(), toJsonValue(child))
                    }
                }

                is Iterable<*> -> JSONArray().also { json ->
                    for (child in value) json.put(toJsonValue(child))
                }

                is Array<*> -> JSONArray().also { json ->
                    for (child in value) json.put(toJsonValue(child))
                }

                else -> value.toString()
            }

        // Appends a pointerInteropFilter that hands each touch to handler as a MotionEvent. The
        // Boolean that handler returns tells Compose whether the event was consumed.
        @JvmStatic
        fun withTouchHandler(
            modifier: Modifier,
            handler: (android.view.MotionEvent) -> Boolean
        ): Modifier =
            modifier.then(Modifier.pointerInteropFilter(onTouchEvent = handler))
    }
}

/** The swipe row's colours as packed longs: the card, and the dismiss tint it blends to as it is swiped. */
class SwipeColors(scheme: androidx.compose.material3.ColorScheme) {
    /**
     * Color.value is a ULong, and toLong keeps its bits, so a colour whose top bit is set comes
     * out as a negative Long.
     */
    @JvmField val cardColor = scheme.surfaceContainerHigh.value.toLong()
    @JvmField val dismissCardColor = scheme.errorContainer.value.toLong()
    @JvmField val titleColor = scheme.onSurface.value.toLong()
    @JvmField val subtitleColor = scheme.onSurfaceVariant.value.toLong()
    @JvmField val dismissContentColor = scheme.onErrorContainer.value.toLong()
}
