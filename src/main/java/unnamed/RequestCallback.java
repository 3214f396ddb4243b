/*
 * Receives a request's outcome: an IOException on failure, or a wrapped String response.
 */
package unnamed;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public interface RequestCallback {
    void onError(@NotNull IOException e);

    void onResponse(ResponseWrapper<String> response) throws IOException;
}
