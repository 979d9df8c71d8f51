package unnamed;

/**
 * 在 {@link ValueSource} 之上额外暴露状态的接口。
 */
public interface ValueProvider extends ValueSource {
     /**
      * Adds state access on top of what ValueSource exposes.
      */
     CompositeHelper getState();
}
