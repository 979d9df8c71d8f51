package com.elsalix.nexus.agentic.app.ui.nexus.model;

import com.elsalix.nexus.agentic.runtime.settings.model.RuntimeExecutionRuleEnabledMode;

import java.util.List;

import unnamed.ExecutionRuleSettings;
import unnamed.IterableAdapter;
import unnamed.PatternNormalizer;
import unnamed.RuleDraft;
import unnamed.SequencesKt;
import unnamed.StringUtilsKt;
import unnamed.TakeoverDraft;
import unnamed.TakeoverRuleFormSnapshot;

public abstract class SettingsStatesKt {
    /** Returns a copy of the draft carrying its trimmed name and normalized patterns as parsed settings. */
    public static final RuleDraft toNormalizedExecutionRules(RuleDraft draft) {
        String name = StringUtilsKt.trim(draft.name).toString();
        RuntimeExecutionRuleEnabledMode mode = draft.mode;
        String patterns = draft.patterns;
        // Patterns are split into lines, then run through two passes before being collected into a
        // list.
        IterableAdapter lines = new IterableAdapter(4, patterns);
        ExecutionRulesSettingsStateKt$normalizedPatterns$1 firstStep = ExecutionRulesSettingsStateKt$normalizedPatterns$1.INSTANCE;
        PatternNormalizer firstPass = new PatternNormalizer(lines, firstStep, 1);
        ExecutionRulesSettingsStateKt$normalizedPatterns$2 secondStep = ExecutionRulesSettingsStateKt$normalizedPatterns$2.INSTANCE;
        // The second pass wraps the first, so its step sees lines the first step has already
        // handled.
        List normalized = SequencesKt.toList(new PatternNormalizer(firstPass, secondStep, 0));
        // The name is trimmed first, so a name of only spaces becomes empty rather than being
        // rejected here.
        return RuleDraft.copy(draft, null, null, null, null, null, null,
                new ExecutionRuleSettings(name, mode, normalized), null, null, 447);
    }

    /** Returns a copy of the draft carrying its trimmed name and normalized patterns as a parsed rule. */
    public static final TakeoverDraft toNormalizedTakeover(TakeoverDraft draft) {
        String name = StringUtilsKt.trim(draft.name).toString();
        TakeoverTarget target = draft.target;
        boolean enabled = draft.enabled;
        String patterns = draft.patterns;
        IterableAdapter lines = new IterableAdapter(4, patterns);
        TakeoverSettingsStateKt$normalizedPatterns$1 firstStep = TakeoverSettingsStateKt$normalizedPatterns$1.INSTANCE;
        PatternNormalizer firstPass = new PatternNormalizer(lines, firstStep, 1);
        TakeoverSettingsStateKt$normalizedPatterns$2 secondStep = TakeoverSettingsStateKt$normalizedPatterns$2.INSTANCE;
        List normalized = SequencesKt.toList(new PatternNormalizer(firstPass, secondStep, 0));
        return TakeoverDraft.copy(draft, null, null, null, null, null, null, false,
                new TakeoverRuleFormSnapshot(name, target, enabled, normalized), null, null, 895);
    }

    /**
     * Builds the same settings value that toNormalizedExecutionRules stores, without copying the
     * draft.
     */
    public static final ExecutionRuleSettings toExecutionRuleSettings(RuleDraft draft) {
        String name = StringUtilsKt.trim(draft.name).toString();
        RuntimeExecutionRuleEnabledMode mode = draft.mode;
        String patterns = draft.patterns;
        IterableAdapter lines = new IterableAdapter(4, patterns);
        ExecutionRulesSettingsStateKt$normalizedPatterns$1 firstStep = ExecutionRulesSettingsStateKt$normalizedPatterns$1.INSTANCE;
        PatternNormalizer firstPass = new PatternNormalizer(lines, firstStep, 1);
        ExecutionRulesSettingsStateKt$normalizedPatterns$2 secondStep = ExecutionRulesSettingsStateKt$normalizedPatterns$2.INSTANCE;
        List normalized = SequencesKt.toList(new PatternNormalizer(firstPass, secondStep, 0));
        return new ExecutionRuleSettings(name, mode, normalized);
    }

    /**
     * Builds the same snapshot that toNormalizedTakeover stores; keep the two pattern pipelines
     * alike.
     */
    public static final TakeoverRuleFormSnapshot toTakeoverSettings(TakeoverDraft draft) {
        String name = StringUtilsKt.trim(draft.name).toString();
        TakeoverTarget target = draft.target;
        boolean enabled = draft.enabled;
        String patterns = draft.patterns;
        IterableAdapter lines = new IterableAdapter(4, patterns);
        TakeoverSettingsStateKt$normalizedPatterns$1 firstStep = TakeoverSettingsStateKt$normalizedPatterns$1.INSTANCE;
        PatternNormalizer firstPass = new PatternNormalizer(lines, firstStep, 1);
        TakeoverSettingsStateKt$normalizedPatterns$2 secondStep = TakeoverSettingsStateKt$normalizedPatterns$2.INSTANCE;
        List normalized = SequencesKt.toList(new PatternNormalizer(firstPass, secondStep, 0));
        return new TakeoverRuleFormSnapshot(name, target, enabled, normalized);
    }
}
