package unnamed;

import java.util.List;

import kotlin.sequences.Sequence;

/**
 * Forwards the decompiled sequence helper calls (SequencesKt) to kotlin.sequences.SequencesKt.
 */
public final class SequencesKt {
    private SequencesKt() {
    }

    /**
     * Walks the whole sequence, so an endless one never returns.
     */
    public static List toList(Sequence sequence) {
        return kotlin.sequences.SequencesKt.toList(sequence);
    }
}
