package unnamed;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A Retrofit callback split into the answer's body (onSuccess) and any failure (onFailure). */
public abstract class ResponseCallback<T> implements Callback<T> {
    public abstract void onSuccess(T body);

    public abstract void onFailure(String result);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onSuccess(response.body());
        } else {
            onFailure("HTTP " + response.code());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailure(String.valueOf(t.getMessage()));
    }
}
