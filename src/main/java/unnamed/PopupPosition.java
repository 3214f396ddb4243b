/*
 * Names the five ways a popup can be placed.
 */
package unnamed;

public enum PopupPosition {
    Center, Bottom, AttachView, ImageViewer, Position;

    PopupPosition() {
    }
}
