/*
 * Queues two one-shot network reports on a Handler: an SDK version report after 10,000 ms (10 *
 * 1000) and an email request after 20,000 ms. Each task logs, sends with the application context,
 * and logs any exception instead of letting it escape.
 */
package com.veldezo.shoumeng.sdk.game;

import android.content.Context;
import android.os.Handler;

import com.veldezo.shoumeng.sdk.mail.EmailRequester;
import com.veldezo.shoumeng.sdk.stat.VersionStatistics;

/**
 * 统计请求调度器，控制发送统计网络请求的时机。
 *
 * 
 */
public class StatisticsScheduler {
	/**
	 * 发送统计数据网络请求
	 * 
	 * @param context
	 *            {@link Context}
	 */
	public void startDelayedRequests(Context context) {
		// The no-argument Handler uses the calling thread's Looper, so this method must be called
		// on a thread that has one, such as the main thread.
		Handler handler = new Handler();

		/**
		 * 延迟发送SDK版本统计网络请求
		 */
		handler.postDelayed(new Runnable() {
			Context context;

			@Override
			public void run() {
				// 发送SDK版本统计网络请求
				Logger.log("发送sdk版本统计网络请求");
				try {
					VersionStatistics.sendVersionStatistics(context.getApplicationContext());
				} catch (Exception e) {
					Logger.logException(e);
				}
			}

			/**
			 * 设置context
			 * 
			 * @param context
			 *            {@link Context}
			 */
			public Runnable setContext(Context context) {
				this.context = context;
				return this;
			}
		}.setContext(context), 10 * 1000);

		/**
		 * 延迟发送邮箱网络请求
		 */
		handler.postDelayed(new Runnable() {
			Context context;

			@Override
			public void run() {
				Logger.log("发送邮箱网络请求");
				try {
					EmailRequester.sendRequest(context.getApplicationContext());
				} catch (Exception e) {
					Logger.logException(e);
				}
			}

			/**
			 * 设置context
			 * 
			 * @param context
			 *            {@link Context}
			 */
			public Runnable setContext(Context context) {
				this.context = context;
				return this;
			}
		}.setContext(context), 20 * 1000);
	}
}
