/*
 * Text and view helpers grouped under one type. They classify characters as quotes or brackets and
 * through two-level class tables, create style and layout objects, and keep one insets holder per
 * Android view in a weak map. Inside a composition, rememberViewInterop ties that holder to a
 * disposable effect that is rebuilt whenever the holder or view changes.
 */
package unnamed;

import android.view.View;

import java.util.WeakHashMap;

public class ViewUtils implements TextPredicate {
    public static ViewUtils fallbackInstance;
    public static ViewUtils instance;

    /**
     * Each of the eight quote and bracket characters has its own token, and any other character
     * returns OTHER.
     */
    public static final CharToken getQuoteToken(char ch) {
        ViewUtils shared = CharTables.sharedUtils;
        if (!(ch == '\"')) {
            if (!(ch == '\'')) {
                if (!(ch == '(')) {
                    if (!(ch == ')')) {
                        if (!(ch == '[')) {
                            if (!(ch == ']')) {
                                if (!(ch == '<')) {
                                    if (!(ch == '>')) {
                                        return HexUtils.OTHER;
                                    }
                                    return HexUtils.CLOSE_ANGLE;
                                }
                                return HexUtils.OPEN_ANGLE;
                            }
                            return HexUtils.CLOSE_BRACKET;
                        }
                        return HexUtils.OPEN_BRACKET;
                    }
                    return HexUtils.CLOSE_PAREN;
                }
                return HexUtils.OPEN_PAREN;
            }
            return HexUtils.SINGLE_QUOTE;
        }
        return HexUtils.DOUBLE_QUOTE;
    }

    public static final TypedInsets createSpanStyle(int i, String str) {
        WeakHashMap viewMap = ViewInsetsHolder.viewMap;
        return new TypedInsets(i, str);
    }

    /**
     * The int argument is not used, and the insets are always all zero.
     */
    public static final FixedInsets createParagraphStyle(int i, String str) {
        WeakHashMap viewMap = ViewInsetsHolder.viewMap;
        return new FixedInsets(new EdgeValues(0, 0, 0, 0), str);
    }

    /**
     * Two-level table lookup: values from 0 to 255 index the class table directly. Larger values
     * combine a block base for the high bits with the low byte, for example 0x1234 reads
     * classTable[blockIndex[0x12] | 0x34].
     */
    public static final int getCharClass(int i) {
        ViewUtils shared = CharTables.sharedUtils;
        int i2 = i & 255;
        return i2 == i ? CharTables.classTable[i2] : CharTables.classTable[CharTables.blockIndex[i >> 8] | i2];
    }

    /**
     * Bit 2 of i makes the font scale come from the source's live scale state, or from the default
     * for plain sources. Otherwise the caller's default is used.
     */
    public static TextLayout createTextLayout(LayoutSource source, DefaultFontScaling defaultFontScaling, int i) {
        FontScaling fontScale = defaultFontScaling;
        if ((i & 2) != 0) {
            if (source instanceof ExtendedSource) {
                fontScale = (FontScaling) ((ExtendedSource) source).scaleState.getValue();
            } else {
                fontScale = DefaultFontScaling.DEFAULT;
            }
        }
        // Only extended sources provide their own density, and all others get the default.
        DensityInfo density = source instanceof ExtendedSource ? ((ExtendedSource) source).density() : DefaultDensityInfo.DEFAULT;
        fontScale.getClass();
        density.getClass();
        return new TextLayout(source.content(), fontScale, density);
    }

    public static ViewInsetsHolder rememberViewInterop(ComposeScope composeScope) {
        View view = (View) composeScope.consume(androidx.compose.ui.platform.f.f);
        ViewInsetsHolder viewInterop = getViewInterop(view);
        // The effect lambda is rebuilt when either the holder or the view has changed, or when
        // nothing has been remembered yet.
        boolean z = composeScope.changed(viewInterop) | composeScope.changed(view);
        Object remembered = composeScope.rememberedValue();
        if (z || remembered == SlotMarkers.EMPTY) {
            remembered = new EffectLambda(29, viewInterop, view);
            composeScope.updateRememberedValue(remembered);
        }
        // Registers a disposable effect keyed on the holder, so it is disposed and restarted when
        // the holder changes.
        Effects.disposable(viewInterop, (ComposeFunction1) remembered, composeScope);
        return viewInterop;
    }

    public static ViewInsetsHolder getViewInterop(View view) {
        WeakHashMap weakHashMap = ViewInsetsHolder.viewMap;
        ViewInsetsHolder holder;
        // Locking the shared map makes lookup and insertion atomic, so concurrent callers get the
        // same holder for a view.
        synchronized (weakHashMap) {
            Object obj = weakHashMap.get(view);
            if (obj == null) {
                obj = new ViewInsetsHolder(view);
                // Weak keys let an entry go once its view is no longer reachable elsewhere.
                weakHashMap.put(view, obj);
            }
            holder = (ViewInsetsHolder) obj;
        }
        return holder;
    }

    /**
     * Treats every character sequence as non-empty.
     */
    public boolean isEmpty(CharSequence charSequence) {
        return false;
    }
}
