package com.pridatec.middlepush.http;

import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.bean.BaseListModel;
import com.pridatec.middlepush.bean.BaseModel;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit + OkHttp + RxJava2 access to the app's server: one BaseApi, requests on the io
 * thread, answers handed to an HttpRxListener on the main thread.
 */
public class RtRxOkHttp {

    /**
     * Code of the answer handed over when a request fails (no connection, HTTP error, unreadable
     * body). It is never 0, so callers that only check code == 0 skip their success path.
     */
    public static final int FAILED_CODE = -1;

    private static volatile RtRxOkHttp instance;
    private static volatile BaseApi apiService;

    private RtRxOkHttp() {
    }

    public static RtRxOkHttp getInstance() {
        if (instance == null) {
            synchronized (RtRxOkHttp.class) {
                if (instance == null) {
                    instance = new RtRxOkHttp();
                }
            }
        }
        return instance;
    }

    public static BaseApi getApiService() {
        if (apiService == null) {
            synchronized (RtRxOkHttp.class) {
                if (apiService == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .addInterceptor(new TokenHeaderInterceptor())
                            .addInterceptor(new TokenIntercetor())
                            .build();
                    apiService = new Retrofit.Builder()
                            .baseUrl(Constant.HTTP + "/")
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(new FailedAnswerCallAdapterFactory())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build()
                            .create(BaseApi.class);
                }
            }
        }
        return apiService;
    }

    public void createRtRx(Observable<?> observable, HttpRxListener listener) {
        createRtRx(observable, listener, 0);
    }

    /**
     * Subscribes on the io thread and calls listener.httpResponse on the main thread: with the
     * answer and true on success; on failure with false and an answer of the type the BaseApi
     * method declares (a BaseModel or BaseListModel with code FAILED_CODE and the reason in msg,
     * data null), so callers that cast the answer without checking the flag read a failed code.
     * A null listener sends the call and ignores its answer.
     */
    @SuppressWarnings("unchecked")
    public void createRtRx(Observable<?> observable, HttpRxListener listener, int requestCode) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object response) {
                        if (listener != null) listener.httpResponse(response, true, requestCode);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (listener != null) listener.httpResponse(failedAnswer(throwable), false, requestCode);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private static Object failedAnswer(Throwable throwable) {
        if (throwable instanceof FailedAnswerException) {
            return ((FailedAnswerException) throwable).answer;
        }
        return throwable;
    }

    private static String failedMessage(Throwable throwable) {
        if (throwable instanceof HttpException) {
            return "服务器异常(" + ((HttpException) throwable).code() + ")";
        }
        return "网络异常，请稍后重试";
    }

    /**
     * Sends the user's token with each call as the header TokenIntercetor.KEY_TOKEN (empty when
     * no one is logged in).
     */
    private static final class TokenHeaderInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
            String token = App.getInstance().getToken();
            Request request = chain.request().newBuilder()
                    .header(TokenIntercetor.KEY_TOKEN, token == null ? "" : token)
                    .build();
            return chain.proceed(request);
        }
    }

    /**
     * A failed request, carrying the answer the listener gets in its place.
     */
    private static final class FailedAnswerException extends RuntimeException {
        final Object answer;

        FailedAnswerException(Object answer, Throwable cause) {
            super(cause);
            this.answer = answer;
        }
    }

    /**
     * Wraps the RxJava2 adapter: when an Observable of BaseModel or BaseListModel fails, the error
     * carries a model of that class with code FAILED_CODE. Other answer types fail with the
     * original error.
     */
    private static final class FailedAnswerCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != Observable.class || !(returnType instanceof ParameterizedType)) {
                return null;
            }
            Class<?> answerType = getRawType(getParameterUpperBound(0, (ParameterizedType) returnType));
            if (answerType != BaseModel.class && answerType != BaseListModel.class) {
                return null;
            }
            @SuppressWarnings("unchecked")
            CallAdapter<Object, Object> next =
                    (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, returnType, annotations);
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    return next.responseType();
                }

                @Override
                public Object adapt(Call<Object> call) {
                    Observable<?> observable = (Observable<?>) next.adapt(call);
                    return observable.onErrorResumeNext((Throwable throwable) ->
                            Observable.error(new FailedAnswerException(failedModel(answerType, throwable), throwable)));
                }
            };
        }

        private static Object failedModel(Class<?> answerType, Throwable throwable) {
            if (answerType == BaseListModel.class) {
                BaseListModel<Object> model = new BaseListModel<>();
                model.code = FAILED_CODE;
                model.msg = failedMessage(throwable);
                return model;
            }
            BaseModel<Object> model = new BaseModel<>();
            model.code = FAILED_CODE;
            model.msg = failedMessage(throwable);
            return model;
        }
    }
}
