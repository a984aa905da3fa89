/*
 * ApiRequest calls parse on its worker thread with the full body of an HTTP 200 reply.
 */
package com.veldezo.shoumeng.sdk.app.model.parser;

import org.json.JSONException;

/**
 * 把服务器的JSON应答 {"code":0,"message":"...","data":...} 解析成结果对象
 */
public interface ResultParser<T> {

	T parse(String json) throws JSONException;
}
