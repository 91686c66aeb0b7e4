/*
 * Open and closed panel states plus the two transitions between them.
 */
package ui.state;

public enum PanelState {

    Open,
    Close,
    Opening,
    Closing
}
