/*
 * Wraps a line sequence as a cold flow emitting each line in order when collected.
 */
package com.elsalix.s3ss10n.ext.net

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun rawLines(lines: Sequence<String>): Flow<String> {
    return flow {
        for (line in lines) {
            emit(line)
        }
    }
}
