/*
 * A prepared-statement contract: bind parameters by index, step through result rows, read columns
 * by index, reset, and close.
 */
package unnamed;

public interface  SqliteStatement extends AutoCloseable{
    boolean step();
    void reset();

    void bindString(int index, String value);
    void bindLong(int index, long value);
    String getString(int index);
    long getLong(int index);

    String getColumnName(int index);
    int getColumnCount();
    boolean isNull(int index);

}
