package com.quanerel.ferraricricketline.utility;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Shared activity helpers, as BaseFragment has them for fragments: network check, progress dialog,
 * toasts, the refresh indicator, Retrofit clients, sharing and native URL getters.
 */
public class BaseActivity extends AppCompatActivity {

    public ProgressDialog progressDialog;

    // Provides the native URL methods below
    static {
        System.loadLibrary("native-lib");
    }

    /**
     * A fresh Retrofit with a Gson converter on every call; reads and writes time out after 180
     * seconds.
     */
    public Retrofit buildRetrofit(String url) {
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(180L, TimeUnit.SECONDS)
                .writeTimeout(180L, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true)
                .build();
        return new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .client(client)
                .build();
    }

    /**
     * Each call shows a new dialog, so hideProgress reaches only the latest one.
     */
    public void showProgress(Context context, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(message);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void startRefresh(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    public void stopRefresh(SwipeRefreshLayout refreshLayout) {
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shares the app's store link through a chooser.
     */
    public void shareApp() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, "Cricstar Live Line");
        intent.putExtra(Intent.EXTRA_TEXT, "\nGet live cricket score faster than tv.\n\nhttps://play.google.com/store/apps/details?id=com.quanerel.ferraricricketline \n\n");
        startActivity(Intent.createChooser(intent, "Share via"));
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Implemented in native-lib, which the static block loads.
     */
    public native String baseURL();

    public native String chatURL();

    public native String tipsURL();
}
