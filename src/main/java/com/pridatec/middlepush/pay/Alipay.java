/*
 * Runs Alipay SDK calls off the UI thread and reports their outcome. pay maps the SDK's
 * resultStatus to a numeric type and posts it as a PayResultEvent on the EventBus, while auth
 * hands either an auth code or a failure to a caller-supplied callback. Both build a PayTask on
 * the given activity and call the blocking payV2 with the request string, so each call starts a
 * new thread.
 */
package com.pridatec.middlepush.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.pridatec.middlepush.event.PayResultEvent;

import de.greenrobot.event.EventBus;

import java.util.Map;

public class Alipay {

	public static void pay(final Activity context, final String request) {
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(context);
				// 获取支付结果
				Map<String, String> result = alipay.payV2(request, true);
				// result为第一次调用支付接口后返回的支付结果
				PayResult payResult = new PayResult(result);
				payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				int type=1;	//成功
				// Status "9000" keeps type 1; any other status starts at 2, then "8000" becomes 3
				// and "6001" becomes 4, so an unlisted code such as "4000" stays 2.
				if(!"9000".equals(resultStatus)){
					type=2;//失败
					if ("8000".equals(resultStatus)) {
						type=3; //正在处理中
					} else if ("6001".equals(resultStatus)) {
						type=4; //用户取消
					}
				}
				// With default greenrobot delivery, subscribers run on this worker thread unless
				// they choose another thread mode.
				EventBus.getDefault().post(new PayResultEvent("alipay", type));
			}
		};
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	public interface AuthCallBack{
		void AuthSuccess(String authCode);
		void AuthFailed();
	}

	//授权
	public static void auth(Activity activity, String info, AuthCallBack callBack){
		Runnable authRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask authTask = new PayTask(activity);
				// 调用payV2接口，获取授权结果
				Map<String, String> result = authTask.payV2(info, true);

				Log.e("msp", result.toString());
				AuthResult authResult = new AuthResult(result, true);
				String resultStatus = authResult.getResultStatus();

				// 判断resultStatus 为“9000”且result_code
				// 为“200”则代表授权成功
				if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
					// Both callback methods are invoked on the worker thread, not on the UI
					// thread.
					callBack.AuthSuccess(authResult.getAuthCode());
				} else {
					callBack.AuthFailed();
				}
			}
		};

		// 必须异步调用
		Thread authThread = new Thread(authRunnable);
		authThread.start();

	}

}
