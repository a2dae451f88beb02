/*
 * Volley HTTP stack that opens each request through OkHttp instead of the platform
 * HttpURLConnection, and passes the connection through an instrumentation wrapper before HurlStack
 * uses it.
 */
package com.renronix.chooseautohelper.job;

import com.android.volley.toolbox.HurlStack;
import com.networkbench.agent.impl.instrumentation.NBSOkHttpInstrumentation;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class OkHttpClientStack extends HurlStack {
    /**
     * Each call builds a fresh client with default settings, so no setting made on one
     * connection's client reaches another.
     */
    private OkUrlFactory generateDefaultOkUrlFactory() {
        return new OkUrlFactory(new OkHttpClient());
    }

    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return NBSOkHttpInstrumentation.open(generateDefaultOkUrlFactory().open(url));
    }
}
