/*
 * Runs one HTTP request on an AsyncTask worker thread, parses a 200 body with the given parser and
 * reports the outcome on the main thread. During doInBackground, fail records an error in fields;
 * onPostExecute reads them back and chooses onFailure or onSuccess from the failed flag. A non-200
 * reply passes its HTTP status as the error code, so callers may see a code such as 500 alongside
 * -1 and -2.
 */
package com.veldezo.shoumeng.sdk.app.net;

import android.content.Context;
import android.os.AsyncTask;

import com.veldezo.shoumeng.sdk.app.model.parser.ResultParser;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 异步网络请求：execute(url) 发GET，execute(url, body) 把body用POST发出。
 * HTTP 200 的应答经解析器交给 onSuccess，其余交给 onFailure。
 */
public class ApiRequest<T> extends AsyncTask<String, Void, T> {
	/** 网络不通或应答读不出 */
	public static final int ERROR_NETWORK = -1;
	/** 应答不是约定的JSON */
	public static final int ERROR_PARSE = -2;

	/**
	 * In milliseconds, used for both the connect and the read timeout.
	 */
	private static final int TIMEOUT = 15000;

	private ResultParser<T> parser;
	private ApiCallback<T> callback;
	/**
	 * Set only by fail. onPostExecute branches on this flag rather than on a null result, so a
	 * parser that returns null still counts as success.
	 */
	private boolean failed;
	private int errorCode;
	private String errorMessage;

	/**
	 * @param message 调用方一律传null，不使用
	 */
	public ApiRequest(Context context, String message, ResultParser<T> parser, ApiCallback<T> callback) {
		this.parser = parser;
		this.callback = callback;
	}

	@Override
	protected T doInBackground(String... params) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(params[0]).openConnection();
			connection.setConnectTimeout(TIMEOUT);
			connection.setReadTimeout(TIMEOUT);
			// The body must be written before getResponseCode, because that call sends the request
			// and waits for the reply.
			if (params.length > 1) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				OutputStream out = connection.getOutputStream();
				out.write(params[1].getBytes("UTF-8"));
				out.close();
			}
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				fail(status, connection.getResponseMessage());
				return null;
			}
			// The only path that can return a non-null result; every other path returns null with
			// failed set.
			return parser.parse(read(connection.getInputStream()));
		} catch (IOException e) {
			fail(ERROR_NETWORK, e.toString());
		} catch (JSONException e) {
			fail(ERROR_PARSE, e.getMessage());
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(T result) {
		if (failed) {
			callback.onFailure(errorCode, errorMessage);
		} else {
			callback.onSuccess(result);
		}
	}

	private void fail(int code, String message) {
		failed = true;
		errorCode = code;
		errorMessage = message;
	}

	/**
	 * Collects the whole stream before decoding it as UTF-8 once, so a multi-byte character split
	 * across two 4096-byte reads is not broken.
	 */
	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int count;
		while ((count = in.read(buffer)) != -1) {
			out.write(buffer, 0, count);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
