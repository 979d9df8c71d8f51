/*
 * Comparator whose kind picks one of five orderings: kinds 0, 1, 3 and the default ask the
 * delegate first and only break its ties, while kind 2 compares two numbers by what a
 * LongValueSelector maps them to. The delegate's type and the element types are fixed per kind, so
 * a mismatch fails with ClassCastException.
 */
package unnamed;

import java.util.Comparator;
import java.util.Locale;

public final class ChainedComparator implements Comparator {
   public final int kind;
   public final Object delegate;

   public ChainedComparator(int kind, Object delegate) {
      this.kind = kind;
      this.delegate = delegate;
   }

   /**
    * A plain Comparator delegate selects kind 3.
    */
   public ChainedComparator(Comparator delegate) {
      this.kind = 3;
      this.delegate = delegate;
   }

   @Override
   public final int compare(Object first, Object second) {
      int kind = this.kind;
      Object delegate = this.delegate;
      switch(kind) {
         case 0: {
            int result = ((SortOrder)delegate).compare(first, second);
            // Ties put the smaller createdAt first.
            return result == 0 ? CoroutineBuildersKt.compareValues(Long.valueOf(((RuntimeAgentProfile)first).createdAt), Long.valueOf(((RuntimeAgentProfile)second).createdAt)) : result;
         }
         case 1: {
            int result = ((SortOrder)delegate).compare(first, second);
            if (result == 0) {
               String firstName = ((AppInfoItem)first).appName;
               // Ties are broken by names lowercased with Locale.ROOT, so "apple" sorts before
               // "Zoo" although raw 'Z' precedes 'a'.
               Locale locale = Locale.ROOT;
               String lowerFirst = firstName.toLowerCase(locale);
               lowerFirst.getClass();
               String lowerSecond = ((AppInfoItem)second).appName.toLowerCase(locale);
               lowerSecond.getClass();
               result = CoroutineBuildersKt.compareValues(lowerFirst, lowerSecond);
            }

            return result;
         }
         case 2: {
            long firstValue = ((Number)first).longValue();
            LongValueSelector selector = (LongValueSelector)delegate;
            return CoroutineBuildersKt.compareValues(selector.select(firstValue), selector.select(((Number)second).longValue()));
         }
         case 3: {
            int result = ((Comparator)delegate).compare(first, second);
            if (result == 0) {
               // Ties compare the two c fields with h.V.
               androidx.compose.ui.node.h firstNode = ((androidx.compose.ui.semantics.c)first).c;
               androidx.compose.ui.node.h secondNode = ((androidx.compose.ui.semantics.c)second).c;
               result = androidx.compose.ui.node.h.V.compare(firstNode, secondNode);
            }

            return result;
         }
         default: {
            // The delegate must itself be a ChainedComparator; its ties are broken by the int
            // field f, ascending.
            int result = ((ChainedComparator)delegate).compare(first, second);
            return result == 0
                  ? CoroutineBuildersKt.compareValues(Integer.valueOf(((androidx.compose.ui.semantics.c)first).f),
                  Integer.valueOf(((androidx.compose.ui.semantics.c)second).f)) : result;
         }
      }
   }
}
