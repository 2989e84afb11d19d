/*
 * Base class for fragments that gives them Retrofit clients, URL getters implemented in the native
 * library loaded at class initialisation, connectivity checks, toasts, a progress dialog and
 * refresh-spinner helpers. context is captured in onCreate, so showLongToast and showProgress
 * depend on onCreate having run first. The URL getters feed buildRetrofit or getApiService, and
 * each such call creates a fresh client.
 */
package com.quanerel.ferraricricketline.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.sports.api.ApiService;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

public class BaseFragment extends Fragment {

    public Context context;
    public ProgressDialog progressDialog;
    public Retrofit retrofit;

    // Provides the native URL methods below
    static {
        // Runs once, when the class is first initialised. If the library cannot be loaded, an
        // UnsatisfiedLinkError makes the class unusable.
        System.loadLibrary("native-lib");
    }

    /**
     * Every call builds a new OkHttp client with 180-second read and write timeouts and a Gson
     * converter, and overwrites the retrofit field. Retrofit rejects a base URL that does not end
     * in "/".
     */
    public Retrofit buildRetrofit(String url){
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.readTimeout(180L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(180L, TimeUnit.SECONDS);
        clientBuilder.retryOnConnectionFailure(true);
        Retrofit.Builder builder = new Retrofit.Builder();
        builder.baseUrl(url);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson);
        builder.addConverterFactory(converterFactory);
        builder.client(clientBuilder.build());
        retrofit = builder.build();
        return retrofit;
    }

    public void openUrl(String link){
        try {
            // A null or empty link does nothing. A detached fragment or an intent with no handler
            // throws, and the exception is caught and printed.
            if (!TextUtils.isEmpty(link) && link.length() > 0) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                getActivity().startActivity(browserIntent);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    public void startRefresh(SwipeRefreshLayout refreshLayout){
        // Skipping the call while a refresh is already showing avoids restarting the spinner; the
        // matching check in stopRefresh skips a spinner that is already off.
        if(refreshLayout != null && !refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(true);
        }
    }

    public void stopRefresh(SwipeRefreshLayout refreshLayout){
        if(refreshLayout != null && refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
    }

    public void showLongToast(String message){
        Toast.makeText(context,  message, Toast.LENGTH_LONG).show();
    }

    /**
     * The toast uses the passed context but is shown only while the fragment is attached to an
     * activity.
     */
    public void showToast(Context context, String message){
        if (getActivity() != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    public void showProgress(String message){
        // Each call creates a new dialog and replaces the stored reference, and dismissProgress
        // acts only on the latest one.
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissProgress(){
        if(progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    /**
     * Returns false when getActivity() is null or there is no connected active network.
     */
    public boolean isNetworkAvailable(){
        if (getActivity() != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if(activeNetwork != null && activeNetwork.isConnected()){
                return true;
            }
        }
        return false;
    }

    /**
     * These URL getters are resolved from native-lib, which the static block has already loaded by
     * the time any instance exists.
     */
    public native String baseURL();

    public native String chatURL();

    public native String baseURLReg();

    public native String teamURL();

    public native String imageURL();

    public native String newsURL();


    /**
     * Builds a new Retrofit client on every call, so callers should keep the returned service
     * instead of calling this again per request.
     */
    public ApiService getApiService(String url) {
        return buildRetrofit(url).create(ApiService.class);
    }
}
