/*
 * Callbacks that report drag progress as a percent and position, then the release.
 */
package app.popup.listener;

public interface DragListener {
    void onDrag(int percent, float x, float y);
    void onRelease();
}
