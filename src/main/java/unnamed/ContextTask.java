/*
 * Runnable whose branch picks the step: branch 0 hands a branch 1 copy of itself to a new
 * single-thread executor, and any other branch calls PathBuilders.launch with the context and
 * default options.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ContextTask implements Runnable {
    public final int branch;
    public final Context context;

    public ContextTask(Context context, int i) {
        this.branch = i;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (this.branch) {
            case 0:
                // Hand the work over to a single background thread
                ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
                threadPoolExecutor.execute(new ContextTask(this.context, 1));
                break;
            default:
                PathBuilders.launch(this.context, new IndexedTask(1), PathBuilders.defaultOptions, false);
                break;
        }
    }
}
