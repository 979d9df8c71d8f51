/*
 * Empty abstract base that implements Completable without adding any members.
 */
package unnamed;

public abstract class AbstractCompletable implements Completable {
}
