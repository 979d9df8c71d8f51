/*
 * Pairs a replaceable config reference with a gesture setting that every instance takes from the
 * same shared static value.
 */
package unnamed;

public final class ConfigHolder2 {
    public HolderConfig config;
    public final GestureSetting gestureSetting;

    public ConfigHolder2(HolderConfig config) {
        GestureSetting setting = androidx.compose.foundation.gestures.k.c;
        this.config = config;
        this.gestureSetting = setting;
    }
}
