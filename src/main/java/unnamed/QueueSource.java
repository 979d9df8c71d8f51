/*
 * Reports the playing state, the current and next Toolbar items, a title and a PageHeader queue.
 */
package unnamed;

public interface QueueSource {
   boolean isPlaying();

   Toolbar getCurrentItem();

   String getTitle();

   Toolbar getNextItem();

   PageHeader getQueue();
}
