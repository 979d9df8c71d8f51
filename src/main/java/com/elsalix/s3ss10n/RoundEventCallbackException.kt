/*
 * Wraps any throwable unchecked, keeping it as both field and cause.
 */
package com.elsalix.s3ss10n

class RoundEventCallbackException(val error: Throwable) : RuntimeException(error)
