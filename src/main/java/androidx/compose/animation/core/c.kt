package androidx.compose.animation.core

/** A restart lambda of the animation library, as DispatchingLambda's kind 8 calls it: a(changed flags, composer). */
interface c : unnamed.d52
