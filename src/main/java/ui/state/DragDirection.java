/*
 * Four directions a drag can move in: up, down, left and right.
 */
package ui.state;

public enum DragDirection {
    DragToUp,
    DragToBottom,
    DragToLeft,
    DragToRight
}
