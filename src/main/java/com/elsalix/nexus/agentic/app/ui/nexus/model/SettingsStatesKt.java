/*
 * Turns execution-rule and takeover drafts into their parsed settings form. Each function trims
 * the name and passes the raw patterns text through the same pipeline: IterableAdapter yields
 * pieces, each piece is trimmed, empty ones are dropped, and the rest are collected into a list.
 * The toNormalized pair returns a copy of the draft with the parsed value attached, leaving its
 * raw fields and errors as they were. The to-settings pair returns only the parsed value. All four
 * share one pipeline, so for the same draft the attached value and the returned value agree.
 */
package com.elsalix.nexus.agentic.app.ui.nexus.model;

import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

import unnamed.ExecutionRuleForm;
import unnamed.ExecutionRuleSettings;
import unnamed.IterableAdapter;
import unnamed.PatternNormalizer;
import unnamed.SequencesKt;
import unnamed.StringUtilsKt;
import unnamed.TakeoverDraft;
import unnamed.TakeoverRuleFormSnapshot;

public abstract class SettingsStatesKt {
    /** Returns a copy of the draft carrying its trimmed name and normalized patterns as parsed settings. */
    public static final ExecutionRuleForm toNormalizedExecutionRules(ExecutionRuleForm draft) {
        String name = StringUtilsKt.trim(draft.name).toString();
        RuntimeExecutionRuleEnabledMode mode = draft.enabledMode;
        String patterns = draft.patterns;
        // Trimming runs before the non-empty test, so a piece of only spaces becomes empty and is
        // dropped: the pieces '  a ', '   ' and 'b' give the list ['a', 'b'].
        IterableAdapter lines = new IterableAdapter(4, patterns);
        Function1<String, String> firstStep = line -> StringsKt.trim(line).toString();
        PatternNormalizer firstPass = new PatternNormalizer(lines, firstStep, 1);
        Function1<String, Boolean> secondStep = line -> !line.isEmpty();
        List normalized = SequencesKt.toList(new PatternNormalizer(firstPass, secondStep, 0));
        // The copy keeps draft.name untrimmed and the raw patterns text, so fields bound to them
        // stay as typed. Only the attached ExecutionRuleSettings holds the trimmed name and the
        // list, and nameError and patternsError pass through unchanged.
        return draft.copy(draft.originalKey, draft.name, mode, patterns, draft.nameError, draft.patternsError,
                new ExecutionRuleSettings(name, mode, normalized));
    }

    /** Returns a copy of the draft carrying its trimmed name and normalized patterns as a parsed rule. */
    public static final TakeoverDraft toNormalizedTakeover(TakeoverDraft draft) {
        String name = StringsKt.trim(draft.getName()).toString();
        TakeoverTarget target = draft.getTarget();
        boolean enabled = draft.getEnabled();
        String patterns = draft.getPatterns();
        IterableAdapter lines = new IterableAdapter(4, patterns);
        Function1<String, String> firstStep = line -> StringsKt.trim(line).toString();
        PatternNormalizer firstPass = new PatternNormalizer(lines, firstStep, 1);
        Function1<String, Boolean> secondStep = line -> !line.isEmpty();
        List normalized = SequencesKt.toList(new PatternNormalizer(firstPass, secondStep, 0));
        // As above, only the TakeoverRuleFormSnapshot carries the trimmed name and list; index,
        // ids, raw name, patterns, enabled flag and errors are copied from the draft as they are.
        return draft.copy(draft.getIndex(), draft.getOriginalId(), draft.getId(), draft.getName(), target, patterns, enabled,
                new TakeoverRuleFormSnapshot(name, target, enabled, normalized), draft.getNameError(), draft.getPatternsError());
    }

    /**
     * Gives the same value that toNormalizedExecutionRules attaches, without building a new draft.
     */
    public static final ExecutionRuleSettings toExecutionRuleSettings(ExecutionRuleForm draft) {
        String name = StringUtilsKt.trim(draft.name).toString();
        RuntimeExecutionRuleEnabledMode mode = draft.enabledMode;
        String patterns = draft.patterns;
        IterableAdapter lines = new IterableAdapter(4, patterns);
        Function1<String, String> firstStep = line -> StringsKt.trim(line).toString();
        PatternNormalizer firstPass = new PatternNormalizer(lines, firstStep, 1);
        Function1<String, Boolean> secondStep = line -> !line.isEmpty();
        List normalized = SequencesKt.toList(new PatternNormalizer(firstPass, secondStep, 0));
        return new ExecutionRuleSettings(name, mode, normalized);
    }

    /**
     * Gives the same value that toNormalizedTakeover attaches. A blank patterns text yields an
     * empty list, because every piece trims to empty.
     */
    public static final TakeoverRuleFormSnapshot toTakeoverSettings(TakeoverDraft draft) {
        String name = StringsKt.trim(draft.getName()).toString();
        TakeoverTarget target = draft.getTarget();
        boolean enabled = draft.getEnabled();
        String patterns = draft.getPatterns();
        IterableAdapter lines = new IterableAdapter(4, patterns);
        Function1<String, String> firstStep = line -> StringsKt.trim(line).toString();
        PatternNormalizer firstPass = new PatternNormalizer(lines, firstStep, 1);
        Function1<String, Boolean> secondStep = line -> !line.isEmpty();
        List normalized = SequencesKt.toList(new PatternNormalizer(firstPass, secondStep, 0));
        return new TakeoverRuleFormSnapshot(name, target, enabled, normalized);
    }
}
