/*
 * Cancellation exception for stopping a round.
 */
package com.elsalix.s3ss10n

import java.util.concurrent.CancellationException

import unnamed.RoundStopSource

class RoundStopException : CancellationException {
    /**
     * The source is discarded; the message is always "Round stopped".
     */
    constructor(source: RoundStopSource) : super("Round stopped")

    constructor(message: String) : super(message)
}
