package lifecycle;

/**
 * Lifecycle events of an activity, emitted by BaseActivity; bindLifecycle(event) ends a stream
 * when the activity reaches that event.
 */
public enum LifecycleEvent {
    CREATE,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY
}
