/*
 * A plain View that, on each configuration change, reads the container's background color and
 * pushes it to the host's listeners, but only if it differs from the last color the host recorded.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class BackgroundColorView extends View {
    public final ColorListenerHost host;
    public final ViewGroup container;

    public BackgroundColorView(ColorListenerHost host, Context context, ViewGroup container) {
        super(context);
        this.host = host;
        this.container = container;
    }

    @Override // android.view.View
    public final void onConfigurationChanged(Configuration configuration) {
        int color;
        ColorListenerHost colorHost = this.host;
        ArrayList listeners = colorHost.listeners;
        Drawable background = this.container.getBackground();
        // Only a ColorDrawable yields a color; any other drawable, or no background at all, counts
        // as 0.
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable) background).getColor();
        } else {
            color = 0;
        }
        if (colorHost.lastColor != color) {
            // lastColor is updated before any listener runs, so a listener that reads it sees the
            // new value.
            colorHost.lastColor = color;
            // Walks from last to first, so a listener that removes itself during its callback does
            // not make the loop skip another.
            for (int index = listeners.size() - 1; -1 < index; index--) {
                ((ColorListener) listeners.get(index)).onColorChanged(color);
            }
        }
    }
}
