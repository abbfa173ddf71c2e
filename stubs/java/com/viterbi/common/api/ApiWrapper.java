// Stand-in for the maker's base library (not served): a plain HTTP GET whose JSON body comes back parsed.
package com.viterbi.common.api;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import io.reactivex.rxjava3.core.Observable;

public class ApiWrapper {

    /** GETs url (through the JVM's proxy settings, as usual) and parses the body as JSON. */
    public Observable<Object> commonRequest_get_object(final String url) {
        return Observable.fromCallable(() -> {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream()) {
                return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Object.class);
            } finally {
                connection.disconnect();
            }
        });
    }
}
