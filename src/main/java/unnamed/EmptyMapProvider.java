/*
 * Map source that always reports an empty state: zero count, zero size and a map built once in the
 * constructor. The state field picks a switch branch, but every branch returns the same result.
 */
package unnamed;

import java.util.Map;

public final class EmptyMapProvider implements MapSource {
    public final int state;
    public final Map map;

    public EmptyMapProvider(int state) {
        this.state = state;
        // Both branches build the map with the same call, so the state value never changes which
        // map is stored.
        switch (state) {
            case 1:
                this.map = kotlin.collections.a.x();
                return;
            default:
                this.map = kotlin.collections.a.x();
                return;
        }
    }

    private final void releaseResources() {
    }

    private final void onDetach() {
    }

    @Override
    public final void onAttach() {
        // Reads the state and does nothing with it, so attaching has no effect.
        int state = this.state;
    }

    @Override
    public final Map getMap() {
        // Returns the one map created at construction, whatever the state value.
        switch (this.state) {
            case 0:
                return this.map;
            default:
                return this.map;
        }
    }

    @Override
    public final int getCount() {
        switch (this.state) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final int getSize() {
        switch (this.state) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }
}
