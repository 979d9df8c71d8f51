/*
 * Single-method factory that builds a ScopeResult from a context and a configuration.
 */
package unnamed;

public interface ScopeFactory {
    ScopeResult create(ScopeContext scopeCtx, ScopeConfig scopeCfg);
}
