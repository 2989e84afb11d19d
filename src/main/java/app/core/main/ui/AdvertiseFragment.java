/*
 * Collects four text fields, sends them as a string map through a Retrofit call, and shows the
 * reply's message field in a toast. onCreateView must run before sendForm, because it caches the
 * inputs that sendForm reads. The constructor supplies the layout and the key for the fourth
 * field. post() can be overridden to send the same map to another endpoint, while sendForm stays
 * fixed.
 */
package app.core.main.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.fragments.BaseFragment;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Advertising enquiry: the form's fields go to the Advertise endpoint, and its reply's message is
 * shown as a toast. RegisterFragment is the same form with a city in place of the message.
 */
public class AdvertiseFragment extends BaseFragment {

    public final int layoutId;
    public final String detailsKey;
    public EditText nameInput, emailInput, mobileInput, detailsInput;

    /**
     * The no-argument form uses the advertise layout and sends the fourth field under the key
     * "message".
     */
    public AdvertiseFragment() {
        this(R.layout.fragment_advertise, "message");
    }

    /**
     * A subclass passes its own layout and key here. That layout must contain the four edt_ ids
     * and btn_submit, since onCreateView looks them up unconditionally.
     */
    public AdvertiseFragment(int layoutId, String detailsKey) {
        this.layoutId = layoutId;
        this.detailsKey = detailsKey;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId, container, false);
        nameInput = view.findViewById(R.id.edt_name);
        emailInput = view.findViewById(R.id.edt_email);
        mobileInput = view.findViewById(R.id.edt_mobile);
        detailsInput = view.findViewById(R.id.edt_details);
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendForm();
            }
        });
        return view;
    }

    /**
     * The only step a subclass swaps out: sendForm builds the map and handles the reply, and just
     * the endpoint call changes.
     */
    public Call<Object> post(Map<String, String> params) {
        return getApiService(baseURL()).getAdvertise(params);
    }

    public final void sendForm() {
        // When offline, no request is made and only the no_internet toast appears.
        if (isNetworkAvailable()) {
            showProgress("Please wait..");
            // Each value is trimmed, so " abc " is sent as "abc". Empty fields are still sent as
            // empty strings.
            Map<String, String> params = new HashMap<>();
            params.put("name", nameInput.getText().toString().trim());
            params.put("email", emailInput.getText().toString().trim());
            params.put("mobile", mobileInput.getText().toString().trim());
            // The fourth key comes from detailsKey, so the same input is sent as "message" here
            // and under a subclass's key elsewhere.
            params.put(detailsKey, detailsInput.getText().toString().trim());
            post(params).enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    // The progress dialog is closed on both outcomes, before the toast is shown.
                    dismissProgress();
                    // With an Object body type, Gson turns a JSON object into a Map, so the
                    // message entry is read by key. String.valueOf turns a missing entry into the
                    // text null.
                    showToast(context, String.valueOf(((Map) response.body()).get("message")));
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    dismissProgress();
                    // Retrofit reports network errors and unreadable replies here, and every one
                    // of them is shown as the same weak-connection message.
                    showToast(context, context.getString(R.string.inter_conn_weak));
                }
            });
        } else {
            showToast(context, getString(R.string.no_internet));
        }
    }
}
