package com.renronix.chooseautohelper.Request;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * 简单的解析
 */
public class SimpleAnalyst implements Analyst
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

    @Override
    public Object analyseToModel(Gson gson,String json)
    {
        try
        {
            if(clazz!=null)
                return gson.fromJson(json,clazz);
            if(type!=null)
                return gson.fromJson(json,type);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }
}
