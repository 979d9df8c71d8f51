package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ScaleKt;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.graphics.vector.VectorKt;

/** The swipe row's dismiss icon (a plain placeholder: lid and bin) and its scale. */
public final class NexusIcons {
    private static ImageVector deleteIcon;

    private NexusIcons() {
    }

    public static ImageVector defaultIcon() {
        // The icon is built on the first call and the same instance is returned afterwards.
        if (deleteIcon == null) {
            VectorIconBuilder builder = new VectorIconBuilder("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96);
            // The path has two rectangles: the lid, 12 by 2 at y 5, and the body, 10 by 12 from y
            // 8.
            VectorIconBuilder.addPath(builder, VectorKt.addPathNodes("M6,5h12v2H6zM7,8h10v12H7z"), Colors.BLACK);
            deleteIcon = builder.build();
        }
        return deleteIcon;
    }

    /** Modifier.scale(scale) */
    public static Modifier withScale(Modifier modifier, float scale) {
        return ScaleKt.scale(modifier, scale);
    }
}
