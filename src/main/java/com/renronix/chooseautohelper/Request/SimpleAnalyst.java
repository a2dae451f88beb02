/*
 * Gson-backed Analyst that parses JSON into the Class or generic Type its constructor received.
 */
package com.renronix.chooseautohelper.Request;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 简单的解析
 */
public class SimpleAnalyst<T> implements Analyst<T>
{
    private Class clazz;
    private Type type;

    public SimpleAnalyst(Class clazz)
    {
        this.clazz = clazz;
    }

    public SimpleAnalyst(Type type)
    {
        this.type = type;
    }

    @Override @SuppressWarnings("unchecked")
    public T analyseToModel(Gson gson,String json)
    {
        try
        {
            // A Class takes priority; null is returned only when neither is set.
            if(clazz!=null)
                return (T) gson.fromJson(json,clazz);
            if(type!=null)
                return (T) gson.fromJson(json,type);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Gson throws unchecked exceptions, so the error is logged and rethrown, and
            // parseNetworkResponse turns it into a ParseError.
            throw e;
        }
        return null;
    }
}
