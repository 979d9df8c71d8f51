/*
 * One ComposeFunction1 class stands in for many unrelated single-argument functions, selected by
 * the kind fixed at construction. They include string formatting of map entries, menu position
 * candidates, transition and keyframe specs, a filtered list of text-processing activities, and
 * small wrappers. Others are restorers that rebuild text styling objects from saved lists. Every
 * branch runs inside one try block. Any throwable, checked or not, leaves through sneakyThrow
 * unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import androidx.compose.ui.unit.LayoutDirection;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.NotImplementedError;

public final class ValueMapper implements ComposeFunction1 {
    public final int kind;

    /**
     * The argument is ignored; this constructor selects kind 18.
     */
    public ValueMapper(androidx.room.c cVar) {
        this.kind = 18;
    }

    @Override // unnamed.ComposeFunction1
    public final Object invoke(Object obj) {
        // Covers every branch, for example UnsupportedEncodingException from URLEncoder in kind 2.
        try {
            Unit unit = Unit.INSTANCE;
            switch (this.kind) {
                case 0: {
                    Map.Entry entry = (Map.Entry) obj;
                    entry.getClass();
                    // No escaping: key a with value "b c" becomes "a=b c". Kinds 0 and 1 produce
                    // the same text.
                    return (String) entry.getKey() + "=" + (String) entry.getValue();
                }
                case 1: {
                    Map.Entry entry = (Map.Entry) obj;
                    entry.getClass();
                    return (String) entry.getKey() + "=" + (String) entry.getValue();
                }
                case 2: {
                    Map.Entry entry = (Map.Entry) obj;
                    entry.getClass();
                    // Encodes both sides as UTF-8 form data, so key "a b" with value "x&y" gives
                    // "a+b=x%26y".
                    return URLEncoder.encode((String) entry.getKey(), "UTF-8") + "="
                            + URLEncoder.encode((String) entry.getValue(), "UTF-8");
                }
                case 3: {
                    // Positions and sizes are packed longs, with x or width in the high 32 bits
                    // and y or height in the low 32. With window width 1080 and anchor center x
                    // 400, which is below 540, the left-aligned window fallback is chosen.
                    MenuAnchorInfo info = (MenuAnchorInfo) obj;
                    // The fallback depends on which half of the window the anchor's center lies in
                    HorizontalWindowPosition windowPosition = (int) (info.anchorBounds.getCenter() >> 32) < (int) (info.windowSize >> 32) / 2
                            ? MenuPositions.windowLeftAligned : MenuPositions.windowRightAligned;
                    // Candidate order is anchor start, anchor end, then the window fallback. The
                    // returned list holds one int position per candidate, in that order.
                    List list = ListUtils.listOf(new HorizontalMenuPosition[]{MenuPositions.anchorStartAligned, MenuPositions.anchorEndAligned, windowPosition});
                    AnchorRect anchorBounds = info.anchorBounds;
                    long windowSize = info.windowSize;
                    int menuWidth = (int) (info.menuSize >> 32);
                    LayoutDirection layoutDirection = info.layoutDirection;
                    IntPositionList positions = new IntPositionList(list.size());
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        positions.add(((HorizontalMenuPosition) list.get(i)).position(anchorBounds, windowSize, menuWidth, layoutDirection));
                    }
                    return positions;
                }
                case 4: {
                    MenuAnchorInfo info = (MenuAnchorInfo) obj;
                    int centerY = (int) (info.anchorBounds.getCenter() & 0xffffffffL);
                    long windowSize = info.windowSize;
                    // With window height 2400 and anchor center y 1500, which is not below 1200,
                    // the bottom-aligned window fallback is chosen.
                    VerticalWindowPosition windowPosition = centerY < (int) (windowSize & 0xffffffffL) / 2
                            ? MenuPositions.windowTopAligned : MenuPositions.windowBottomAligned;
                    // Order is below the anchor, above it, centered on it, then the window
                    // fallback.
                    List list = ListUtils.listOf(new VerticalMenuPosition[]{MenuPositions.belowAnchor, MenuPositions.aboveAnchor, MenuPositions.centeredOnAnchor, windowPosition});
                    AnchorRect anchorBounds = info.anchorBounds;
                    int menuHeight = (int) (0xffffffffL & info.menuSize);
                    IntPositionList positions = new IntPositionList(list.size());
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        positions.add(((VerticalMenuPosition) list.get(i)).position(anchorBounds, windowSize, menuHeight));
                    }
                    return positions;
                }
                case 5: {
                    HalfOpenRange range = (HalfOpenRange) obj;
                    // Renders half-open notation: start 2 and end 5 give "[2, 5)".
                    return TextJoiner.joinPair("[", range.start, ", ", range.end, ")");
                }
                case 6:
                    return ((ValueHolder) obj).value;
                case 7: {
                    ComposeFunction0 callback = ((CallbackHolder) obj).callback;
                    // A holder without a callback makes this a no-op; Unit is returned either way.
                    if (callback != null) {
                        callback.invoke();
                    }
                    return unit;
                }
                case 8: {
                    ((ContentTransitionScope) obj).getClass();
                    // The enter and exit parts share one tween spec. The enter part passes 1.18f
                    // and the exit part 0.78f.
                    TimedAnimationSpec spec = AnimationSpecs.tween(280, 2, EasingPresets.standard);
                    return androidx.compose.animation.a.l(androidx.compose.animation.g.e(spec, 1.18f)
                            .a(androidx.compose.animation.g.c(spec, 2)),
                            androidx.compose.animation.g.f(spec, 0.78f).a(androidx.compose.animation.g.d(spec, 2)));
                }
                case 9: {
                    ((ContentTransitionScope) obj).getClass();
                    // Builds the same transition as kind 8, with its own spec instance.
                    TimedAnimationSpec spec = AnimationSpecs.tween(280, 2, EasingPresets.standard);
                    return androidx.compose.animation.a.l(androidx.compose.animation.g.e(spec, 1.18f)
                            .a(androidx.compose.animation.g.c(spec, 2)),
                            androidx.compose.animation.g.f(spec, 0.78f).a(androidx.compose.animation.g.d(spec, 2)));
                }
                case 10: {
                    LocalReader reader = (LocalReader) obj;
                    int defaultValue = PlatformDefaults.defaultValue;
                    Context context = (Context) reader.currentValue(androidx.compose.ui.platform.f.b);
                    ScreenDensity density = (ScreenDensity) reader.currentValue(androidx.compose.ui.platform.p.h);
                    OverscrollSettings settings = (OverscrollSettings) reader.currentValue(OverscrollLocals.settings);
                    // When no overscroll settings are provided, the result is null. Otherwise the
                    // context, density, color and padding go to a new effect.
                    if (settings == null) {
                        return null;
                    }
                    return new OverscrollEffectImpl(context, density, settings.color, settings.padding);
                }
                case 11: {
                    Context context = (Context) obj;
                    // Lists activities that accept ACTION_PROCESS_TEXT on text/plain, in the order
                    // the package manager returns them.
                    List<ResolveInfo> activities = context.getPackageManager()
                            .queryIntentActivities(new Intent().setAction("android.intent.action.PROCESS_TEXT")
                            .setType("text/plain"), 0);
                    ArrayList arrayList = new ArrayList(activities.size());
                    int size = activities.size();
                    for (int i = 0; i < size; i++) {
                        ResolveInfo resolveInfo = activities.get(i);
                        // Activities of other apps must be exported and their permission granted
                        if (!context.getPackageName().equals(resolveInfo.activityInfo.packageName)) {
                            ActivityInfo activityInfo = resolveInfo.activityInfo;
                            if (!activityInfo.exported) {
                                continue;
                            }
                            String permission = activityInfo.permission;
                            // 0 is PackageManager.PERMISSION_GRANTED, and a null permission means
                            // no check is made.
                            if (permission != null && context.checkSelfPermission(permission) != 0) {
                                continue;
                            }
                        }
                        // Activities of this app reach this point without the exported and
                        // permission checks.
                        arrayList.add(resolveInfo);
                    }
                    return arrayList;
                }
                case 12: {
                    KeyframeBuilder builder = (KeyframeBuilder) obj;
                    // The keyframes go up to 360 over 6000 in four equal steps. The value reaches
                    // 90 at 300 and holds to 1500, reaches 180 at 1800 and holds to 3000, reaches
                    // 270 at 3300 and holds to 4500, then reaches 360 at 4800 and holds to 6000.
                    // Each 300 rise is followed by a 1200 hold, and only the first keyframe gets
                    // the smooth easing.
                    builder.durationMillis = 6000;
                    Float quarter = 90.0f;
                    builder.at(quarter, 300).easing = KeyframeEasings.smooth;
                    builder.at(quarter, 1500);
                    Float half = 180.0f;
                    builder.at(half, 1800);
                    builder.at(half, 3000);
                    Float threeQuarters = 270.0f;
                    builder.at(threeQuarters, 3300);
                    builder.at(threeQuarters, 4500);
                    Float full = 360.0f;
                    builder.at(full, 4800);
                    builder.at(full, 6000);
                    return unit;
                }
                case 13: {
                    SemanticsReceiver receiver = (SemanticsReceiver) obj;
                    SemanticsOption option = SemanticsOption.defaultOption;
                    PropertyRef[] properties = androidx.compose.ui.semantics.f.a_2;
                    androidx.compose.ui.semantics.g key = androidx.compose.ui.semantics.d.c;
                    PropertyRef property = androidx.compose.ui.semantics.f.a_2[1];
                    // Only this one property is written, set to SemanticsOption.defaultOption.
                    receiver.set(key, option);
                    return unit;
                }
                case 14: {
                    String str = (String) obj;
                    str.getClass();
                    // Formats a bullet line, so "milk" becomes "- milk"; a null argument throws.
                    return "- ".concat(str);
                }
                case 15:
                    // Kinds 15 and 16 wrap the same SharedState, in a watcher or in a reader.
                    return new StateWatcher((SharedState) obj);
                case 16:
                    return new StateReader((SharedState) obj);
                case 17: {
                    LocalReader reader = (LocalReader) obj;
                    // The reader is not consulted, and each call creates a new PlatformService.
                    return new PlatformService();
                }
                case 18:
                    ((SupportConfig) obj).getClass();
                    throw new NotImplementedError();
                case 19:
                    return new MapWrapper((Map) obj);
                case 20:
                    // Identity: the argument is returned as is.
                    return obj;
                case 21: {
                    obj.getClass();
                    List list = (List) obj;
                    Object first = list.get(0);
                    ComposeFunction1 restore = (ComposeFunction1) TextSavers.styleSaver.restore;
                    Boolean no = Boolean.FALSE;
                    // A saved slot that is null or Boolean.FALSE restores to a null style;
                    // anything else goes through the style saver. For example, [FALSE, s, null,
                    // FALSE] yields LinkStyles(null, restore(s), null, null). A list with fewer
                    // than four entries throws IndexOutOfBoundsException.
                    TextSpanStyle firstStyle = Intrinsics.areEqual(first, no) || first == null ? null : (TextSpanStyle) restore.invoke(first);
                    Object second = list.get(1);
                    TextSpanStyle secondStyle = Intrinsics.areEqual(second, no) || second == null ? null : (TextSpanStyle) restore.invoke(second);
                    Object third = list.get(2);
                    TextSpanStyle thirdStyle = Intrinsics.areEqual(third, no) || third == null ? null : (TextSpanStyle) restore.invoke(third);
                    Object fourth = list.get(3);
                    TextSpanStyle fourthStyle = Intrinsics.areEqual(fourth, no) || fourth == null ? null : (TextSpanStyle) restore.invoke(fourth);
                    return new LinkStyles(firstStyle, secondStyle, thirdStyle, fourthStyle);
                }
                case 22: {
                    obj.getClass();
                    List list = (List) obj;
                    Object spans = list.get(1);
                    ValueSaver saver = TextSavers.listSaver;
                    // Slot 1 holds the saved spans, which are restored through the list saver
                    // unless they are null or FALSE; slot 0 holds the text.
                    List restored = Intrinsics.areEqual(spans, Boolean.FALSE) || spans == null ? null : (List) ((ComposeFunction1) saver.restore).invoke(spans);
                    Object textValue = list.get(0);
                    String text = textValue != null ? (String) textValue : null;
                    // The text is required, so a null slot 0 throws NullPointerException.
                    text.getClass();
                    // Constructor order is spans first, then text, the reverse of the saved list.
                    return new StyledText(restored, text);
                }
                case 23: {
                    obj.getClass();
                    return new TextOption((Integer) obj);
                }
                case 24: {
                    obj.getClass();
                    List list = (List) obj;
                    // Any Number is accepted: [1, 0.5] gives TextTransform(1.0f, 0.5f).
                    float first = ((Number) list.get(0)).floatValue();
                    float second = ((Number) list.get(1)).floatValue();
                    return new TextTransform(first, second);
                }
                case 25: {
                    obj.getClass();
                    List list = (List) obj;
                    Object none = IndentSpec.none;
                    Object first = list.get(0);
                    UnitType[] types = UnitValue.types;
                    ComposeFunction1 restore = TextSavers.unitSaver.restorer;
                    Boolean no = Boolean.FALSE;
                    Intrinsics.areEqual(first, no);
                    // Both slots must restore to non-null unit values; a null slot fails with
                    // NullPointerException on the next line.
                    UnitValue firstValue = first != null ? (UnitValue) restore.invoke(first) : null;
                    firstValue.getClass();
                    long firstPacked = firstValue.packed;
                    Object second = list.get(1);
                    Intrinsics.areEqual(second, no);
                    UnitValue secondValue = second != null ? (UnitValue) restore.invoke(second) : null;
                    secondValue.getClass();
                    long secondPacked = secondValue.packed;
                    return new IndentSpec(firstPacked, secondPacked);
                }
                case 26: {
                    Object normal = WeightValue.normal;
                    obj.getClass();
                    return new WeightValue((Integer) obj);
                }
                case 27: {
                    obj.getClass();
                    return new ShiftValue((Float) obj);
                }
                case 28: {
                    obj.getClass();
                    List list = (List) obj;
                    Object first = list.get(0);
                    Integer start = first != null ? (Integer) first : null;
                    start.getClass();
                    int startValue = start.intValue();
                    Object second = list.get(1);
                    Integer end = second != null ? (Integer) second : null;
                    end.getClass();
                    // Both Integers are required, and IntPacking.pack combines them into one long
                    // before wrapping.
                    long packed = IntPacking.pack(startValue, end.intValue());
                    return new RangeValue(packed);
                }
                // Kind 29 and above rebuild a shadow from a saved [color, offset, blur] list.
                default: {
                    obj.getClass();
                    List list = (List) obj;
                    Object none = ShadowSpec.none;
                    Object first = list.get(0);
                    int typeCode = ColorValue.typeCode;
                    Boolean no = Boolean.FALSE;
                    Intrinsics.areEqual(first, no);
                    ColorValue color;
                    if (first != null) {
                        // FALSE in the color slot means an unspecified color, an Integer is read
                        // as ARGB, and null fails below.
                        if (Intrinsics.areEqual(first, Boolean.FALSE)) {
                            color = new ColorValue(ColorValue.unspecified);
                        } else {
                            color = new ColorValue(ColorConversions.fromArgb((Integer) first));
                        }
                    } else {
                        color = null;
                    }
                    color.getClass();
                    long colorValue = color.value;
                    Object second = list.get(1);
                    TypedSaver offsetSaver = TextSavers.offsetSaver;
                    Intrinsics.areEqual(second, no);
                    // The offset goes through the offset saver's restorer and must not be null.
                    OffsetValue offset = second != null ? (OffsetValue) offsetSaver.restorer.invoke(second) : null;
                    offset.getClass();
                    long offsetValue = offset.packed;
                    Object third = list.get(2);
                    Float blur = third != null ? (Float) third : null;
                    blur.getClass();
                    // Argument order is blur, color, offset, unlike the saved list's color,
                    // offset, blur.
                    return new ShadowSpec(blur.floatValue(), colorValue, offsetValue);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Any kind above 28 selects the shadow restorer in the default branch.
     */
    public ValueMapper(int i2) {
        this.kind = i2;
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
