package androidx.compose.runtime.saveable;

/** Saves a SaveableStateHolder through its own saver (the holder's class is not public). */
public final class SaveableStateHolders {
    private SaveableStateHolders() {
    }

    public static Object save(SaverScope scope, SaveableStateHolder holder) {
        return SaveableStateHolderImpl.Companion.getSaver().save(scope, (SaveableStateHolderImpl) holder);
    }
}
