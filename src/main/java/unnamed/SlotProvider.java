/*
 * Default-value provider whose getValue2 picks one value by the slot number fixed at construction.
 * Some slots return constants or freshly built objects. Some return null, and several throw
 * IllegalStateException to report that a required provider is missing. Slot 24 builds a serial
 * descriptor for kotlin.Unit. The constructor that takes a ProviderToken always picks slot 24 and
 * ignores the token.
 */
package unnamed;

public final class SlotProvider implements ComposeModifier {
    public final int slot;

    public SlotProvider(ProviderToken token) {
        this.slot = 24;
    }

    @Override
    public final Object getValue2() {
        // Slots 3, 9, 19, 24 and 25 build new objects on each call, so callers get separate
        // instances rather than a shared one.
        switch (this.slot) {
            case 0:
                return Key.DEFAULT;
            case 1:
                return ListStateSerializer.DESCRIPTOR;
            case 2: {
                RuntimeState cachedState = com.elsalix.nexus.agentic.chat.LlmController.cachedState;
                // Slot 2 reads a shared cached state. It returns null until that state is set and
                // otherwise returns its snapshot's status.
                return cachedState != null ? cachedState.snapshot.status : null;
            }
            case 3:
                return new androidx.compose.foundation.lazy.b(0, 0);
            case 4:
                return HexUtils.create();
            case 5: {
                StaticLocal counterLocal = AnimationComposables.counterLocal;
                return UnitValue.INSTANCE;
            }
            case 6:
                // Slots 6, 7, 12, 15, 26 and 27 have no usable default. Reaching them means the
                // matching provider was never supplied, so they throw with a message naming it.
                throw new IllegalStateException("LiquidDialog must be used inside LiquidScreen");
            case 7:
                throw new IllegalStateException("LocalLiquidScreenContentContext is not provided. Wrap content in LiquidScreen, or use ProvideLiquidScreenContentForPreview for previews.");
            case 8:
                return RoundedShapes.of(12.0F);
            case 9:
                return new ShadowStyle(4.0F, 26, ColorOps.withAlpha(0.05F, ColorOps.BASE));
            case 10: {
                LocalTokens localTokens = CacheHolder.local;
                return null;
            }
            case 11: {
                LocalTokens localTokens = OwnerLocals.local;
                return null;
            }
            case 12:
                throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
            case 13: {
                LocalTokens localTokens = ScopeLocals.local;
                return null;
            }
            case 14: {
                StaticLocal fallbackLocal = FallbackKeys.fallbackLocal;
                return Fallbacks.DEFAULT;
            }
            case 15:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 16: {
                LocalTokens localTokens = RegistryLocals.local;
                return null;
            }
            case 17:
                throw null;
            case 18: {
                StaticLocal themeLocal = ThemeKeys.themeLocal;
                return Boolean.FALSE;
            }
            case 19:
                // Slot 19 builds a theme holder from a colour scheme whose colour arguments are
                // all zero, plus default type, shape and spring settings.
                return new LocalThemeHolder(ColorSchemeFactory.create(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        0L, 0L, 0L, -1, 65535), new TypeScale(null, 32767), new ShapeScale(), SpringSpecs.INSTANCE);
            case 20:
                // Slots 20 to 23 pass null or false to the same runtime call.
                return androidx.compose.runtime.f.h(null);
            case 21:
                return androidx.compose.runtime.f.h(null);
            case 22:
                return androidx.compose.runtime.f.h(Boolean.FALSE);
            case 23:
                return androidx.compose.runtime.f.h(Boolean.FALSE);
            case 24: {
                ElementKind kind = ElementKind.OBJECT;
                AnnotatedTextSource[] typeParameters = new AnnotatedTextSource[0];
                // Slot 24 rejects blank serial names and CLASS kind. With OBJECT kind and the name
                // kotlin.Unit both checks pass, so the descriptor is built with no type parameters
                // and the builder's element count.
                if (!StringUtilsKt.isBlank("kotlin.Unit")) {
                    if (kind == ElementKind.CLASS) {
                        Checks.throwIllegalArgumentMessage("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                        return null;
                    }
                    DescriptorBuilder builder = new DescriptorBuilder("kotlin.Unit");
                    return new SimpleDescriptor("kotlin.Unit", kind, builder.elementNames.size(), ArrayUtils.toList(typeParameters), builder);
                }
                Checks.throwIllegalArgumentMessage("Blank serial names are prohibited");
                return null;
            }
            case 25:
                return new DefaultState();
            case 26:
                throw new IllegalStateException("No PageChromeRegistrar provided");
            case 27:
                throw new IllegalStateException("No NavigationEntry provided");
            case 28: {
                ContextElement element = ContextDefaults.ELEMENT;
                return ContextKeys.DEFAULT;
            }
            default: {
                // Every slot outside 0 to 28, negative ones included, yields false.
                int flags = ChildContentKt.DEFAULT_FLAGS;
                return Boolean.FALSE;
            }
        }
    }

    public SlotProvider(int slot) {
        this.slot = slot;
    }
}
