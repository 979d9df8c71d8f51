/*
 * Sets defaultFlags to 0; the static initializer also calls ColorUtils.color with a fixed constant
 * and UnitFactory.create(3), discarding both results.
 */
package unnamed;

public abstract class UiConstants {

  public static final int defaultFlags;

  static {
    defaultFlags = 0;
    ColorUtils.color(4284900966L);
    UnitFactory.create(3);
  }

}
