package androidx.room.util;

import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Forwards the obfuscated Room call (androidx.room.util.a.b) of the decompiled Kotlin to DBUtil.performSuspending.
 */
public final class a {
    private a() {
    }

    public static Object b(Function1 block, RoomDatabase db, Continuation continuation, boolean isReadOnly, boolean inTransaction) {
        // The argument order differs from this method's: db first, then the two flags, then block
        // and continuation.
        return DBUtil.performSuspending(db, isReadOnly, inTransaction, block, continuation);
    }
}
