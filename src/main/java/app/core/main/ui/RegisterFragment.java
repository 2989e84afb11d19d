package app.core.main.ui;

import com.quanerel.ferraricricketline.R;

import java.util.Map;

import retrofit2.Call;

/**
 * Registration: AdvertiseFragment's form with a city, sent to the Register endpoint.
 */
public class RegisterFragment extends AdvertiseFragment {

    public RegisterFragment() {
        super(R.layout.fragment_register, "city");
    }

    @Override
    public Call<Object> post(Map<String, String> params) {
        return getApiService(baseURLReg()).register(params);
    }
}
