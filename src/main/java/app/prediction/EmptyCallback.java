package app.prediction;

import android.util.Log;

import com.quanerel.ferraricricketline.activity.PredictionActivity;

import l.c0;
import l.d_2;
import l.f_2;

/**
 * A reply is ignored and a failure is only logged. The activity argument is not kept.
 */
public class EmptyCallback implements
        f_2<Object> {

    public EmptyCallback(PredictionActivity activity) {
    }

    @Override
    public void a(d_2<Object> call, c0<Object> response) {

    }

    @Override
    public void a(d_2<Object> call, Throwable t) {
        Log.e(" HomeActivity error ", t.toString());
    }
}
