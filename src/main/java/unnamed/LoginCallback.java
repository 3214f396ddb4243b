package unnamed;

/** A one-key login step's answer: its type (102 the login page), code and message (JSON on success). */
public interface LoginCallback {
    void onResult(int type, int code, String message);
}
