/*
 * Supplies a Payload on demand through provide.
 */
package unnamed;

public interface PayloadProvider {
    Payload provide();
}
