package com.quanerel.ferraricricketline.utility;

import android.app.Application;
import android.content.SharedPreferences;

import java.net.URISyntaxException;

import io.socket.client.IO;
import io.socket.client.Socket;

/**
 * The application: one SharedPreferences and one chat socket for every screen. The chat address is
 * the backend's, from the "backend.url" property that the natives read too.
 */
public class Ferrari extends Application {

    public static Ferrari instance;
    public SharedPreferences preferences;
    public Socket socket;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("ferrari_prefs", MODE_PRIVATE);
        try {
            socket = IO.socket(System.getProperty("backend.url", "http://localhost:8080/"));
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    public static Ferrari getInstance() {
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public Socket getSocket() {
        return socket;
    }
}
