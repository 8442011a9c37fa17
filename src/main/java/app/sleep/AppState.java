/*
 * Holds a shared volatile instance slot, a static StateBox and a list of RecordingListener
 * entries.
 */
package app.sleep;

import java.util.ArrayList;

public final class AppState {
    public static volatile AppState instance;
    public static final StateBox guard = new StateBox();
    public final ArrayList<RecordingListener> entries = new ArrayList<>();

}
