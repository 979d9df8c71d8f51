/*
 * Holds an activity's preference store, last resume time and started flag.
 */
package unnamed;

public final class AgentActivity extends BaseActivity {
    public PreferenceStore settings;
    public long lastResumeTime;
    public boolean started;
}
