/*
 * A single function object whose case index, fixed at construction, picks one of many unrelated
 * jobs. The one argument is cast to whatever that case needs. Cases describe JSON elements, format
 * map entries, restore lazy list and grid states, draw blurred rounded backdrops, negate integers,
 * set semantics, or build a text key for an entry. The rest return Unit, null or Outcome.DEFAULT.
 * Passing the wrong argument type for the chosen case fails with ClassCastException.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;

import com.elsalix.nexus.agentic.app.ui.infra.component.ComponentsSupport;
import com.kyant.backdrop.BackdropEffectScope;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.json.JsonElement;

public final class DispatchLambda3 implements ComposeFunction1 {
   /**
    * Any value outside 0 to 28, negatives included, falls to the default case.
    */
   public final int caseIndex;

   public DispatchLambda3(int index, Object owner) {
      // This constructor selects the case given by index; the owner is not used.
      this.caseIndex = index;
   }

   @Override
   public final Object invoke(Object o) {
      int index = this.caseIndex;
      Outcome outcome = Outcome.DEFAULT;
      Unit unit = Unit.INSTANCE;
      switch (index) {
         case 0:
            return unit;
         case 1:
            return unit;
         case 2: {
            // Every element of the JsonElement serializer descriptor is copied into the builder by
            // name and descriptor, with no annotations and none marked optional.
            ClassSerialDescriptorBuilder builder = (ClassSerialDescriptorBuilder) o;
            SerialDescriptor elements = JsonElement.Companion.serializer().getDescriptor();
            for (int i = 0; i < elements.getElementsCount(); i++) {
               builder.element(elements.getElementName(i), elements.getElementDescriptor(i), CollectionsKt.emptyList(), false);
            }
            return unit;
         }
         case 3: {
            Map.Entry entry = (Map.Entry) o;
            String key = (String) entry.getKey();
            JsonElement value = (JsonElement) entry.getValue();
            StringBuilder builder = new StringBuilder();
            JsonStrings.appendQuoted(builder, key);
            // The result is the key as written by JsonStrings.appendQuoted, a colon, then the
            // value's string form.
            return builder.append(':').append(value).toString();
         }
         case 4: {
            ContentDrawScope node = (ContentDrawScope) o;
            node.drawContent();
            return unit;
         }
         case 5:
            return null;
         case 6: {
            List list = (List) o;
            // The list needs at least two numbers: the first visible item index and its scroll
            // offset. For example, [3, 120] restores item 3 at offset 120.
            return new LazyListState(((Number) list.get(0)).intValue(),
                  ((Number) list.get(1)).intValue());
         }
         case 7:
            return unit;
         case 8: {
            List list = (List) o;
            return LazyStaggeredGridState.Companion.getSaver().restore(list);
         }
         case 9:
            return unit;
         case 10:
            return unit;
         case 11:
            return unit;
         case 12: {
            BackdropEffectScope scope = (BackdropEffectScope) o;
            // The blur is twice the density, and the shape sizes are 12 and 24 scaled by density.
            // At density 2 that means blur 4 with 24 and 48.
            ShapePresets.apply(scope);
            ComponentsSupport.blur(scope, scope.getDensity() * 2.0F);
            float scale = scope.getDensity();
            ShapeDrawing.drawRounded(scope, 12.0F * scale, scale * 24.0F, false, false);
            return unit;
         }
         case 13: {
            BackdropEffectScope scope = (BackdropEffectScope) o;
            ShapePresets.apply(scope);
            // Compared with case 12, the blur here is doubled and the sizes are 14 and 28. At
            // density 2 that means blur 8 with 28 and 56.
            ComponentsSupport.blur(scope, scope.getDensity() * 4.0F);
            float scale = scope.getDensity();
            ShapeDrawing.drawRounded(scope, 14.0F * scale, scale * 28.0F, false, false);
            return unit;
         }
         case 14: {
            Integer integer = (Integer) o;
            // intValue unboxes the argument, so a null argument throws NullPointerException.
            // Otherwise the same Integer is returned.
            integer.intValue();
            return integer;
         }
         // Cases 15 to 18 negate their argument, so 7 gives -7. Integer.MIN_VALUE overflows and
         // comes back unchanged.
         case 15:
            return -((Integer) o).intValue();
         case 16:
            return -((Integer) o).intValue();
         case 17:
            return -((Integer) o).intValue();
         case 18:
            return -((Integer) o).intValue();
         case 19: {
            // This case does the same as case 12.
            BackdropEffectScope scope = (BackdropEffectScope) o;
            ShapePresets.apply(scope);
            ComponentsSupport.blur(scope, scope.getDensity() * 2.0F);
            float scale = scope.getDensity();
            ShapeDrawing.drawRounded(scope, 12.0F * scale, scale * 24.0F, false, false);
            return unit;
         }
         case 20: {
            BackdropEffectScope scope = (BackdropEffectScope) o;
            // The second size is half the float held in the low 32 bits of packedSize, so 40.0
            // there gives 20.0. The first size is 6 times the density.
            ShapeDrawing.drawRounded(scope, scope.getDensity() * 6.0F, Float.intBitsToFloat((int) (ShapeDrawing.packedSize(scope) & 0xffffffffL)) / 2.0F, true, true);
            return unit;
         }
         case 21:
            return unit;
         case 22: {
            TokenValue token = (TokenValue) o;
            return TokenFormatter.format(token, null, 3);
         }
         case 23: {
            SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) o;
            androidx.compose.ui.semantics.f.f(receiver);
            return unit;
         }
         case 24: {
            SemanticsPropertyReceiver receiver = (SemanticsPropertyReceiver) o;
            receiver.set(androidx.compose.ui.semantics.d.h, unit);
            return unit;
         }
         case 25:
            return outcome;
         case 26:
            return outcome;
         case 27:
            return outcome;
         case 28:
            return outcome;
         default: {
            // This builds a text key from the entry. Header keys are lowercased, so keys that
            // differ only in case collapse into one, and the last one iterated wins.
            McpServerEntry parts = (McpServerEntry) o;
            Map attributes = parts.getHeaders();
            Map map = new LinkedHashMap<>(kotlin.collections.a.G(attributes.size()));
            for (Map.Entry entry : (Set<Map.Entry>) attributes.entrySet()) {
               String lowerKey = ((String) entry.getKey()).toLowerCase(Locale.ROOT);
               map.put(lowerKey, entry.getValue());
            }
            // sorted by key so the result does not depend on insertion order
            Set sorted = new TreeMap<>(map).entrySet();
            // The pairs are joined with &, with no prefix or suffix, and limit -1 means nothing is
            // truncated. Headers {B=2, a=1} give a=1&b=2.
            String joined = CollectionsKt.joinToString((Iterable) sorted, "&", "", "", -1, "...", (Function1<Map.Entry, CharSequence>) e -> e.getKey() + "=" + e.getValue());
            String primary = parts.getId();
            String secondary = parts.getEndpoint();
            boolean enabled = parts.enabled;
            // The builder already holds id|endpoint|enabled, such as s1|host|true. It goes with
            // the separator and the joined headers to TextBuilders.appendAndBuild.
            return TextBuilders.appendAndBuild("|", joined, new StringBuilder().append(primary).append("|").append(secondary).append("|").append(enabled));
         }
      }
   }

   /**
    * This constructor works like the two-argument one but takes no owner.
    */
   public DispatchLambda3(int index) {
      this.caseIndex = index;
   }
}
