package com.elsalix.s3ss10n.net

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.SseEvent

/**
 * The body of SseLineParser.parseEvents (standard server-sent events): `event:` names the event,
 * `data:` lines are joined with '\n' (one leading space dropped), `:` starts a comment, and a blank
 * line dispatches. An event still open when the lines end is dispatched too.
 */
internal fun sseEvents(source: Flow<String>): Flow<SseEvent> = flow {
    var event: String? = null
    val data = StringBuilder()
    var hasData = false
    source.collect { line ->
        when {
            // A blank line dispatches only if a data line came in; a name with no data is dropped,
            // and the name resets either way.
            line.isEmpty() -> {
                if (hasData) emit(SseEvent(event, data.toString()))
                event = null
                data.setLength(0)
                hasData = false
            }
            line.startsWith(":") -> Unit
            else -> {
                val colon = line.indexOf(':')
                // A line with no colon is a field name with an empty value, so a bare "data" line
                // adds an empty line.
                val field = if (colon < 0) line else line.substring(0, colon)
                val value = if (colon < 0) "" else line.substring(colon + 1).removePrefix(" ")
                when (field) {
                    "event" -> event = value
                    "data" -> {
                        // The '\n' goes before each later line, so none trails: "data: a" then
                        // "data:b" give "a\nb".
                        if (hasData) data.append('\n')
                        data.append(value)
                        hasData = true
                    }
                }
            }
        }
    }
    if (hasData) emit(SseEvent(event, data.toString()))
}
