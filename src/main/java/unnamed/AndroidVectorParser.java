/*
 * Reads attributes of the current vector XML element and keeps an OR of the changing-configuration
 * flags of every TypedArray it reads. Each loader first asks whether the parser's current element
 * carries the named attribute. If it does not, the loader uses a default instead. On every path
 * the loader merges the array's changing configurations into config before returning. A float
 * stack with room for 64 values is created beside the parser.
 */
package unnamed;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.Log;
import android.util.TypedValue;

import org.xmlpull.v1.XmlPullParser;

public final class AndroidVectorParser {
    public final FloatStack pathBuilder;
    public final XmlPullParser xmlParser;
    public int config;

    public AndroidVectorParser(XmlResourceParser xmlResourceParser) {
        this.xmlParser = xmlResourceParser;
        this.config = 0;
        FloatStack floatStack = new FloatStack();
        // The stack starts with a 64-float backing array.
        floatStack.values = new float[64];
        this.pathBuilder = floatStack;
    }

    /**
     * Returns an inline colour holder when the attribute holds a colour int, and otherwise a
     * holder inflated from the referenced resource. It returns a holder built from 0 when the
     * attribute is absent or when inflation yields null or fails. Config flags are merged
     * whichever way the result is reached.
     */
    public final CharCursor loadComplexColor(TypedArray typedArray, Resources.Theme theme, String name, int index) {
        CharCursor charCursor = null;
        if (Equality.hasAttribute(this.xmlParser, name)) {
            TypedValue typedValue = new TypedValue();
            typedArray.getValue(index, typedValue);
            // Color int types are used directly; anything else is inflated as a resource
            if (typedValue.type >= 28 && typedValue.type <= 31) {
                charCursor = new CharCursor(typedValue.data, 0, null);
            } else {
                Resources resources = typedArray.getResources();
                int resourceId = typedArray.getResourceId(index, 0);
                try {
                    charCursor = CharCursor.inflate(resources, resourceId, theme);
                } catch (Exception e) {
                    Log.e("ComplexColorCompat", "Failed to inflate ComplexColor.", e);
                }
            }
            if (charCursor != null) {
                addConfig(typedArray.getChangingConfigurations());
                return charCursor;
            }
        }
        CharCursor fallback = new CharCursor(0, 0, null);
        addConfig(typedArray.getChangingConfigurations());
        return fallback;
    }

    /**
     * The default is used when the attribute is missing, and TypedArray.getFloat also returns it
     * when the index has no value.
     */
    public final float loadFloat(TypedArray typedArray, String name, int index, float defaultValue) {
        float result;
        if (Equality.hasAttribute(this.xmlParser, name)) {
            result = typedArray.getFloat(index, defaultValue);
        } else {
            result = defaultValue;
        }
        addConfig(typedArray.getChangingConfigurations());
        return result;
    }

    /**
     * Flags only accumulate and no bit is ever cleared. For example, merging 0x1 and then 0x4
     * leaves 0x5.
     */
    public final void addConfig(int flags) {
        this.config = flags | this.config;
    }

    /**
     * Equality and the hash cover xmlParser and config only, so two instances whose pathBuilder
     * contents differ can still be equal.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AndroidVectorParser)) {
            return false;
        }
        AndroidVectorParser androidVectorParser = (AndroidVectorParser) obj;
        if (!Equality.areEqual(this.xmlParser, androidVectorParser.xmlParser)) {
            return false;
        }
        if (this.config == androidVectorParser.config) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        return Integer.hashCode(this.config) + (this.xmlParser.hashCode() * 31);
    }

    public final String toString() {
        int i = this.config;
        return "AndroidVectorParser(xmlParser=" + this.xmlParser + ", config=" + i + ")";
    }
}
