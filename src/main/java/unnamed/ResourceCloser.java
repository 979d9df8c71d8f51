/*
 * Callback contract with a single close() method for releasing something.
 */
package unnamed;

public interface ResourceCloser {
    void close();
}
