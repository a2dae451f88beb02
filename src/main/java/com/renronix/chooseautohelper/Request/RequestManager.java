/*
 * Keeps one shared Volley queue, built on an OkHttp-based stack, behind static methods for adding,
 * cancelling and clearing requests. init must run first, because the other methods use the queue
 * field without a null check.
 */
package com.renronix.chooseautohelper.Request;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.renronix.chooseautohelper.job.OkHttpClientStack;

public class RequestManager
{
    public static final String TAG="RequestManager";
    public static final int REQUEST_FAILED_DELAY = 15*1000;
    private static RequestQueue mRequestQueue;

    public static void addRequest(Request<?> request,Object tag)
    {
        // A null tag keeps the request's current tag, and cancelAll matches requests only by tag.
        if(tag!=null)
            request.setTag(tag);
        mRequestQueue.add(request);
    }

    public static void clearCache()
    {
        mRequestQueue.getCache().clear();
    }

    public static void cancelAll(Object tag)
    {
        mRequestQueue.cancelAll(tag);
    }

    public static void executeRequest(Request<?> request,Object tag)
    {
        // A 15000 ms timeout with 0 retries means a request fails after one attempt.
        request.setRetryPolicy(new DefaultRetryPolicy(REQUEST_FAILED_DELAY, 0, 0));
        addRequest(request, tag);
    }

    public static RequestQueue getRequestQueue()
    {
        if(mRequestQueue!=null)
            return mRequestQueue;
        else
            throw new IllegalStateException("RequestQueue not initialized");
    }

    public static void init(Context context)
    {
        mRequestQueue = Volley.newRequestQueue(context,new OkHttpClientStack());
    }

}
