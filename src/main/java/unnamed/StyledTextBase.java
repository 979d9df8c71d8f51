/*
 * Abstract Spannable base type that adds no members of its own.
 */
package unnamed;

import android.text.Spannable;

public abstract class StyledTextBase implements Spannable {
}
