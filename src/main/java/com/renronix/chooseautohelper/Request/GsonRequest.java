/*
 * Volley request that can send a JSON body, optionally gzipped, and builds the typed result
 * through a pluggable Analyst that receives a fresh Gson. The body is either a raw string or a
 * model serialized with Gson; without one, Volley's form-encoded params are sent instead.
 */
package com.renronix.chooseautohelper.Request;

import com.android.volley.AuthFailureError;
import com.android.volley.VolleyLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.renronix.chooseautohelper.model.BaseModel;
import com.renronix.chooseautohelper.util.Utils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import org.json.JSONException;

public class GsonRequest<T> extends BaseRequest<T>
{
    protected static final String PROTOCOL_CHARSET = "UTF-8";
    private Analyst<T> analyst;
    private boolean mGZip=false;
    private String mRequestBody;

    public GsonRequest(int method, String url, RequestCallBack<T> callBack)
    {
        super(method, url, callBack);
    }
    public GsonRequest(String url, RequestCallBack<T> callBack) {
        super(url, callBack);
    }
    public GsonRequest(int method,String url,String postBody,RequestCallBack<T> callBack)
    {
        super(method,url,callBack);
        mRequestBody=postBody;
    }
    public GsonRequest(int method,String url,BaseModel model,RequestCallBack<T> callBack)
    {
        super(method,url,callBack);
        // The model is turned into JSON once, here, so later changes to it are not sent.
        mRequestBody = new GsonBuilder().create().toJson(model);
    }

    @Override
    protected T analyse(String json) throws JSONException {
        // setAnalyst must be called before the response arrives, because analyst is used here
        // unchecked.
        return analyst.analyseToModel(new Gson(),json);
    }

    public GsonRequest<T> setAnalyst(Analyst<T> analyst)
    {
        this.analyst = analyst;
        return this;
    }
    /**
     * These overrides only narrow the return type so chains keep GsonRequest methods; the cast
     * holds because the base returns this.
     */
    @Override
    public GsonRequest<T> withCookie(String cookie)
    {
        return (GsonRequest<T>)super.withCookie(cookie);
    }

    @Override
    public GsonRequest<T> withParam(String key, String value)
    {
        return (GsonRequest<T>)super.withParam(key, value);
    }

    @Override
    public GsonRequest<T> withUid(String uid)
    {
        return (GsonRequest<T>)super.withUid(uid);
    }

    @Override
    public GsonRequest<T> withVersion()
    {
        return (GsonRequest<T>)super.withVersion();
    }
    /**
     * Adds a gzip header to the outgoing request and makes getBody compress the body. This header
     * map is the same one withCookie fills.
     */
    public void EnableGZip()
    {
        if(mHeaders==null)
            mHeaders=new HashMap<>();
        mHeaders.put("Content-Encoding","gzip");
        mGZip=true;
    }
    @Override
    public byte[] getBody() throws AuthFailureError
    {
        byte[] result = null;
        if(mRequestBody!=null)
        {
            try
            {
                result = mRequestBody.getBytes(PROTOCOL_CHARSET);
                // Compression runs after UTF-8 encoding, so the server must unzip before decoding.
                if(mGZip)
                    result = Utils.GZIPData(result);
            }
            catch (UnsupportedEncodingException uee)
            {
                VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", mRequestBody, PROTOCOL_CHARSET);
                result = null;
            }
        }
        else
        {
            result = super.getBody();
        }
        return result;
    }

    @Override
    public String getBodyContentType()
    {
        // Uses the JSON type only when a raw body exists; otherwise it keeps Volley's form type,
        // matching the params body.
        return mRequestBody != null ? "application/json; charset=" + getParamsEncoding() : super.getBodyContentType();
    }
}
