/*
 * Contract for applying a value to an ApplyTarget and for unwrapping a value.
 */
package unnamed;

public interface Applicator {
   Object applyTo(ApplyTarget target, Object value);

   Object unwrap(Object value);
}
