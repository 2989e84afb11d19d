/*
 * Shows a login/register panel or, once a username is stored in the shared preferences, a
 * pull-to-refresh list of tips, and offers a forgot-password dialog. onCreate hands each view to a
 * listener object that receives this activity; the activity exposes its views and its validation,
 * view-switching and loading methods as public members. loadTips fetches the tips list, reports
 * the fetched post ids through requestPredictionDetails, and rebuilds the adapter. Requests go
 * through buildRetrofit with baseURL, tipsURL or chatURL, and each is skipped when
 * isNetworkAvailable reports no connection. The USERNAME and USERID preference keys are read here
 * but not written by this class's code.
 */
package com.quanerel.ferraricricketline.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.iid.FirebaseInstanceId;
import com.quanerel.ferraricricketline.R;
import com.quanerel.ferraricricketline.utility.BaseActivity;
import com.quanerel.ferraricricketline.utility.Ferrari;

import androidx.recyclerview.widget.DefaultItemAnimator;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.InstanceIdResult;
import app.prediction.ForgotPasswordCallback;
import app.prediction.EmptyCallback;
import app.prediction.LoginTabListener;
import app.prediction.RegisterTabListener;
import app.prediction.SignupClickListener;
import app.prediction.LoginClickListener;
import app.prediction.TipItemClickListener;
import app.prediction.ForgotPasswordClickListener;
import app.prediction.RefreshListener;
import app.sports.api.ApiService;
import app.adapter.TipsAdapter;
import app.sports.FerrariInfo;
import app.util.RecyclerItemClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

public class PredictionActivity extends BaseActivity {

    public LinearLayout loginTabLayout, registerTabLayout;
    public EditText loginUsernameInput, loginPasswordInput, registerUsernameInput, registerPasswordInput, registerEmailInput;
    public Button registerSubmitButton, loginSubmitButton;
    public LinearLayout chatLayout, addUserLayout;
    public TextView forgetPasswordText, registerText, loginText;
    public LinearLayout registerCard, loginCard;
    /**
     * Replaced with a new list on every successful tips response, then filled from its data; it
     * stays null until the first such response.
     */
    public ArrayList<FerrariInfo.Item> tips ;

    public TipsAdapter tipsAdapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stays null until the background Firebase instance-id lookup succeeds.
     */
    public String firebaseToken;
    /**
     * Taken from the shared Ferrari instance at the start of onCreate, because the login decision
     * and the request parameters read it.
     */
    public SharedPreferences prefs;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = Ferrari.getInstance().getPreferences();
        setContentView(R.layout.activity_prediction_details);

        // The token lookup runs in the background, and the listener is registered with this
        // activity, so it is tied to the activity's lifecycle. Any exception thrown while starting
        // the lookup is swallowed.
        try {
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(PredictionActivity.this, new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(InstanceIdResult result) {
                    firebaseToken = result.getToken();
                    Log.e(" firebaseToken ", "" + firebaseToken);

                }
            });
        } catch (Exception e) {
        }

        registerText = findViewById(R.id.RegisTxt);
        loginText = findViewById(R.id.loginTxt);
        loginTabLayout = findViewById(R.id.ll_login_tab);
        registerTabLayout = findViewById(R.id.ll_login_reg);
        loginCard = findViewById(R.id.cv_login);
        registerCard = findViewById(R.id.cv_reg);
        loginTabLayout.setOnClickListener(new LoginTabListener(this));
        registerTabLayout.setOnClickListener(new RegisterTabListener(this));
        loginUsernameInput = findViewById(R.id.edt_username_login);
        loginPasswordInput = findViewById(R.id.edt_password_login);
        registerUsernameInput = findViewById(R.id.edt_username_reg);
        registerPasswordInput = findViewById(R.id.edt_password_reg);
        registerEmailInput = findViewById(R.id.edt_email_reg);
        registerSubmitButton = findViewById(R.id.btn_submit_reg);
        loginSubmitButton = findViewById(R.id.btn_submit_login);
        chatLayout = findViewById(R.id.ly_chat);
        addUserLayout = findViewById(R.id.ll_addUser);
        forgetPasswordText = findViewById(R.id.forgetPwd);
        forgetPasswordText.setOnClickListener(new ForgotPasswordClickListener(this));

        // An empty or missing USERNAME shows the login/register panel. A stored one shows the tips
        // panel and starts loading tips at once.
        if (TextUtils.isEmpty(prefs.getString("USERNAME", ""))) {
            updateLoginView(false);
        } else {
            updateLoginView(true);
            loadTips();
        }

        // Click handling lives in separate listener objects that each take this activity as their
        // only argument.
        registerSubmitButton.setOnClickListener(new SignupClickListener(this));
        loginSubmitButton.setOnClickListener(new LoginClickListener(this));
        recyclerView = findViewById(R.id.recyclerPre);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));

        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);
        // Item taps go through RecyclerItemClickListener, which is given the RecyclerView and a
        // TipItemClickListener bound to this activity.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getApplicationContext(), recyclerView, new TipItemClickListener(this)));
    }

    // Sends the collected post ids to the server to fetch the prediction details.
    public final void requestPredictionDetails(String postIds) {
        // Without a connection a no-internet toast is shown. Exceptions while building the request
        // are dropped without any message.
        if (isNetworkAvailable()) {
            try {
                // Userid falls back to an empty string when no USERID is stored. PostId carries
                // the string exactly as loadTips built it, for example "9,7,5,".
                Map<String, String> params = new HashMap<>();
                params.put("Appname", "Ferrari");
                params.put("PostId", postIds);
                params.put("Userid", prefs.getString("USERID", ""));
                buildRetrofit(baseURL()).create(ApiService.class).postView(params).enqueue(new EmptyCallback(this));
            } catch (Exception e) {
            }
        } else {
            showToast(getString(R.string.no_internet));
        }
    }

    /**
     * Exactly one of the two panels is visible after each call: true shows chatLayout and hides
     * addUserLayout, and false does the reverse.
     */
    public final void updateLoginView(boolean isLogin) {
        if (isLogin) {
            chatLayout.setVisibility(View.VISIBLE);
            addUserLayout.setVisibility(View.GONE);
        } else {
            chatLayout.setVisibility(View.GONE);
            addUserLayout.setVisibility(View.VISIBLE);
        }
    }

    public final boolean validateEmail(EditText email) {
        if (email.getText().toString().trim().isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(email.getText().toString().trim()).matches()) {
            Toast.makeText(PredictionActivity.this, "Please enter Email", Toast.LENGTH_SHORT).show();
            email.requestFocus();
            return false;
        }
        return true;
    }

    /**
     * Fields are checked in order, username then password, and only the first empty one gets the
     * toast and focus. Input made only of whitespace counts as empty.
     */
    public final boolean validateLogin() {
        if (loginUsernameInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(PredictionActivity.this, "Please enter Username !", Toast.LENGTH_SHORT).show();
            loginUsernameInput.requestFocus();
            return false;
        } else if (loginPasswordInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(PredictionActivity.this, "Please enter Password !", Toast.LENGTH_SHORT).show();
            loginPasswordInput.requestFocus();
            return false;
        }


        return true;
    }

    /**
     * Uses the same first-failure-wins order as validateLogin, over username, password and then
     * email. The email test matches validateEmail but reads registerEmailInput directly.
     */
    public final boolean validateRegister() {
        if (registerUsernameInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(PredictionActivity.this, "Please enter Username", Toast.LENGTH_SHORT).show();
            registerUsernameInput.requestFocus();
            return false;
        } else if (registerPasswordInput.getText().toString().trim().isEmpty()) {
            Toast.makeText(PredictionActivity.this, "Please enter Password", Toast.LENGTH_SHORT).show();
            registerPasswordInput.requestFocus();
            return false;
        } else if (registerEmailInput.getText().toString().trim().isEmpty() || !android.util.Patterns.EMAIL_ADDRESS.matcher(registerEmailInput.getText().toString().trim()).matches()) {
            Toast.makeText(PredictionActivity.this, "Please enter Email", Toast.LENGTH_SHORT).show();
            registerEmailInput.requestFocus();
            return false;
        }


        return true;
    }

    /**
     * Builds and shows a modal dialog that back press and outside touches cannot dismiss. The
     * close button dismisses it, and the submit path passes the dialog itself to
     * ForgotPasswordCallback.
     */
    public void showForgotPasswordDialog()
    {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        // Multiplying before dividing keeps integer precision. A 1080x2340 screen gives 6*1080/8 =
        // 810 pixels wide and 8*2340/8 = 2340 high, which is the full screen height.
        dialog.getWindow().setLayout(6 * width / 8, 8 * height / 8);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.popup_forget_password);


        final EditText email = dialog.findViewById(R.id.pop_edt_email);


        Button closeButton = dialog.findViewById(R.id.pop_btn_close);

        Button submitButton = dialog.findViewById(R.id.pop_btn_submit);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (validateEmail(email)) {
                    // The text is sent trimmed, as the check above reads it.
                    String emailAddress = email.getText().toString().trim();
                    if (isNetworkAvailable()) {
                        try {
                            // The progress indicator is shown before the request is enqueued. The
                            // address goes under the key useremail to chatURL, not baseURL.
                            showProgress(PredictionActivity.this, "Please wait..");
                            Map<String, String> params = new HashMap<>();
                            params.put("useremail", emailAddress);
                            buildRetrofit(chatURL()).create(ApiService.class).forgotPassword(params).enqueue(new ForgotPasswordCallback(PredictionActivity.this, dialog));
                        } catch (Exception e) {
                        }
                    } else {
                        showToast(getString(R.string.no_internet));
                    }

                } else {
                    // validateEmail has already shown its own toast and focused the field, so this
                    // adds a second message.
                    showToast("Please enter email address");
                }
            }
        });
        dialog.show();
    }

    /**
     * TextUtils.isEmpty also covers null, so a null or empty url starts nothing. Any other string
     * is parsed as-is and handed to whichever activity handles ACTION_VIEW.
     */
    public void openUrl(String url) {
        if (!TextUtils.isEmpty(url) && url.length() > 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            startActivity(intent);
        }
    }

    /**
     * Unlike the other requests, nothing is shown when the network is unavailable; the call simply
     * does nothing.
     */
    public final void loadTips() {
        if (isNetworkAvailable()) {
            try {


                buildRetrofit(tipsURL()).create(ApiService.class)
                        .getFerrari()
                        .enqueue(new Callback<FerrariInfo>() {
                            @Override
                            public void onResponse(Call<FerrariInfo> call, Response<FerrariInfo> response) {
                                try {
                                    // A null body throws inside this try, which lands in the catch
                                    // and still stops the refresh. When isSuccess is false, the
                                    // list update is skipped.
                                    if (response.body().isSuccess()) {
                                        // tips is replaced before the size check. With an empty
                                        // data list, the field becomes a new empty list while the
                                        // existing adapter stays as it was.
                                        tips = new ArrayList<FerrariInfo.Item>();

                                        // With an empty data list the old adapter stays; the
                                        // refresh indicator stops either way.
                                        if (response.body().getData().size() > 0) {

                                            // Each id is prepended together with a comma. Ids 5,
                                            // 7, 9 give "5,", then "7,5,", then "9,7,5,", so the
                                            // order is reversed and the string ends in a comma.
                                            String postIds = "";

                                            for (int i = 0; i < response.body().getData().size(); i++) {
                                                postIds = response.body().getData().get(i).getId() + "," + postIds;
                                            }
                                            // The ids are reported before the list is shown.
                                            // requestPredictionDetails makes its own network check
                                            // and enqueues its request separately.
                                            requestPredictionDetails(postIds);

                                            tips.addAll(response.body().getData());

                                            // A new adapter is built on each successful non-empty
                                            // response instead of updating the old one. setAdapter
                                            // redraws the list, and notifyDataSetChanged follows
                                            // it.
                                            tipsAdapter = new TipsAdapter(getApplicationContext(), tips);
                                            recyclerView.setAdapter(tipsAdapter);
                                            tipsAdapter.notifyDataSetChanged();
                                        }
                                    }
                                    stopRefresh(swipeRefreshLayout);
                                } catch (Exception e) {
                                    stopRefresh(swipeRefreshLayout);
                                }
                            }

                            @Override
                            public void onFailure(Call<FerrariInfo> call, Throwable t) {
                                // A failed request is logged and stops the refresh indicator.
                                Log.e(" HomeActivity error ", "" + t.toString());
                                stopRefresh(swipeRefreshLayout);
                            }
                        });
            } catch (Exception e) {
            }
        }
    }

}
