/*
 * Callback contract for back presses; the implementer returns a boolean to the caller.
 */
package unnamed;

public interface BackPressListener {

    boolean onBackPressed();
}
