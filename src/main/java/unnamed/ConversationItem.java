/*
 * Read-only accessors describing one conversation entry's text, count, status, and pinned and
 * selected flags.
 */
package unnamed;

public interface ConversationItem {
    int getCount();

    String getId();

    String getPreview();

    ConversationStatus getStatus();

    String getTimestamp();

    String getTitle();

    boolean isPinned();

    boolean isSelected();
}
