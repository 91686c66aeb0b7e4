/*
 * Four phases of a dialog: shown, showing, dismissed and dismissing.
 */
package ui.state;

public enum DialogState{
    Show,
    Showing,
    Dismiss,
    Dismissing
}
