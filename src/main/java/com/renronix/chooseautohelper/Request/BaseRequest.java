/*
 * Base Volley request that turns a response body into a typed result for a single callback.
 * Callers chain withCookie, withParam(s), withUid and withVersion to fill the header and parameter
 * maps before queueing, and Volley reads them through getHeaders and getParams.
 * parseNetworkResponse unzips and decodes the body via getJson and passes the text to the
 * subclass's analyse. Results and errors reach the callback only if the request has not been
 * canceled.
 */
package com.renronix.chooseautohelper.Request;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.renronix.chooseautohelper.HelperApplication;
import com.renronix.chooseautohelper.util.Utils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public abstract class BaseRequest<T> extends Request<T>
{
    private final static String UID="uid";
    private final static String COOKIE="Cookie";
    private final static String ARG_VERSION ="ver";//版本
    /**
     * Through the super constructor the callback also serves as Volley's error listener, besides
     * receiving successful results.
     */
    private RequestCallBack<T> mCallBack;
    protected Map<String,String> mHeaders;
    protected HashMap<String,String> mParams;

    public BaseRequest(int method, String url, RequestCallBack<T> callBack) {
        super(method,url,callBack);
        mCallBack=callBack;
    }

    public BaseRequest(String url, RequestCallBack<T> callBack){
        super(Method.GET,url,callBack);
        mCallBack=callBack;
    }

    /**
     * Identifies a request by its parameters, or by its URL when it has none. A GET with no params
     * yields its URL, and one with uid=7 yields "{uid=7}". If reading the parameters fails, the
     * result is an empty string.
     */
    public static String key(BaseRequest request)
    {
        String strRet="";
        try
        {
            Map<String,String> params = request.getParams();
            if(params==null)
                strRet=request.getUrl();
            else
                strRet=params.toString();
        }
        catch (AuthFailureError e)
        {
            e.printStackTrace();
        }
        return strRet;
    }
    public String buildKey()
    {
        return key(this);
    }

    @Override
    public void deliverError(VolleyError error)
    {
        // Errors are dropped when the request is canceled or has no callback; otherwise Volley's
        // default delivery passes them to the listener given in the constructor.
        if(!isCanceled())
        {
            if(mCallBack!=null)
                super.deliverError(error);
        }
    }

    @Override
    protected void deliverResponse(T response)
    {
        if(!isCanceled())
        {
            if(mCallBack!=null)
                mCallBack.onResponse(response);
        }
    }
    public RequestCallBack getCallBack()
    {
        return mCallBack;
    }
    @Override
    public Map<String,String> getHeaders() throws AuthFailureError
    {
        // The map stays null until a header is added; until then Volley's default headers are
        // used.
        return mHeaders!=null?mHeaders:super.getHeaders();
    }
    public String getJson(NetworkResponse response)throws UnsupportedEncodingException
    {
        byte[] data = response.data;
        // The header name must match exactly, but the value is compared case-insensitively, so
        // "GZIP" is unzipped too.
        if(response.headers.containsKey("Content-Encoding") && response.headers.get("Content-Encoding").toLowerCase().equals("gzip"))
            data = Utils.GUNZipData(data);
        // The charset comes from the Content-Type header; Volley's default is used when the header
        // names none.
        String json = new String(data, HttpHeaderParser.parseCharset(response.headers));
        if(shouldCache())
        {
            //TODO 缓存数据
        }
        return json;
    }

    @Override
    public Map<String, String> getParams() throws AuthFailureError
    {
        return mParams;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response)
    {
        Response<T> result=null;
        try
        {
            String json = getJson(response);
            // A null cache entry means Volley stores nothing for this response.
            result = Response.success(analyse(json), null);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // JSON failures from analyse become a plain VolleyError; every other failure becomes a
            // ParseError.
            result = Response.error(new VolleyError(e));
        }
        catch (UnsupportedEncodingException e)
        {
            result = Response.error(new ParseError(e));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            result = Response.error(new ParseError(e));
        }
        return result;
    }
    protected abstract T analyse(String json) throws JSONException;

    /**
     * Maps are created on first use, and repeated keys overwrite earlier values. Each builder
     * returns this so calls can be chained.
     */
    public BaseRequest<T> withCookie(String cookie)
    {
        if(mHeaders==null)
            mHeaders=new HashMap<>();
        mHeaders.put(COOKIE,cookie);
        return this;
    }

    public BaseRequest<T> withParam(String key,String value)
    {
        if(mParams==null)
            mParams=new HashMap<>();
        mParams.put(key,value);
        return this;
    }

    public BaseRequest<T> withParams(Map<String,String> args)
    {
        if(mParams==null)
            mParams=new HashMap<>();
        mParams.putAll(args);
        return this;
    }

    public BaseRequest<T> withUid(String uid)
    {
        return withParam(UID,uid);
    }

    public BaseRequest<T> withVersion()
    {
        return withParam(ARG_VERSION,HelperApplication.versionName);
    }

    public void SetTimeOut(int timeout)
    {
        // Makes a single attempt: the timeout in milliseconds applies once, with no retries and a
        // backoff of 1.0.
        SetTimeOut(timeout,0, 1.0f);
    }

    public void SetTimeOut(int timeout,int maxRetry,float backOff)
    {
        setRetryPolicy(new DefaultRetryPolicy(timeout,maxRetry,backOff));
    }
}
