/*
 * Immutable settings record holding provider, endpoint, apiKey, model, prompt, proxy,
 * memoryPrompt, memories and takeoverKeywords. The masked constructor fills in defaults, with
 * empty strings and empty lists, and the static copy builds a changed instance from an existing
 * one. equals, hashCode and toString cover all nine fields in declaration order. Every
 * construction path ends in the nine-argument constructor at the bottom.
 */
package unnamed;

import java.util.List;

import kotlin.collections.EmptyList;

public final class RuntimeLlmConfig {
    public final String provider;
    public final String endpoint;
    public final String apiKey;
    public final String model;
    public final String prompt;
    public final String proxy;
    public final String memoryPrompt;
    public final List memories;
    public final List takeoverKeywords;

    /**
     * Each set mask bit replaces its argument with a default. Bits 1, 2, 4, 8, 16, 32 and 64 give
     * empty strings for provider through memoryPrompt, and bit 256 gives an empty keyword list.
     * Bit 128 is never read. For example, mask 9 blanks provider and model and keeps the other
     * arguments.
     */
    public RuntimeLlmConfig(String provider, String endpoint, String apiKey, String model, String prompt, String proxy, String memoryPrompt, List takeoverKeywords, int mask) {
        // memories always start out as an empty list
        this((mask & 1) != 0 ? "" : provider,
                (mask & 2) != 0 ? "" : endpoint,
                (mask & 4) != 0 ? "" : apiKey,
                (mask & 8) != 0 ? "" : model,
                (mask & 16) != 0 ? "" : prompt,
                (mask & 32) != 0 ? "" : proxy,
                (mask & 64) != 0 ? "" : memoryPrompt,
                EmptyList.INSTANCE,
                (mask & 256) != 0 ? EmptyList.INSTANCE : takeoverKeywords);
    }

    /**
     * Every field at its default.
     */
    public RuntimeLlmConfig() {
        // Mask 511 sets every bit from 1 to 256, so all strings and both lists start empty, and
        // the null keyword argument is never used.
        this("", "", "", "", "", "", "", null, 511);
    }

    /**
     * Here a set mask bit means keep the old value. Bit 1 keeps provider, 2 endpoint, 4 apiKey, 8
     * model, 16 prompt, 32 proxy and 128 memories. memoryPrompt and takeoverKeywords always come
     * from config. For example, mask 127 copies every field from config except memories, which
     * comes from the argument.
     */
    public static RuntimeLlmConfig copy(RuntimeLlmConfig config, String provider, String endpoint, String apiKey, String model, String prompt, String proxy, List memories, int mask) {
        String newProvider = (mask & 1) != 0 ? config.provider : provider;
        String newEndpoint = (mask & 2) != 0 ? config.endpoint : endpoint;
        String newApiKey = (mask & 4) != 0 ? config.apiKey : apiKey;
        String newModel = (mask & 8) != 0 ? config.model : model;
        String newPrompt = (mask & 16) != 0 ? config.prompt : prompt;
        String newProxy = (mask & 32) != 0 ? config.proxy : proxy;
        String newMemoryPrompt = config.memoryPrompt;
        List newMemories = (mask & 128) != 0 ? config.memories : memories;
        List newKeywords = config.takeoverKeywords;
        // Each getClass call throws NullPointerException when config or any chosen value is null,
        // so no copy is built with a null field.
        config.getClass();
        newProvider.getClass();
        newEndpoint.getClass();
        newApiKey.getClass();
        newModel.getClass();
        newPrompt.getClass();
        newProxy.getClass();
        newMemoryPrompt.getClass();
        newMemories.getClass();
        newKeywords.getClass();
        return new RuntimeLlmConfig(newProvider, newEndpoint, newApiKey, newModel, newPrompt, newProxy, newMemoryPrompt, newMemories, newKeywords);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RuntimeLlmConfig)) {
            return false;
        }
        RuntimeLlmConfig other = (RuntimeLlmConfig) o;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!java.util.Objects.equals(this.provider, other.provider)) {
            return false;
        }
        if (!java.util.Objects.equals(this.endpoint, other.endpoint)) {
            return false;
        }
        if (!java.util.Objects.equals(this.apiKey, other.apiKey)) {
            return false;
        }
        if (!java.util.Objects.equals(this.model, other.model)) {
            return false;
        }
        if (!java.util.Objects.equals(this.prompt, other.prompt)) {
            return false;
        }
        if (!java.util.Objects.equals(this.proxy, other.proxy)) {
            return false;
        }
        if (!java.util.Objects.equals(this.memoryPrompt, other.memoryPrompt)) {
            return false;
        }
        if (!java.util.Objects.equals(this.memories, other.memories)) {
            return false;
        }
        if (java.util.Objects.equals(this.takeoverKeywords, other.takeoverKeywords)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // provider's hash times 31 seeds the fold. Each later field is passed in turn through
        // HashKt.addString or addList, and the hash of takeoverKeywords is added last without a
        // further multiply.
        int hash1 = HashKt.addString(this.provider.hashCode() * 31, this.endpoint, 31);
        int hash2 = HashKt.addString(hash1, this.apiKey, 31);
        int hash3 = HashKt.addString(hash2, this.model, 31);
        int hash4 = HashKt.addString(hash3, this.prompt, 31);
        int hash5 = HashKt.addString(hash4, this.proxy, 31);
        int hash6 = HashKt.addString(hash5, this.memoryPrompt, 31);
        int hash7 = HashKt.addList(this.memories, hash6, 31);
        return this.takeoverKeywords.hashCode() + hash7;
    }

    @Override
    public final String toString() {
        // The opening pairs are built through HashCombiner, and then memoryPrompt and the two
        // lists are appended with their own string forms.
        StringBuilder s = HashCombiner.startBuilder("RuntimeLlmConfig(provider=", this.provider, ", endpoint=", this.endpoint, ", apiKey=");
        HashCombiner.appendPairs(s, this.apiKey, ", model=", this.model, ", prompt=");
        HashCombiner.appendPairs(s, this.prompt, ", proxy=", this.proxy, ", memoryPrompt=");
        s.append(this.memoryPrompt);
        s.append(", memories=");
        s.append(this.memories);
        s.append(", takeoverKeywords=");
        s.append(this.takeoverKeywords);
        s.append(")");
        return s.toString();
    }

    /**
     * Every other construction path ends here. The seven strings and takeoverKeywords are
     * null-checked with getClass before any field is stored.
     */
    public RuntimeLlmConfig(String provider, String endpoint, String apiKey, String model, String prompt, String proxy, String memoryPrompt, List memories, List takeoverKeywords) {
        provider.getClass();
        endpoint.getClass();
        apiKey.getClass();
        model.getClass();
        prompt.getClass();
        proxy.getClass();
        memoryPrompt.getClass();
        takeoverKeywords.getClass();
        this.provider = provider;
        this.endpoint = endpoint;
        this.apiKey = apiKey;
        this.model = model;
        this.prompt = prompt;
        this.proxy = proxy;
        this.memoryPrompt = memoryPrompt;
        this.memories = memories;
        this.takeoverKeywords = takeoverKeywords;
    }
}
