// Stand-in for Networkbench (Tingyun) NBSOkHttpInstrumentation (not served by any registry): a plain pass-through.
package com.networkbench.agent.impl.instrumentation;

import java.net.HttpURLConnection;

public final class NBSOkHttpInstrumentation {
    private NBSOkHttpInstrumentation() {
    }

    public static HttpURLConnection open(HttpURLConnection connection) {
        return connection;
    }
}
