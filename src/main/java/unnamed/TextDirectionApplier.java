/*
 * Copies the TextView's text direction heuristic onto a StaticLayout builder, reading it through
 * ViewUtils.read with FIRSTSTRONG_LTR and the getter name getTextDirectionHeuristic.
 */
package unnamed;

import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.widget.TextView;

public class TextDirectionApplier extends LayoutApplier {
    @Override
    public void apply(StaticLayout.Builder builder, TextView textView) {
        TextDirectionHeuristic heuristic = (TextDirectionHeuristic) ViewUtils.read(textView, TextDirectionHeuristics.FIRSTSTRONG_LTR, "getTextDirectionHeuristic");
        builder.setTextDirection(heuristic);
    }
}
