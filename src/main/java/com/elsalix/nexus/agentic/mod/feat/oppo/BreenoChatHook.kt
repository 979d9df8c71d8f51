/*
 * Hooks the OPPO assistant app and draws streamed model answers as chat bubbles built by
 * reflection, using class and method names read from config. The install methods register the
 * entry, capture and session hooks, and findBeanClass resolves the bubble bean class. The host
 * calls renderStreamCard once per slice of accumulated answer text. Each slice builds or reuses a
 * bean kept in the single RenderSession, sets its content and flags, then inserts it into
 * dataCenter on the first slice and updates it on later ones. renderLock guards only the
 * renderSession field, which is dropped on the final slice, on an ANSWER event for the same
 * request, or on session reset.
 */
package com.elsalix.nexus.agentic.mod.feat.oppo

import com.elsalix.nexus.agentic.mod.feat.AssistantHook
import com.elsalix.nexus.agentic.mod.feat.ConfigLookup
import com.elsalix.nexus.agentic.mod.feat.HookInvoker
import com.elsalix.nexus.agentic.mod.feat.oppo.subhooks.BlockNativeCardSubHook
import com.elsalix.nexus.agentic.runtime.client.RuntimeClient
import de.robv.android.xposed.XposedHelpers
import de.robv.android.xposed.callbacks.XC_LoadPackage.LoadPackageParam
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive
import unnamed.CaptureResponseSubHook
import unnamed.DispatchLambda4
import unnamed.ChatContext
import unnamed.ChatEvent
import unnamed.ChatType
import unnamed.EntryHook
import unnamed.HookContext
import unnamed.JsonEntryParser
import unnamed.RenderSession
import unnamed.RuntimeLookup
import unnamed.SessionHook
import unnamed.runSafely

/**
 * OPPO AI 助理 — 渲染流水线
 *
 * 通过收听 [ChatEvent]，将大模型流式数据渲染成虚拟气泡。
 */
class BreenoChatHook(context: HookContext, client: RuntimeClient) : AssistantHook(context, client) {

    override val name = "BreenoChatHook"

    /** 渲染会话锁 — 防止并发渲染冲突 */
    private val renderLock = Mutex()

    /** 宿主 DataCenter 实例（在本类之外赋值） */
    var dataCenter: Any? = null
    /**
     * Null until findBeanClass stores a class; while it is null, renderStreamCard returns before
     * building anything.
     */
    private var beanClass: Class<*>? = null

    /** 渲染会话 — 记录当前气泡的 recordId 和已创建的实体 */
    private var renderSession: RenderSession? = null

    // ──────────────────── Hook 安装 ────────────────────

    override fun installEntryHooks(lpp: LoadPackageParam, invoker: HookInvoker) {
        EntryHook({ this }, invoker).hook(lpp)
    }

    override fun installCaptureHooks(lpp: LoadPackageParam) {
        val selfInjectedFlagKey =
            ConfigLookup.getString("actions.capture_response_target.business.self_injected_flag_key")
        BlockNativeCardSubHook(context, selfInjectedFlagKey).hook(lpp)
        // The first captured DataCenter is kept (DispatchLambda4 8).
        @Suppress("UNCHECKED_CAST")
        CaptureResponseSubHook(DispatchLambda4(8, this) as (Any) -> Unit).hook(lpp)
    }

    override fun installSessionHooks(lpp: LoadPackageParam) {
        SessionHook(SessionHooksInstaller(this), 1).hook(lpp)
        val config = JsonEntryParser.config
        // The detach hook gets two targets, both parsed from config: the detach target and a
        // resume target.
        hookFloatScreenDetach(
            lpp,
            config.parseHookTarget("actions.float_screen_detach.target"),
            config.parseHookTarget("actions.float_screen_detach.business.resume_target")
        )
    }

    // ──────────────────── 会话循环 ────────────────────



    override suspend fun onSessionReset() {
        super.onSessionReset()
        // Unlike clearRenderSession, this drops the session whatever request it belongs to.
        resetRenderSession()
    }

    override suspend fun onChatEvent(event: ChatEvent) {
        // 收到 ANSWER 事件时清理对应请求的渲染会话
        if (event.type == ChatType.ANSWER) {
            // Only a session with this requestId is cleared, so an ANSWER for an older request
            // leaves a newer session intact.
            clearRenderSession(event.requestId)
        }
    }

    override fun findBeanClass(lpp: LoadPackageParam) {
        val beanClassName =
            ConfigLookup.getString("actions.render_card.business.view_bean_class")
        beanClass = RuntimeLookup.runAndLogFailure(lpp, beanClassName) {
            XposedHelpers.findClass(beanClassName, lpp.classLoader)
        } as Class<*>?
    }

    /**
     * 渲染流式卡片。
     *
     * @param requestId 本次请求 ID（即会话 key）
     * @param answer 累积的答案文本
     * @param chatId 聊天窗口标识
     * @param isFirst 是否首片
     * @param isFinal 是否终片
     */
    override suspend fun renderStreamCard(
        requestId: Long,
        chatId: String,
        answer: String,
        isFirst: Boolean,
        isFinal: Boolean
    ) {
        // 校验当前 ChatContext
        val ctx = ChatContext.current.get()
        // A slice counts as stale when there is no current context, the context belongs to another
        // request, or it is not a USER chat; its final slice still releases the session so the
        // next request starts fresh.
        if (ctx == null || ctx.requestId != requestId || ctx.type != ChatType.USER) {
            // 已被取消，清理
            if (isFinal) {
                clearRenderSession(requestId)
            }
            return
        }

        // Shadows the field so the rest of the method uses a non-null class.
        val beanClass = beanClass ?: return

        // 从 config 读取 bean 方法名
        val insertMethod =
            ConfigLookup.getString("actions.render_card.business.data_center_insert_message_method")
        val updateMethod =
            ConfigLookup.getString("actions.render_card.business.data_center_update_message_method")
        val mockMethods =
            JsonEntryParser.parseEntries("actions.render_card.business.mock_bean_methods")
        // Names of mock methods to call again on every slice; entries without string content and
        // blank names are dropped.
        val replayOnUpdate =
            ConfigLookup.getList("actions.render_card.business.mock_bean_methods_replay_on_update")
                .mapNotNull { it.jsonPrimitive.contentOrNull }
                .filter { it.isNotBlank() }
                .toSet()
        val mockLocalData =
            JsonEntryParser.parseEntries("actions.render_card.business.mock_bean_local_data")
        val chatTypeAnswer =
            ConfigLookup.getInt("actions.render_card.business.chat_type_answer")
        val hideMarker =
            ConfigLookup.getString("actions.render_card.business.hide_feedback_view_local_data_key")
        val setChatTypeMethod =
            ConfigLookup.getString("actions.render_card.business.bean_set_chat_type_method")
        val setRoomIdMethod =
            ConfigLookup.getString("actions.render_card.business.bean_set_room_id_method")
        val setRecordIdMethod =
            ConfigLookup.getString("actions.render_card.business.bean_set_record_id_method")
        val setContentMethod =
            ConfigLookup.getString("actions.render_card.business.bean_set_content_method")
        val setFinalMethod =
            ConfigLookup.getString("actions.render_card.business.bean_set_final_method")
        val setFirstSliceMethod =
            ConfigLookup.getString("actions.render_card.business.bean_set_first_slice_method")
        val addClientLocalDataMethod =
            ConfigLookup.getString("actions.render_card.business.bean_add_client_local_data_method")

        // Returns the same session for every slice of one requestId, which keeps the bean alive
        // between slices.
        val session = obtainRenderSession(requestId, chatId)

        // 首片或尚无实体时创建气泡实体
        val bean = session.bean?.takeUnless { isFirst } ?: run {
            // Not wrapped in runSafely, so a failing no-arg constructor throws out of
            // renderStreamCard before the session gets a bean.
            val newBean = beanClass.newInstance()
            runSafely("call:$setChatTypeMethod") {
                XposedHelpers.callMethod(newBean, setChatTypeMethod, chatTypeAnswer)
            }
            runSafely("call:$setRoomIdMethod") {
                XposedHelpers.callMethod(newBean, setRoomIdMethod, chatId)
            }
            runSafely("call:$setRecordIdMethod") {
                // The record id is fixed per session; for example, chatId "c1" and requestId 42
                // give "mock_record_c1_42" for every slice.
                XposedHelpers.callMethod(newBean, setRecordIdMethod, session.recordId)
            }

            // 注入 mock 字段（仅新建时）
            mockMethods.forEach { (method, value) ->
                runSafely("call:$method") { XposedHelpers.callMethod(newBean, method, value) }
            }
            // 注入 local data
            mockLocalData.forEach { (key, value) ->
                runSafely("call:$addClientLocalDataMethod") {
                    XposedHelpers.callMethod(newBean, addClientLocalDataMethod, key, value)
                }
            }

            // 挂载反馈区信息（footer 的复制 / 点赞开关）
            val feedbackInfoClass =
                ConfigLookup.getString("actions.render_card.business.feedback_info_class")
            val footerInfoClass =
                ConfigLookup.getString("actions.render_card.business.footer_info_class")
            val setFeedbackInfoMethod =
                ConfigLookup.getString("actions.render_card.business.bean_set_feedback_info_method")
            val setFooterInfoMethod =
                ConfigLookup.getString("actions.render_card.business.feedback_set_footer_info_method")
            val setCopyFlagMethod =
                ConfigLookup.getString("actions.render_card.business.footer_info_set_copy_flag_method")
            val setUpvoteFlagMethod =
                ConfigLookup.getString("actions.render_card.business.footer_info_set_upvote_flag_method")
            val classLoader = newBean.javaClass.classLoader
            // Both helper classes load through the bean's own class loader. The footer is attached
            // only when both objects come back non-null; otherwise the bubble gets no feedback
            // info.
            val feedbackInfo = runSafely("xTry") {
                XposedHelpers.findClass(feedbackInfoClass, classLoader).newInstance()
            }
            if (feedbackInfo != null) {
                val footerInfo = runSafely("xTry") {
                    XposedHelpers.findClass(footerInfoClass, classLoader).newInstance()
                }
                if (footerInfo != null) {
                    val copyFlag = ConfigLookup
                        .getElement("actions.render_card.business.feedback_copy_flag_default")
                        ?.jsonPrimitive?.booleanOrNull
                    ConfigLookup.requireResolved(copyFlag, "actions.render_card.business.feedback_copy_flag_default")
                    runSafely("call:$setCopyFlagMethod") {
                        XposedHelpers.callMethod(footerInfo, setCopyFlagMethod, copyFlag)
                    }
                    val upvoteFlag = ConfigLookup
                        .getElement("actions.render_card.business.feedback_upvote_flag_default")
                        ?.jsonPrimitive?.booleanOrNull
                    ConfigLookup.requireResolved(upvoteFlag, "actions.render_card.business.feedback_upvote_flag_default")
                    runSafely("call:$setUpvoteFlagMethod") {
                        XposedHelpers.callMethod(footerInfo, setUpvoteFlagMethod, upvoteFlag)
                    }
                    // Order matters: the footer flags are set first, then the footer goes into the
                    // feedback info, then the feedback info goes into the bean.
                    runSafely("call:$setFooterInfoMethod") {
                        XposedHelpers.callMethod(feedbackInfo, setFooterInfoMethod, footerInfo)
                    }
                    runSafely("call:$setFeedbackInfoMethod") {
                        XposedHelpers.callMethod(newBean, setFeedbackInfoMethod, feedbackInfo)
                    }
                }
            }

            // Stored so that later non-first slices reuse this bean instead of building a new one.
            session.bean = newBean
            newBean
        }

        // 更新内容
        runSafely("call:$setContentMethod") { XposedHelpers.callMethod(bean, setContentMethod, answer) }
        // Content and both flags are rewritten on every slice; isFirst is true only for the slice
        // that created the bean.
        runSafely("call:$setFinalMethod") { XposedHelpers.callMethod(bean, setFinalMethod, isFinal) }
        runSafely("call:$setFirstSliceMethod") { XposedHelpers.callMethod(bean, setFirstSliceMethod, isFirst) }

        // 重放需要每次更新的 mock 方法
        mockMethods.forEach { (method, value) ->
            if (method in replayOnUpdate) {
                runSafely("call:$method") { XposedHelpers.callMethod(bean, method, value) }
            }
        }

        // 写入 DataCenter + 触发 UI 更新
        val dc = dataCenter
        if (isFirst) {
            // The first slice inserts the bean and later slices update it with an extra false
            // argument. When dataCenter is null, the bean is still built but nothing reaches the
            // host.
            if (dc != null) runSafely("call:$insertMethod") { XposedHelpers.callMethod(dc, insertMethod, bean) }
        } else {
            if (dc != null) runSafely("call:$updateMethod") { XposedHelpers.callMethod(dc, updateMethod, bean, false) }
        }

        if (isFinal) {
            // The hide-marker entry is written again with its value inverted. A Boolean true
            // becomes false, and a non-Boolean value is treated as true and so written as false.
            // For example, (hideMarker, true) set at creation is overwritten with false on the
            // final slice.
            mockLocalData.firstOrNull { it.first == hideMarker }?.let { (key, value) ->
                runSafely("call:$addClientLocalDataMethod") {
                    XposedHelpers.callMethod(bean, addClientLocalDataMethod, key, !((value as? Boolean) ?: true))
                }
            }
            // Reads the field again rather than using dc, and runs a second update after the local
            // data change. A final slice that is not the first therefore updates the bean twice.
            dataCenter?.let { latest ->
                runSafely("call:$updateMethod") { XposedHelpers.callMethod(latest, updateMethod, bean, false) }
            }

            // 终片后清理渲染会话
            clearRenderSession(requestId)
        }
    }

    // ──────────────────── session 管理 ────────────────────

    /** 清除指定 requestId 的渲染会话（与 AssistantHook.clearSession 分离） */
    private suspend fun clearRenderSession(requestId: Long) {
        renderLock.withLock {
            // The requestId check keeps a late clear for an old request from dropping a newer
            // request's session.
            if (renderSession?.requestId == requestId) {
                renderSession = null
            }
        }
    }

    /** 清除当前渲染会话 */
    private suspend fun resetRenderSession() {
        renderLock.withLock {
            renderSession = null
        }
    }

    /** 获取或创建当前渲染会话 */
    private suspend fun obtainRenderSession(requestId: Long, chatId: String): RenderSession {
        renderLock.withLock {
            val current = renderSession
            // A session for a different request is replaced and its bean discarded; a matching
            // session is kept.
            if (current?.requestId != requestId) {
                renderSession = RenderSession(
                    requestId = requestId,
                    recordId = "mock_record_${chatId}_$requestId"
                )
            }
            // Non-null here, because under the lock it either matched or was just assigned.
            return renderSession!!
        }
    }
}
