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

import i.l.j_2;

import j.a0;
import j.l0.a;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import l.d0;

/**
 * Shared fragment helpers: network check, progress dialog, toasts, the refresh indicator, Retrofit
 * clients and native URL getters.
 */
public class BaseFragment extends Fragment {

    public Context context;
    public ProgressDialog progressDialog;
    public d0 retrofit;

    // Provides the native URL methods below
    static {
        System.loadLibrary("native-lib");
    }

    public BaseFragment() {
        new ArrayList<>();
    }

    /**
     * Builds a fresh Retrofit instance on every call with a Gson converter, keeping only the
     * latest one in retrofit. Both timeout fields get 180 seconds.
     */
    public d0 buildRetrofit(String url){
        j_2 headersToRedact = j_2.b_3;
        a logLevel = a.NONE;
        a0.a okHttpClient = new a0.a();
        okHttpClient.x = j.k0.c_2.a("timeout", 180L, TimeUnit.SECONDS);
        okHttpClient.y = j.k0.c_2.a("timeout", 180L, TimeUnit.SECONDS);
        okHttpClient.f = true;
        d0.b builder = new d0.b();
        builder.a(url);
        e.e.d.j_2 gson = new e.e.d.j_2();
        l.i0.a.a converterFactory = new l.i0.a.a(gson);
        builder.d.add(Objects.requireNonNull(converterFactory, "factory == null"));
        builder.b = Objects.requireNonNull((j.e_2.a) Objects.requireNonNull(new a0(okHttpClient), "client == null"), "factory == null");
        retrofit = builder.a();
        return retrofit;
    }

    public void openUrl(String link){
        try {
            // Null or empty links are ignored, and a failure to start the viewer is only logged.
            if (!TextUtils.isEmpty(link) && link.length() > 0) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                g().startActivity(browserIntent);
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }

    public void startRefresh(SwipeRefreshLayout refreshLayout){
        // A null layout is ignored.
        if(refreshLayout != null && !refreshLayout.c()){
            refreshLayout.setRefreshing(true);
        }
    }

    public void stopRefresh(SwipeRefreshLayout refreshLayout){
        if(refreshLayout != null && refreshLayout.c()){
            refreshLayout.setRefreshing(false);
        }
    }

    public void showShortToast(String message){
        Toast.makeText(context,  message, Toast.LENGTH_LONG).show();
    }

    public void showToast(Context context, String message){
        if (g() != null) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each call creates a new dialog and overwrites the reference, so dismissProgress reaches only
     * the latest one.
     */
    public void showProgress(String message){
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
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
        context = n();
    }

    /**
     * Returns false when g() is null or there is no connected active network.
     */
    public boolean isNetworkAvailable(){
        if (g() != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) g().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
            if(activeNetwork != null && activeNetwork.isConnected()){
                return true;
            }
        }
        return false;
    }

    /**
     * These getters are implemented in native-lib, which the static block loads when this class is
     * initialised.
     */
    public native String baseURL();

    public native String chatURL();

    public native String baseURLReg();

    public native String teamURL();

    public native String imageURL();

    public native String newsURL();


    public ApiService getApiService(String url) {
        return buildRetrofit(url).a(ApiService.class);
    }
}
