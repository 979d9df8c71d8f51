/*
 * Supplies a value whose computation depends on an integer kind chosen at construction. The single
 * stored object is cast to whatever type that kind expects. Kinds 0 to 28 each have a case, and
 * any other kind falls into the default, which adds a lifecycle observer. Depending on the kind,
 * compute returns the object itself, builds a wrapper or helper around it, or runs a side effect
 * and returns UnitResult. Some kinds instead return a Boolean or a nullable bundle. Any throwable,
 * including checked reflection exceptions, is rethrown unchanged through sneakyThrow.
 */
package unnamed;

import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.foundation.gestures.Orientation;

import com.elsalix.nexus.agentic.app.conversation.ConversationDatabase_Impl;
import com.elsalix.nexus.agentic.app.ui.infra.TitleDirection;
import com.elsalix.nexus.agentic.app.ui.nexus.model.NexusModel;
import com.elsalix.nexus.base.UniversalViewModel;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;

import kotlin.Pair;

public final class SwitchSupplier implements ComposeModifier {
    /**
     * Kind selector; it must match the stored object's type, or compute fails with a
     * ClassCastException.
     */
    public final int getPreferences;
    public final Object getProvider;

    public SwitchSupplier(int kind, Object obj) {
        this.getPreferences = kind;
        this.getProvider = obj;
    }

    @Override
    public final Object compute() {
        try {
            switch (this.getPreferences) {
                case 0:
                    return (ResultHolder) this.getProvider;

                case 1:
                    // Copies the current dimension value into a new instance instead of returning
                    // the stored one.
                    return new Dimension(((Dimension) ((StateRef) ((StateOwner) this.getProvider).stateRef).getValue()).value);

                case 2:
                    CoroutineHelpers.launchBlock((JobHandle) this.getProvider);
                    return UnitResult.INSTANCE;

                case 3:
                    return ((ServiceSource) this.getProvider).getService();

                case 4:
                    Object[] objArr = (Object[]) this.getProvider;
                    // Throws NullPointerException for a null array before it is wrapped.
                    objArr.getClass();
                    return new ArrayWrapper(objArr);

                case 5:
                    return (AnnotatedText) this.getProvider;

                case 6:
                    return (RectValue) this.getProvider;

                case 7:
                    kotlinx.coroutines.flow.g uiState = ((UniversalViewModel) this.getProvider).uiState;
                    return new ReadOnlyStateView(uiState);

                case 8:
                    // Opens SQLite's in-memory database, which is discarded when closed.
                    return ((CompositeHelper) this.getProvider).open(":memory:");

                case 9:
                    return new DaoAccessor((ConversationDatabase_Impl) this.getProvider);

                case 10:
                    return ((ValueSupplier) this.getProvider).MissingItem();

                case 11:
                    return new OrientationState((Orientation) this.getProvider, 0.0f);

                case 12:
                    ((ResourceCloser) this.getProvider).close();
                    return UnitResult.INSTANCE;

                case 13:
                    ((UpdatableNode) this.getProvider).update();
                    return UnitResult.INSTANCE;

                case 14:
                    Enum[] entries = ((EnumHolder) this.getProvider).entries;
                    // Sized to the enum's entry count; each constant is added by its name, in
                    // declaration order, with false.
                    EnumBuilder builder = new EnumBuilder(entries.length);
                    for (Enum entry : entries) {
                        builder.add(entry.name(), false);
                    }
                    return builder;

                case 15:
                    HelperParams params = (HelperParams) this.getProvider;
                    CanvasHolder holder = new CanvasHolder(21, false);
                    holder.owner = null;
                    SQLiteOpenHelper helper = new androidx.sqlite.db.framework.a(params.context, params.name, holder, params.MissingItem);
                    // Write-ahead logging is turned on or off from the params before the helper is
                    // returned.
                    helper.setWriteAheadLoggingEnabled(params.writeAheadLogging);
                    return helper;

                case 16:
                    return new HazeWrapper((dev.chrisbanes.haze.a) this.getProvider);

                case 17:
                    dev.chrisbanes.haze.b hazeNode = (dev.chrisbanes.haze.b) this.getProvider;
                    boolean empty = hazeNode.s.e.isEmpty();
                    kotlinx.coroutines.d job = hazeNode.u;
                    // If the set is empty, d(null) is called on any current job and the field is
                    // cleared. Otherwise a new job from t1 is stored only when there is none or
                    // a() reports false.
                    if (empty) {
                        if (job != null) {
                            job.d(null);
                        }
                        hazeNode.u = null;
                    } else if (job == null || !job.a()) {
                        hazeNode.u = hazeNode.t1();
                    }
                    return UnitResult.INSTANCE;

                case 18:
                    ((NexusModel) this.getProvider).sendIntent(DefaultIntent.INSTANCE);
                    return UnitResult.INSTANCE;

                case 19:
                    return androidx.compose.animation.core.e.f(((ScopeOwner) this.getProvider).getContext());
                case 20:
                    Object systemService = ((View) ((CompositeHelper) this.getProvider).primary).getContext().getSystemService("input_method");
                    // Throws NullPointerException if the view's context has no input method
                    // service, before the cast.
                    systemService.getClass();
                    return (InputMethodManager) systemService;
                case 21:
                    androidx.room.c roomConfig = ((androidx.room.a) this.getProvider).a_2;
                    // False only when f() is true and g() is false; for example f true, g true
                    // gives true.
                    return roomConfig.f() && !roomConfig.g() ? false : true;
                case 22:
                    return new BaseInputConnection(((ViewWrapper) this.getProvider).view, false);
                case 23:
                    return (DpValue) this.getProvider;
                case 24:
                    float floatValue = ((Number) ((androidx.compose.animation.core.a) this.getProvider).d()).floatValue();
                    return Interpolations.create(Interpolations.DEFAULT, floatValue);
                case 25:
                    ((ConfigurationProvider) this.getProvider).navigate(TitleDirection.Back);
                    return UnitResult.INSTANCE;
                case 26:
                    // Checks that the window extensions provider exposes a public getWindowExtensions()
                    ClassLoader classLoader = ((LoaderHolder) this.getProvider).classLoader;
                    // A missing class or method throws here, and the checked exception reaches the
                    // caller unchanged through sneakyThrow.
                    Class<?> providerClass = classLoader.loadClass("androidx.window.extensions.WindowExtensionsProvider");
                    Method declaredMethod = providerClass.getDeclaredMethod("getWindowExtensions", null);
                    Class<?> extensionsClass = classLoader.loadClass("androidx.window.extensions.WindowExtensions");
                    return !declaredMethod.getReturnType().equals(extensionsClass)
                            || !Modifier.isPublic(declaredMethod.getModifiers()) ? false : true;
                case 27:
                    ApplyRequest request = (ApplyRequest) this.getProvider;
                    Applicator applicator = request.applicator;
                    Object pendingValue = request.pendingValue;
                    Object applied = null;
                    // A null pending value is sent to the error helper with the message instead of
                    // being applied.
                    if (pendingValue != null) {
                        applied = applicator.applyTo(request, pendingValue);
                    } else {
                        ErrorHelper.throwIllegalArgumentMessage("Value should be initialized");
                    }
                    return applied;

                case 28:
                    Bundle bundle = null;
                    StateSaver saver = ((BundleHolder) this.getProvider).saver;
                    if (saver != null) {
                        Bundle bundleOf = ContextUtils.bundleOf(Arrays.copyOf(new Pair[0], 0));
                        saver.saveTo(bundleOf);
                        // Yields null when there is no saver or the saver wrote nothing, so
                        // callers never get an empty bundle.
                        if (!bundleOf.isEmpty()) {
                            bundle = bundleOf;
                        }
                    }
                    return bundle;
                default:
                    LifecycleSource owner = (ValueProvider) this.getProvider;
                    // The observer is created with kind 0 and the owner itself, and is added to
                    // the owner's own lifecycle.
                    owner.getLifecycle().addObserver(new ValueListener(0, owner));
                    return UnitResult.INSTANCE;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased and unchecked, so any throwable passes through unchanged. The
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
