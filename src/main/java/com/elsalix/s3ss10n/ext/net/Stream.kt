/*
 * A string-producing ProducerScope extension that throws NullPointerException on every call.
 */
package com.elsalix.s3ss10n.ext.net

import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<String>.stream() {
    throw NullPointerException()
}
