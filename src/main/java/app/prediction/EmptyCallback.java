/*
 * Retrofit callback that ignores any response and only logs a failure's text; it does not keep the
 * activity passed to it.
 */
package app.prediction;

import android.util.Log;

import com.quanerel.ferraricricketline.activity.PredictionActivity;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class EmptyCallback implements
        Callback<Object> {

    public EmptyCallback(PredictionActivity activity) {
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {

    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        // A failure is only logged, so the user is told nothing.
        Log.e(" HomeActivity error ", t.toString());
    }
}
