/*
 * Turns a JSON string into a model of type T using the given Gson.
 */
package com.renronix.chooseautohelper.Request;

import com.google.gson.Gson;

/**
 * 解析Json的接口
 */
public interface Analyst<T>
{
    T analyseToModel(Gson gson,String json);
}
