/*
 * Joins Volley's success and error listeners in one object with an integer id; both handlers do
 * nothing unless a subclass overrides them.
 */
package com.renronix.chooseautohelper.Request;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public abstract class RequestCallBack<T> implements Response.Listener<T>,Response.ErrorListener
{
    protected int id=-1;

    public RequestCallBack(int id)
    {
        this.id = id;
    }

    public RequestCallBack()
    {
        // The id becomes 0 here, not the field's -1 default.
        this(0);
    }

    public int getId()
    {
        return id;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError)
    {

    }

    @Override
    public void onResponse(T response)
    {

    }
}
