/*
 * Process-wide entry point for loading and tinting drawables. initialize creates the single
 * instance and its DrawableResourceStore delegate, and installs a ResourceHook on that delegate.
 * It must run before instance or getDrawable is used. applyTint is static and needs no instance.
 * getDrawable is synchronized on the instance and forwards to the delegate.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;

public final class ResourceManager {
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
    /**
     * Stays null until initialize runs. Later calls to initialize keep the first instance.
     */
    public static ResourceManager instance;
    public DrawableResourceStore delegate;

    public static synchronized void initialize() {
        if (instance == null) {
            ResourceManager resourceManager = new ResourceManager();
            instance = resourceManager;
            resourceManager.delegate = DrawableResourceStore.create();
            DrawableResourceStore resourceManagerInternal = instance.delegate;
            ResourceHook vectorDrawablesEnabledCallback = new ResourceHook();
            // The hook is written while holding the store's own monitor.
            synchronized (resourceManagerInternal) {
                resourceManagerInternal.hook = vectorDrawablesEnabledCallback;
            }
        }
    }

    /**
     * Works in this order: check that mutate returns the same object, refresh stateful layer
     * drawables, and clear the filter when tintInfo carries neither a list nor a mode. Otherwise
     * it builds a filter from the list's colour for states.
     */
    public static void applyTint(Drawable drawable, TintState tintInfo, int[] states) {
        PorterDuff.Mode mode;
        PorterDuffColorFilter porterDuffColorFilter;
        PorterDuff.Mode defaultMode = DrawableResourceStore.defaultTintMode;
        int[] state = drawable.getState();
        int[] defaultStates = StateSets.DEFAULT;
        // If mutate hands back a different object, the input drawable is left untouched and only a
        // debug log is written.
        if (drawable.mutate() != drawable) {
            Log.d("ResourceManagerInternal", "Mutated drawable is not the same instance as the input.");
            return;
        }
        // Reset the state so layer drawables refresh their children
        if ((drawable instanceof LayerDrawable) && drawable.isStateful()) {
            drawable.setState(new int[0]);
            drawable.setState(state);
        }
        boolean hasTintList = tintInfo.hasTintList;
        if (!hasTintList && !tintInfo.hasTintMode) {
            drawable.clearColorFilter();
            return;
        }
        ColorStateList colorStateList;
        if (hasTintList) {
            colorStateList = (ColorStateList) tintInfo.tintList;
        } else {
            colorStateList = null;
        }
        if (tintInfo.hasTintMode) {
            mode = (PorterDuff.Mode) tintInfo.tintMode;
        } else {
            mode = DrawableResourceStore.defaultTintMode;
        }
        // Example: hasTintMode true without a tint list gives a null list and so a null filter,
        // which removes any existing filter. With a list, the colour is taken for states, with 0
        // as the fallback.
        if (colorStateList == null || mode == null) {
            porterDuffColorFilter = null;
        } else {
            porterDuffColorFilter = DrawableResourceStore.getTintFilter(colorStateList.getColorForState(states, 0), mode);
        }
        drawable.setColorFilter(porterDuffColorFilter);
    }

    public final synchronized Drawable getDrawable(Context context, int resId) {
        return this.delegate.getDrawable(context, resId);
    }
}
