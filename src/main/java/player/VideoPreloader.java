package player;

import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Preload queue of the full-page players: the adapter queues each bound page's URL with its
 * position and takes it off when the page detaches; while the pager scrolls, the tasks ahead of
 * the playing page are held, and they run again when it settles. No caching proxy is on the class
 * path, so the play URL is the source URL.
 */
public final class VideoPreloader {

    /** Pages ahead of (or behind, when scrolling back) the playing page that stay queued. */
    public static final int PRELOAD_AHEAD = 2;

    private static VideoPreloader instance;

    /** URL to page position, in the order the pages were bound. */
    private final Map<String, Integer> tasks = new LinkedHashMap<>();
    /** URL to whether its task is currently allowed to run. */
    private final Map<String, Boolean> running = new LinkedHashMap<>();

    private VideoPreloader() {
    }

    public static synchronized VideoPreloader getInstance(Context context) {
        if (instance == null) {
            instance = new VideoPreloader();
        }
        return instance;
    }

    public synchronized void addPreloadTask(String url, int position) {
        if (url == null || tasks.containsKey(url)) {
            return;
        }
        tasks.put(url, position);
        running.put(url, true);
    }

    public synchronized void removePreloadTask(String url) {
        tasks.remove(url);
        running.remove(url);
    }

    /** Lets the tasks near the playing page run again once the pager is at rest. */
    public synchronized void resumePreload(int position, boolean isReverse) {
        for (Map.Entry<String, Integer> task : tasks.entrySet()) {
            running.put(task.getKey(), inRange(task.getValue(), position, isReverse));
        }
    }

    /** Holds every task other than the playing page's while the pager moves. */
    public synchronized void pausePreload(int position, boolean isReverse) {
        for (Map.Entry<String, Integer> task : tasks.entrySet()) {
            running.put(task.getKey(), task.getValue() == position);
        }
    }

    /** The URL the player opens for a source URL. */
    public String getPlayUrl(String url) {
        return url;
    }

    public synchronized void release() {
        Iterator<String> it = tasks.keySet().iterator();
        while (it.hasNext()) {
            running.remove(it.next());
            it.remove();
        }
    }

    private static boolean inRange(int taskPosition, int position, boolean isReverse) {
        int delta = isReverse ? position - taskPosition : taskPosition - position;
        return delta >= 0 && delta <= PRELOAD_AHEAD;
    }
}
