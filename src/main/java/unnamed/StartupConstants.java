package unnamed;

/**
 * Constants set through static methods: startIndex is 0 and isReady is true, with defaultReady
 * reading InitMarker.INSTANCE first, which initializes that class.
 */
public interface StartupConstants {

  int startIndex = defaultStartIndex();

  static int defaultStartIndex() { return 0; }

  boolean isReady = defaultReady();

  static boolean defaultReady() {
    InitMarker marker = InitMarker.INSTANCE;
    return true;
  }

}
