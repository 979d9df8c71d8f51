package unnamed

import com.elsalix.libterm.TerminalIdentity

/**
 * 终端后端抽象接口。
 *
 * 定义所有终端实现必须支持的核心操作。
 */
interface TerminalBackend2 {

    /** 获取当前后端对应的身份标签。 */
    fun getIdentity(): TerminalIdentity

    /** 获取终端输出通道。 */
    fun getChannel(): TerminalChannel

    /**
     * 处理终端引擎产生的数据帧。
     *
     * @param request 引擎产出的数据帧
     */
    suspend fun send(request: EngineFrame)

    /** 启动终端会话。 */
    suspend fun connect()

    /** 断开终端会话。 */
    suspend fun disconnect()

    /**
     * 写入用户输入、文件内容等字节流到终端。
     *
     * @param data 写入封装
     */
    suspend fun write(data: TerminalData)
}
