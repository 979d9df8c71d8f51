/*
 * Collects unrelated helpers: okhttp support (a cipher-suite cache, a hop-by-hop header filter,
 * response body stripping, socket adapter lookup), JSON conversion of tool definitions and agent
 * flags, okio ByteString builders, reflective view and system-property lookups, window metrics,
 * and Compose gradient and centered-arrangement helpers. Instances differ only by kind, which
 * selects what createCollection builds and what toString returns; the four static instances use
 * kinds 0, 1, 27 and 28. The only static state the methods share is the cipher-suite map, which
 * both synchronized suite methods guard with the class lock. toolsToJson and parseTools write and
 * read the same "tools" layout.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.Rect;
import android.inputmethodservice.InputMethodService;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.window.layout.WindowMetrics;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentSkipListMap;

import javax.net.ssl.SSLSocket;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

import okhttp3.CipherSuite;
import okhttp3.Response;
import okhttp3.internal.platform.android.AndroidSocketAdapter;
import okhttp3.internal.platform.android.SocketAdapter;

import okio.ByteString;

public final class MiscUtils {
    /**
     * Kinds 0 and 1 fall to createCollection's default case, so MAP_FACTORY and OBJECT_FACTORY
     * both build a ConcurrentSkipListMap.
     */
    public static final MiscUtils MAP_FACTORY = new MiscUtils(0);
    public static final MiscUtils OBJECT_FACTORY = new MiscUtils(1);
    /**
     * In createCollection, kind 27 builds an ArrayDeque and kind 28 an ArrayList.
     */
    public static final MiscUtils DEQUE_FACTORY = new MiscUtils(27);
    public static final MiscUtils LIST_FACTORY = new MiscUtils(28);
    /**
     * Selects the branch taken in createCollection and toString. A kind missing from a switch
     * gives a ConcurrentSkipListMap there and Object's default string in toString.
     */
    public final int kind;
    // The suites getOrCreateCipherSuite has handed out, by requested name.
    private static final LinkedHashMap CIPHER_SUITES = new LinkedHashMap();

    public MiscUtils(int kind) {
        this.kind = kind;
    }

    /**
     * Returns a constraints object with one more entry. The three parallel arrays are copied one
     * slot longer, and the new last slot gets g() plus i, the char c and the flag z; all three
     * arrays then go to d along with i2. This code writes only the copies. For example, arrays of
     * length 2 become length 3, filled at index 2.
     */
    public static final org.intellij.markdown.parser.constraints.a withAppendedItem(org.intellij.markdown.parser.constraints.a constraints, int i, char c, boolean z, int i2) {
        org.intellij.markdown.parser.constraints.a base = org.intellij.markdown.parser.constraints.a.e;
        int length = constraints.a.length + 1;
        int[] copyOf = Arrays.copyOf(constraints.a, length);
        char[] copyOf2 = Arrays.copyOf(constraints.b, length);
        boolean[] copyOf3 = Arrays.copyOf(constraints.c, length);
        int length2 = copyOf.length - 1;
        copyOf[length2] = constraints.g() + i;
        copyOf2[length2] = c;
        copyOf3[length2] = z;
        return constraints.d(copyOf, copyOf2, copyOf3, i2);
    }

    /**
     * Puts okhttp's suite for str into this class's map, replacing an earlier entry, unlike
     * getOrCreateCipherSuite which reuses it.
     */
    public static final synchronized CipherSuite cacheCipherSuite(MiscUtils miscUtils, String str) {
        // Being static synchronized, this method holds the same class lock as
        // getOrCreateCipherSuite, so the two never touch the map at the same time.
        CipherSuite cipherSuite = CipherSuite.forJavaName(str);
        CIPHER_SUITES.put(str, cipherSuite);
        return cipherSuite;
    }

    /**
     * A response without a body is returned as is; otherwise a copy without the body is built.
     */
    public static final Response withoutCachedKey(Response request) {
        // A null response also comes back as null, because the body check is skipped.
        if ((request != null ? request.body() : null) != null) {
            Response.Builder builder = request.newBuilder();
            // The rebuilt response keeps the original's other fields from newBuilder; only the
            // body is cleared.
            builder.body(null);
            request = builder.build();
        }
        return request;
    }

    /** The startup page's vertical gradient over colors (ColorUtils.gradientOf). */
    public static Brush gradientOf(List colors) {
        return ColorUtils.gradientOf(colors);
    }

    /**
     * Decodes two hex digits per byte, with the first digit as the high four bits: byte = digit1 ×
     * 16 + digit2. For example, digits valued 1 and 2 give 18. An empty string yields an empty
     * ByteString.
     */
    public static ByteString hexToByteString(String str) {
        if (str.length() % 2 == 0) {
            int length = str.length() / 2;
            byte[] bArr = new byte[length];
            for (int i = 0; i < length; i++) {
                int i2 = i * 2;
                int i3 = HexUtils.decodeDigit(str.charAt(i2)) << 4;
                bArr[i] = (byte) (HexUtils.decodeDigit(str.charAt(i2 + 1)) + i3);
            }
            return new ByteString(bArr);
        }
        // An odd length cannot pair up its digits, so the method logs a warning and returns null,
        // which callers must handle.
        Log.w("Platform", "Unexpected hex string: ".concat(str));
        return null;
    }

    /**
     * Builds {"tools":[...]} with one object per ToolRecord holding name, description, command and
     * enabled_for_agents; that last field is ["main"] when enabledForAgents is set and []
     * otherwise. A null list throws at getClass, and an empty list gives {"tools":[]}.
     */
    public static String toolsToJson(List list) {
        list.getClass();
        ArrayList arrayList = new ArrayList(CollectionSizesKt.sizeOrDefault(list, 10));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ToolRecord toolRecord = (ToolRecord) it.next();
            arrayList.add(new JsonObject(MapsKt.mapOf(new Pair("name", JsonElementKt.JsonPrimitive(toolRecord.name)), new Pair("description", JsonElementKt.JsonPrimitive(toolRecord.description)), new Pair("command", JsonElementKt.JsonPrimitive(toolRecord.command)), new Pair("enabled_for_agents", new JsonArray(toolRecord.enabledForAgents ? CollectionsKt.listOf(JsonElementKt.JsonPrimitive("main")) : EmptyList.INSTANCE)))));
        }
        return new JsonObject(MapsKt.mapOf(new Pair("tools", new JsonArray(arrayList)))).toString();
    }

    // "main" of a JSON object as a Boolean; null when the element is no object or "main" no boolean.
    private static Boolean mainFlag(Object element) {
        Object main = element instanceof JsonObject ? ((JsonObject) element).get("main") : null;
        return main instanceof JsonPrimitive ? JsonElementKt.getBooleanOrNull((JsonPrimitive) main) : null;
    }

    /**
     * Encodes str as UTF-8 bytes and also records str on the ByteString, so reading its UTF-8 text
     * back need not decode the bytes again. A null str throws at getClass.
     */
    public static ByteString utf8ToByteString(String str) {
        str.getClass();
        ByteString byteString = new ByteString(str.getBytes(Charsets.UTF_8));
        byteString.setUtf8$okio(str);
        return byteString;
    }

    /**
     * Searches view and its descendants depth-first, checking each view before its children, and
     * returns the first view whose accessibility view id equals i, or null. On API 29 and later it
     * returns null without searching. The reflected getAccessibilityViewId method is looked up on
     * the first call and kept in a static field for later calls and for the recursion.
     */
    public static View findViewByAccessibilityId(View view, int i) throws IllegalAccessException, ClassNotFoundException, NoSuchMethodException, InvocationTargetException {
        if (Build.VERSION.SDK_INT >= 29) {
            return null;
        }
        Method method = androidx.compose.ui.platform.c.S0;
        if (method == null) {
            method = Class.forName("android.view.View").getDeclaredMethod("getAccessibilityViewId", new Class[0]);
            androidx.compose.ui.platform.c.S0 = method;
            method.setAccessible(true);
        }
        if (Intrinsics.areEqual(method.invoke(view, new Object[0]), Integer.valueOf(i))) {
            return view;
        }
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        for (int i2 = 0; i2 < childCount; i2++) {
            View findViewByAccessibilityId = findViewByAccessibilityId(viewGroup.getChildAt(i2), i);
            if (findViewByAccessibilityId != null) {
                return findViewByAccessibilityId;
            }
        }
        return null;
    }

    /**
     * Reads the system property debug.layout through reflection on
     * android.os.SystemProperties.getBoolean, with false as the default. The class and method are
     * looked up once and kept in static fields. Any exception, or any result other than
     * Boolean.TRUE, gives false.
     */
    public static boolean isLayoutDebugEnabled() {
        Boolean bool;
        Boolean bool2 = Boolean.FALSE;
        try {
            if (androidx.compose.ui.platform.c.M0 == null) {
                androidx.compose.ui.platform.c.M0 = Class.forName("android.os.SystemProperties");
            }
            if (androidx.compose.ui.platform.c.N0 == null) {
                Class cls = androidx.compose.ui.platform.c.M0;
                androidx.compose.ui.platform.c.N0 = cls != null ? cls.getDeclaredMethod("getBoolean", String.class, Boolean.TYPE) : null;
            }
            Method method = androidx.compose.ui.platform.c.N0;
            Object invoke = method != null ? method.invoke(null, "debug.layout", bool2) : null;
            boolean areEqual = Intrinsics.areEqual(invoke instanceof Boolean ? (Boolean) invoke : null, Boolean.TRUE);
            bool = Boolean.valueOf(areEqual);
        } catch (Exception e) {
            bool = bool2;
        }
        return bool.booleanValue();
    }

    /**
     * Returns false for the eight connection-level (hop-by-hop) header names listed, compared
     * ignoring case, and true for every other name. For example, "transfer-encoding" gives false,
     * while "Content-Type" and a null name give true.
     */
    public static boolean isEndToEndHeader(String str) {
        return !"Connection".equalsIgnoreCase(str) && !"Keep-Alive".equalsIgnoreCase(str) && !"Proxy-Authenticate".equalsIgnoreCase(str) && !"Proxy-Authorization".equalsIgnoreCase(str) && !"TE".equalsIgnoreCase(str) && !"Trailers".equalsIgnoreCase(str) && !"Transfer-Encoding".equalsIgnoreCase(str) && !"Upgrade".equalsIgnoreCase(str);
    }

    /**
     * Reads agent name to flag pairs from the object under "enabled_for_agents". Text that fails
     * to parse, or parses to something other than a JSON object (getJsonObject then throws
     * IllegalArgumentException), falls back to an empty JsonObject. A missing or non-object
     * "enabled_for_agents" skips the entry loop. Each entry is kept only when its value is an
     * object whose "main" is a boolean:
     * {"enabled_for_agents":{"a":{"main":true},"b":{"main":"x"}}} keeps only a=true.
     */
    public static Map parseEnabledAgents(MiscUtils miscUtils, String str) {
        miscUtils.getClass();
        str.getClass();
        JsonObject json;
        try {
            json = JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(str));
        } catch (SerializationException e) {
            json = new JsonObject(kotlin.collections.a.x());
        } catch (IllegalArgumentException e) {
            json = new JsonObject(kotlin.collections.a.x());
        }
        Object enabled = json.get("enabled_for_agents");
        JsonObject jsonObjectWrapper = enabled instanceof JsonObject ? (JsonObject) enabled : null;
        if (jsonObjectWrapper != null) {
            ArrayList arrayList = new ArrayList();
            for (Map.Entry entry : (Set<Map.Entry>) (Set) jsonObjectWrapper.entrySet()) {
                String str2 = (String) entry.getKey();
                Boolean bool = mainFlag(entry.getValue());
                Pair pair = bool != null ? new Pair(str2, bool) : null;
                if (pair != null) {
                    arrayList.add(pair);
                }
            }
            return kotlin.collections.a.S(arrayList);
        }
        return kotlin.collections.a.x();
    }

    /**
     * Turns each object in the "tools" array into a ToolRecord with trimmed name, description and
     * command. An entry whose trimmed name or command is blank is dropped, so {"tools":[{"name":"
     * ls ","command":"ls"},{"name":"","command":"x"}]} yields one record named "ls". A null str
     * throws at getClass.
     */
    public static ArrayList parseTools(MiscUtils miscUtils, String str) {
        miscUtils.getClass();
        str.getClass();
        Iterable iterable = JsonHelpers.INSTANCE.objects(JsonHelpers.INSTANCE.array(JsonHelpers.INSTANCE.parseObject(str), "tools"));
        ArrayList arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            JsonObject jsonObjectWrapper = (JsonObject) it.next();
            String name = StringsKt.trim((CharSequence) JsonHelpers.INSTANCE.string(jsonObjectWrapper, "name")).toString();
            String command = StringsKt.trim((CharSequence) JsonHelpers.INSTANCE.string(jsonObjectWrapper, "command")).toString();
            // enabled_for_agents counts only when it lists "main", as toolsToJson writes it; missing
            // or any other value means disabled.
            ToolRecord toolRecord = (StringsKt.isBlank(name) || StringsKt.isBlank(command)) ? null : new ToolRecord(name, StringsKt.trim((CharSequence) JsonHelpers.INSTANCE.string(jsonObjectWrapper, "description")).toString(), command, JsonHelpers.INSTANCE.stringList(jsonObjectWrapper, "enabled_for_agents").contains("main"));
            if (toolRecord != null) {
                arrayList.add(toolRecord);
            }
        }
        return arrayList;
    }

    /**
     * Passes the colors, the packed value j and f unchanged to radialGradient.
     */
    public static Brush createRowLayout(List list, long j, float f) {
        return WindowBoundsNamesKt.radialGradient(list, j, f);
    }

    /**
     * Builds a linear gradient between two packed float pairs. The start has 0 in both 32-bit
     * halves; the end has 0 in the upper half and positive infinity in the lower half. With
     * Compose's Offset packing (x high, y low), the gradient runs from the top edge down through
     * the full height.
     */
    public static Brush createDefaultLayout(List list) {
        return WindowBoundsNamesKt.linearGradient(list, (Float.floatToRawIntBits(0.0f) & 4294967295L) | ((Float.floatToRawIntBits(0.0f) & 4294967295L) << 32), (Float.floatToRawIntBits(Float.POSITIVE_INFINITY) & 4294967295L) | ((Float.floatToRawIntBits(0.0f) & 4294967295L) << 32));
    }

    public float getMinSize() {
        return 0.0f;
    }

    /**
     * Matches on the prefix of the socket's concrete class name, so a subclass declared in another
     * package does not count.
     */
    public boolean isSupported(SSLSocket sSLSocket) {
        return StringHelpers.startsWith(sSLSocket.getClass().getName(), "com.google.android.gms.org.conscrypt.", false);
    }

    /**
     * Centers the child sizes iArr within i and writes the positions into iArr2. The last flag is
     * true only for right-to-left layouts.
     */
    public void arrangeHorizontal(Density fontFamilyHolder, int i, int[] iArr, LayoutDirection layoutDirection, int[] iArr2) {
        if (layoutDirection == LayoutDirection.Ltr) {
            Arrangement.INSTANCE.placeCenter$foundation_layout(i, iArr, iArr2, false);
        } else {
            Arrangement.INSTANCE.placeCenter$foundation_layout(i, iArr, iArr2, true);
        }
    }

    /**
     * Walks from the socket's class up through its superclasses to the first one whose simple name
     * is OpenSSLSocketImpl, then builds the adapter for that class. Reaching the top of the
     * hierarchy without a match throws AssertionError naming the socket's type.
     */
    public SocketAdapter createSocketAdapter(SSLSocket sSLSocket) throws NoSuchMethodException {
        Class<?> cls = sSLSocket.getClass();
        Class<?> cls2 = cls;
        while (!cls2.getSimpleName().equals("OpenSSLSocketImpl")) {
            cls2 = cls2.getSuperclass();
            if (cls2 == null) {
                throw new AssertionError("No OpenSSLSocketImpl superclass of socket of type " + cls);
            }
        }
        return new AndroidSocketAdapter((Class) cls2);
    }

    /**
     * Unwraps context through getBaseContext until it finds an Activity or InputMethodService. If
     * the chain ends in a non-wrapper, context2 goes back to the original context. That is how an
     * Application passed directly reaches the Application branch: its base is not a wrapper, so
     * context2 is reset to the Application itself. A wrapper whose base context is null stops the
     * walk at that wrapper.
     */
    public WindowMetrics getWindowMetrics(Context context, DensityProvider densityProvider) throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchFieldException, NoSuchMethodException, InvocationTargetException {
        densityProvider.getClass();
        Context context2 = context;
        while (true) {
            if (!(context2 instanceof ContextWrapper)) {
                context2 = context;
                break;
            } else if ((context2 instanceof Activity) || (context2 instanceof InputMethodService)) {
                break;
            } else {
                ContextWrapper contextWrapper = (ContextWrapper) context2;
                if (contextWrapper.getBaseContext() == null) {
                    break;
                }
                context2 = contextWrapper.getBaseContext();
                context2.getClass();
            }
        }
        // Activity bounds come from the WindowManager's current metrics on API 30 and up;
        // otherwise they come from the calculator chosen for API 29, API 28, or older.
        if (context2 instanceof Activity) {
            Activity activity = (Activity) context2;
            int i = Build.VERSION.SDK_INT;
            Rect windowBounds = i >= 30 ? activity.getWindowManager().getCurrentWindowMetrics().getBounds() : (i >= 29 ? WindowBoundsProvider.providerKind2 : i >= 28 ? WindowBoundsProvider.configurationBoundsCalculator : WindowBoundsProvider.displayBoundsCalculator).computeWindowBounds(activity);
            return new WindowMetrics(windowBounds, densityProvider.getDensity(activity));
        } else if (!(context2 instanceof InputMethodService) && !(context2 instanceof Application)) {
            Log.e("WindowMetricsCalculator", "Must provide a UiContext or Application Context");
            return null;
        } else {
            // The bounds are the default display's full real size from origin 0,0, and the window
            // service is taken from the original context rather than the unwrapped one.
            Object systemService = context.getSystemService("window");
            systemService.getClass();
            Display defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
            defaultDisplay.getClass();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            return new WindowMetrics(new Rect(0, 0, point.x, point.y), densityProvider.getDensity(context));
        }
    }

    /**
     * Returns a fresh empty container on each call, so callers never share one. Every kind outside
     * 25 to 28, including kinds 0 and 1 of the static factories, gets a ConcurrentSkipListMap.
     */
    public Object createCollection() {
        switch (this.kind) {
            case 25:
                return new TreeSet();
            case 26:
                return new LinkedHashSet();
            case 27:
                return new ArrayDeque();
            case 28:
                return new ArrayList();
            default:
                return new ConcurrentSkipListMap();
        }
    }

    /**
     * Vertical centering never reverses the order, unlike arrangeHorizontal in right-to-left
     * layouts.
     */
    public void arrangeVertical(int i, Density layoutParams, int[] iArr, int[] iArr2) {
        Arrangement.INSTANCE.placeCenter$foundation_layout(i, iArr, iArr2, false);
    }

    /**
     * Returns the suite cached for str. On a miss it tries the same name with the TLS_ prefix
     * swapped for SSL_ or the reverse, and only then calls CipherSuite.forJavaName. The result is
     * stored under str, so both spellings share one instance. For example, a cached "TLS_X" makes
     * a later "SSL_X" reuse that instance and store it under "SSL_X" too. A null name throws at
     * getClass.
     */
    public static synchronized CipherSuite getOrCreateCipherSuite(String str) {
        String alternateName;
        str.getClass();
        LinkedHashMap linkedHashMap = CIPHER_SUITES;
        CipherSuite cipherSuite = (CipherSuite) linkedHashMap.get(str);
        if (cipherSuite == null) {
            if (StringHelpers.startsWith(str, "TLS_", false)) {
                alternateName = "SSL_" + str.substring(4);
            } else {
                alternateName = StringHelpers.startsWith(str, "SSL_", false) ? "TLS_" + str.substring(4) : str;
            }
            cipherSuite = (CipherSuite) linkedHashMap.get(alternateName);
            if (cipherSuite == null) {
                cipherSuite = CipherSuite.forJavaName(str);
            }
            linkedHashMap.put(str, cipherSuite);
        }
        return cipherSuite;
    }

    @Override
    public String toString() {
        // Only kinds 14, 22 and 23 have fixed labels; the four static instances use other kinds,
        // so they print Object's default form.
        switch (this.kind) {
            case 14:
                return "Arrangement#Center";
            case 22:
                return "Empty";
            case 23:
                return "CompositionErrorContext";
            default:
                return super.toString();
        }
    }
}
