package lifecycle;

/**
 * Lifecycle events of a fragment, emitted by BaseFragment; bindLifecycle(event) ends a stream
 * when the fragment reaches that event.
 */
public enum FragmentEvent {
    ATTACH,
    CREATE,
    CREATE_VIEW,
    START,
    RESUME,
    PAUSE,
    STOP,
    DESTROY_VIEW,
    DESTROY,
    DETACH
}
