package unnamed;

import android.view.View;

/**
 * Listener for applying window insets to a view.
 */
public interface WindowInsetsListener {
   /**
    * Implementations receive the view and its insets and return resulting insets.
    */
   InsetsCompat onApplyWindowInsets(View view, InsetsCompat insets);
}
