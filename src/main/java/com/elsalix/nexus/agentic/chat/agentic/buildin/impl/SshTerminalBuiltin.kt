package com.elsalix.nexus.agentic.chat.agentic.buildin.impl

object SshTerminalBuiltin {

    private enum class SshTerminalAction(val label: String) {
        OPEN("open"),        // 建立 SSH 连接
        SEND_LINE("send_line"),    // 发送一行命令
        WRITE("write"),         // 写入原始内容（用于交互程序）
        INTERRUPT("interrupt"),     // 中断（Ctrl+C）
        READ("read"),          // 读取缓存输出
        CLOSE("close");          // 关闭连接

        companion object {
            /**
             * Matching is exact and case-sensitive against the lowercase label, not the enum name;
             * any unknown label yields null.
             */
            fun fromLabel(label: String): SshTerminalAction? = entries.firstOrNull { it.label == label }
        }
    }
}
