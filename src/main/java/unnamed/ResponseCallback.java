package unnamed;

import com.pelvivel.jk.weather.base.response.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A Retrofit callback split into the answer's body (onSuccess) and any failure (onFailure): an
 * HTTP error, no answer, or a server envelope (BaseResponse) whose code is not success.
 */
public abstract class ResponseCallback<T> implements Callback<T> {
    public abstract void onSuccess(T body);

    public abstract void onFailure(String result);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (body instanceof BaseResponse && !((BaseResponse<?>) body).isSuccess()) {
            onFailure(((BaseResponse<?>) body).getMsg());
        } else if (response.isSuccessful()) {
            onSuccess(body);
        } else {
            onFailure("HTTP " + response.code());
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onFailure(String.valueOf(t.getMessage()));
    }
}
