/*
 * One hook class serving two modes: mode 0 intercepts instruction handling against a whitelist,
 * and any other mode intercepts TTS playback. Both modes read the current agent state on every
 * call; when it is ActiveState they replace the original method's result and launch a coroutine on
 * the stored scope with the current event emitter. Mode 0 also lets through objects already tagged
 * with the injected flag and instructions whose full name is in the configured whitelist. A null
 * or inactive state leaves the call untouched, and any other state triggers Assert.fail.
 */
package com.elsalix.nexus.agentic.mod.feat.hyper.subhooks;

import com.elsalix.nexus.xposed.api.xevent.XEventHub;
import com.elsalix.nexus.agentic.mod.feat.ConfigLookup;

import de.robv.android.xposed.XC_MethodHook;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonPrimitive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import unnamed.ActiveState;
import unnamed.AgentContext;
import unnamed.AgentContextHolder;
import unnamed.AgentState;
import unnamed.Assert;
import unnamed.BaseSubHook;
import unnamed.CollectionUtilsKt;
import unnamed.CoroutineBuildersKt;
import unnamed.EventEmitter;
import unnamed.HookTarget;
import unnamed.InactiveState;
import unnamed.JsonEntryParser;
import unnamed.LabeledRunner;
import unnamed.StringUtilsKt;
import unnamed.ReflectCallTask;
import unnamed.TagLookupTask;

public final class BlockNativeSubHook extends BaseSubHook {
    /**
     * 0 selects the whitelist hook, any other value the TTS hook; getTarget and beforeHooked both
     * switch on it.
     */
    public final int mode;
    public final CoroutineScope scope;

    public BlockNativeSubHook(CoroutineScope scope, int i) {
        super();
        this.mode = i;
        // Both branches store the scope identically, so the mode changes nothing at construction.
        switch (i) {
            case 1:
                this.scope = scope;
                break;
            default:
                this.scope = scope;
                break;
        }
    }

    @Override
    public final HookTarget getTarget() {
        switch (this.mode) {
            case 0:
                // Targets are parsed from the secondary provider on each call, not cached.
                return JsonEntryParser.secondary.parseHookTarget("actions.block_native_instruction_whitelist.target");
            default:
                return JsonEntryParser.secondary.parseHookTarget("actions.block_native_tts_playback.target");
        }
    }

    @Override
    public final void beforeHooked(XC_MethodHook.MethodHookParam methodHookParam) {
        InactiveState inactiveState = InactiveState.INSTANCE;
        int i = this.mode;
        CoroutineScope coroutineScope = this.scope;
        ActiveState activeState = ActiveState.INSTANCE;
        switch (i) {
            case 0:
                Object[] objArg = methodHookParam.args;
                // A call with no arguments is treated like a null first argument and left
                // unchanged.
                Object obj = objArg.length == 0 ? null : objArg[0];
                if (obj == null) {
                    break;
                }
                String flagKey = ConfigLookup.getString("actions.render_text_stream_card.business.injected_flag_key");
                // objects already carrying the injected flag are left alone
                boolean Success = true ^ Intrinsics.areEqual(LabeledRunner.run("getTag:".concat(flagKey), new TagLookupTask(0, obj, flagKey)), Boolean.TRUE);
                if (!Success) return;
                // The agent context is read fresh from the holder on each hooked call.
                AgentContext agentContext = (AgentContext) AgentContextHolder.current.get();
                AgentState st = agentContext != null ? agentContext.state : null;
                if (Intrinsics.areEqual(st, activeState)) {
                    String nameExpression = ConfigLookup.getString("actions.block_native_instruction_whitelist.business.instruction_full_name_getter");
                    Object[] objArr = new Object[0];

                    // The getter is called with no arguments and its result cast to String, so a
                    // non-String result throws ClassCastException.
                    String insName = (String) LabeledRunner.run("call:".concat(nameExpression), new ReflectCallTask(obj, nameExpression, objArr, 2));
                    // getList returns null for a missing or non-array path after only logging, in
                    // which case iterator() throws NullPointerException.
                    Iterable configured = ConfigLookup.getList("actions.block_native_instruction_whitelist.business.allowed_instruction_full_names");
                    ArrayList names = new ArrayList();
                    Iterator it = configured.iterator();
                    while (it.hasNext()) {
                        JsonElement jsonNode = (JsonElement) it.next();
                        // getJsonPrimitive throws on an object or array entry; JSON null entries
                        // are skipped.
                        JsonPrimitive primitive = JsonElementKt.getJsonPrimitive(jsonNode);
                        String eleString = primitive instanceof JsonNull ? null : primitive.getContent();
                        if (eleString != null) {
                            names.add(eleString);
                        }
                    }
                    ArrayList allowed = new ArrayList();
                    Iterator it2 = names.iterator();
                    while (it2.hasNext()) {
                        Object name = it2.next();
                        // Blank names are dropped; example: entries "a.b.Open", "  " and null
                        // yield the set {"a.b.Open"}.
                        if (!StringUtilsKt.isBlank((String) name)) {
                            allowed.add(name);
                        }
                    }
                    // The whitelist is rebuilt from configuration on every hooked call.
                    Set allowedInsNames = CollectionUtilsKt.toSet(allowed);
                    // instructions missing from the whitelist are suppressed
                    if (insName == null || !allowedInsNames.contains(insName)) {
                        // Setting a result in the before-hook makes Xposed skip the original
                        // method and return null to its caller.
                        methodHookParam.setResult(null);
                        EventEmitter hookScope = (EventEmitter) XEventHub.emitter.get();
                        BlockNativeInstructionByWhitelistHook$beforeHook$1 block = new BlockNativeInstructionByWhitelistHook$beforeHook$1(hookScope, this, null);
                        // The emitter is captured now and the block runs on the stored scope, so
                        // the hooked call returns without waiting for it.
                        CoroutineBuildersKt.launch(coroutineScope, null, null, block, 3);
                        break;
                    }
                } else {
                    // A null state (no context) or InactiveState passes through untouched; any
                    // other state fails the assertion.
                    if (!Intrinsics.areEqual(st, inactiveState) && st != null) {
                        Assert.fail();
                        break;
                    }
                }
                break;
            default:
                AgentContext agentContext2 = (AgentContext) AgentContextHolder.current.get();
                AgentState st2 = agentContext2 != null ? agentContext2.state : null;
                if (Intrinsics.areEqual(st2, activeState)) {
                    // While active, every playback call returns TRUE without running the original.
                    methodHookParam.setResult(Boolean.TRUE);
                    EventEmitter hookScope2 = (EventEmitter) XEventHub.emitter.get();
                    BlockNativeTtsPlaybackHook$beforeHook$1 block2 = new BlockNativeTtsPlaybackHook$beforeHook$1(hookScope2, this, null);
                    CoroutineBuildersKt.launch(coroutineScope, null, null, block2, 3);
                    break;
                } else {
                    if (!Intrinsics.areEqual(st2, inactiveState) && st2 != null) {
                        Assert.fail();
                        break;
                    }
                }
                break;
        }
    }
}
