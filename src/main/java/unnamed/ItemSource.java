/*
 * Supplies an untyped item list and an object resolved from a Context.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ItemSource {
    List getItems();

    Object resolve(Context context);
}
