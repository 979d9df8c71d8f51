/*
 * Adds no members to ScrollSpec, so its contract applies unchanged.
 */
package unnamed;

public interface ExtendedScrollSpec extends ScrollSpec {
}
