/*
 * ApiRequest calls one of these on the main thread once the request has ended.
 */
package com.veldezo.shoumeng.sdk.app.net;

/**
 * 网络请求的回调
 */
public interface ApiCallback<T> {

	void onSuccess(T result);

	void onFailure(int code, String errMsg);
}
