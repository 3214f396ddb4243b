package unnamed;

/** Answer of a lookup: the result with its code, or a failure code and message. */
public interface ResultCallback<T> {
    void onSuccess(T result, int code);

    void onFail(String code, String message);
}
