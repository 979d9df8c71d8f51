/*
 * Shared field layout serving two roles, chosen by constructor. Built with a TextView, it manages
 * background tinting: loadFromAttributes reads style attributes, setBackgroundTintList stores an
 * explicit tint, and applyBackgroundTint picks which TintInfo to apply to the current background.
 * Built with no arguments, the same fields back parallel fixed-size arrays of AlignmentLine keys,
 * float values and byte flags, with tintResId as the count, and removeItem compacts them. An
 * instance fits only the methods of its own role, because each role casts the fields to different
 * types.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class TextViewBackgroundHelper {
    /**
     * TintInfo for an explicit background tint in the TextView role; the byte flag array in the
     * array role.
     */
    public Object backgroundTintInfo;
    public Object internalTintInfo;
    /**
     * The ResourceManager singleton in the TextView role; the float value array in the array role.
     */
    public Object tintManager;
    /**
     * In the TextView role, the background resource id read from attributes, -1 until one is read;
     * in the array role, the number of used slots, starting at 0.
     */
    public int tintResId;
    /**
     * Reusable TintInfo scratch object in the TextView role, allocated on first need and reset
     * before each use.
     */
    public Object tmpInfo;
    public Object view;

    public TextViewBackgroundHelper(TextView textView) {
        this.tintResId = -1;
        this.view = textView;
        PorterDuff.Mode defaultMode = ResourceManager.DEFAULT_MODE;
        ResourceManager resourceManager;
        // Creates the shared ResourceManager lazily under the class lock, so concurrent
        // constructors all receive the single instance.
        synchronized (ResourceManager.class) {
            if (ResourceManager.instance == null) {
                ResourceManager.createInstance();
            }
            resourceManager = ResourceManager.instance;
        }
        this.tintManager = resourceManager;
    }

    public void applyBackgroundTint() {
        TextView textView = (TextView) this.view;
        Drawable background = textView.getBackground();
        if (background != null) {
            // The view's own tint list or mode take part only after an explicit background tint
            // has been set.
            if (((TintInfo) this.backgroundTintInfo) != null) {
                if (((TintInfo) this.tmpInfo) == null) {
                    this.tmpInfo = new TintInfo(0);
                }
                // Clearing all four fields first keeps values from an earlier call from leaking
                // into this one.
                TintInfo tintInfo = (TintInfo) this.tmpInfo;
                tintInfo.tintList = null;
                tintInfo.hasTintList = false;
                tintInfo.tintMode = null;
                tintInfo.hasTintMode = false;
                Field field = TintCompat.tintField;
                ColorStateList tintList = ViewTint.getTintList((View) textView);
                if (tintList != null) {
                    tintInfo.hasTintList = true;
                    tintInfo.tintList = tintList;
                }
                PorterDuff.Mode tintMode = ViewTint.getTintMode((View) textView);
                if (tintMode != null) {
                    tintInfo.hasTintMode = true;
                    tintInfo.tintMode = tintMode;
                }
                // If the view reports neither a tint list nor a mode, control falls through to the
                // internal TintInfo and then the explicit one.
                if (tintInfo.hasTintList || tintInfo.hasTintMode) {
                    ResourceManager.applyTint(background, tintInfo, textView.getDrawableState());
                    return;
                }
            }
            // In this fallback, the internal tint takes precedence over the explicit background
            // tint.
            TintInfo tintInfo2 = (TintInfo) this.internalTintInfo;
            if (tintInfo2 != null) {
                ResourceManager.applyTint(background, tintInfo2, textView.getDrawableState());
                return;
            }
            TintInfo tintInfo3 = (TintInfo) this.backgroundTintInfo;
            if (tintInfo3 != null) {
                ResourceManager.applyTint(background, tintInfo3, textView.getDrawableState());
            }
        }
    }

    public boolean hasPendingItems() {
        return this.tintResId < ((List) this.backgroundTintInfo).size() || !((ArrayList) this.tmpInfo).isEmpty();
    }

    public void loadFromAttributes(AttributeSet attributeSet, int i2) {
        TextView textView = (TextView) this.view;
        Context context = textView.getContext();
        int[] iArr = Styleable.textViewAttrs;
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, iArr, i2, 0);
        TextView textView2 = (TextView) this.view;
        TintCompat.recordAttributes(textView2, textView2.getContext(), iArr, attributeSet, obtainStyledAttributes, i2);
        try {
            if (obtainStyledAttributes.hasValue(0)) {
                // Index 0 is the background resource. Its tint list is looked up under the
                // manager's lock, and only a non-null result is stored and applied.
                this.tintResId = obtainStyledAttributes.getResourceId(0, -1);
                ResourceManager resourceManager = (ResourceManager) this.tintManager;
                Context context2 = textView.getContext();
                int i3 = this.tintResId;
                ColorStateList colorStateList;
                synchronized (resourceManager) {
                    colorStateList = resourceManager.delegate.getTintList(context2, i3);
                }
                if (colorStateList != null) {
                    setBackgroundTintList(colorStateList);
                }
            }
            if (obtainStyledAttributes.hasValue(1)) {
                ColorStateList colorStateList2;
                int resourceId;
                // Prefers loading index 1 as a color state list resource. A zero id or a null
                // result falls back to reading the attribute value directly.
                if (!obtainStyledAttributes.hasValue(1) || (resourceId = obtainStyledAttributes.getResourceId(1, 0)) == 0 || (colorStateList2 = HexUtils.loadColorStateList(context, resourceId)) == null) {
                    colorStateList2 = obtainStyledAttributes.getColorStateList(1);
                }
                ViewTint.setTintList(textView, colorStateList2);
            }
            if (obtainStyledAttributes.hasValue(2)) {
                // Index 2 is the tint mode; its int value is converted by TintModes.fromInt, with
                // -1 when the value is unreadable.
                ViewTint.setTintMode(textView, TintModes.fromInt(obtainStyledAttributes.getInt(2, -1)));
            }
        } finally {
            // Recycling in finally releases the typed array even if a lookup throws.
            obtainStyledAttributes.recycle();
        }
    }

    /**
     * An index below 0 means the key is absent, and nothing changes.
     */
    public void removeItem(AlignmentLine alignmentLine) {
        int indexOf = ArrayUtils.indexOf((AlignmentLine[]) this.view, alignmentLine);
        if (indexOf >= 0) {
            AlignmentLine[] lines = (AlignmentLine[]) this.view;
            int i2 = indexOf + 1;
            // Shifts the keys, values and flags in the used slots after the match one place left.
            // With count 3, removing index 0 moves slots 1 and 2 into 0 and 1, nulls key slot 2
            // and leaves the count at 2.
            ArrayUtils.copyWithin(lines, lines, indexOf, i2, this.tintResId);
            // Captures the count before the decrement; key slot count - 1 is then cleared so the
            // array holds no stale reference.
            int i3 = this.tintResId;
            ((AlignmentLine[]) this.view)[i3 - 1] = null;
            float[] fArr = (float[]) this.tintManager;
            System.arraycopy(fArr, i2, fArr, indexOf, i3 - i2);
            byte[] bArr = (byte[]) this.backgroundTintInfo;
            ArrayUtils.copyBytesWithin(bArr, indexOf, i2, bArr, this.tintResId);
            this.tintResId--;
        }
    }

    /**
     * A null list drops the explicit tint rather than storing an empty one; in both cases the
     * background is re-tinted immediately.
     */
    public void setBackgroundTintList(ColorStateList colorStateList) {
        if (colorStateList != null) {
            if (((TintInfo) this.backgroundTintInfo) == null) {
                this.backgroundTintInfo = new TintInfo(0);
            }
            TintInfo tintInfo = (TintInfo) this.backgroundTintInfo;
            tintInfo.tintList = colorStateList;
            tintInfo.hasTintList = true;
        } else {
            this.backgroundTintInfo = null;
        }
        applyBackgroundTint();
    }

    // Array-backed use: the untyped fields hold keys, values, flags and two sets
    public TextViewBackgroundHelper() {
        this.view = new AlignmentLine[32];
        this.tintManager = new float[32];
        this.backgroundTintInfo = new byte[32];
        ObjectSet emptySet = SetDefaults.empty;
        this.internalTintInfo = new ObjectSet();
        this.tmpInfo = new ObjectSet();
    }

    /**
     * Leaves every field null and tintResId at 0.
     */
    public TextViewBackgroundHelper(int i2) {
    }
}
