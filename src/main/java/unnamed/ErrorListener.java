/*
 * Callback contract that receives an integer error code and its message text.
 */
package unnamed;

public interface ErrorListener {
    void onError(int errorCode, String errorMessage);
}
