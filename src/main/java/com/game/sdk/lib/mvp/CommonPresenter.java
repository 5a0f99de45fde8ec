/*
 * Base for presenters that hold a view binder and collect all their subscriptions in one
 * CompositeDisposable, so onClosed cancels every request still running when the screen closes. Its
 * default observer adds itself to that container on subscribe, hands each value to a consumer and
 * shows errors as toasts.
 */
package com.game.sdk.lib.mvp;

import com.game.sdk.lib.util.Utils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * 界面的业务处理基类
 *
 * @param <V> 对应的界面
 */
public class CommonPresenter<V> {

    protected final V binder;

    /**
     * 界面关闭时取消的请求
     */
    protected final CompositeDisposable disposable = new CompositeDisposable();

    public CommonPresenter(V binder) {
        this.binder = binder;
    }

    public void onClosed() {
        // clear rather than dispose keeps the container usable, so the presenter can still start
        // new requests after closing.
        disposable.clear();
    }

    protected void showMessage(String message) {
        Utils.showToast(message);
    }

    /**
     * 显示错误信息，服务器的业务错误 {@link com.game.sdk.lib.network.APIException} 显示服务器的提示
     */
    protected void showErrorMessage(Throwable e) {
        showMessage(e.getMessage());
    }

    /**
     * 默认的请求观察者：结果交给 consumer，出错时显示错误信息
     */
    protected <T> Observer<T> generateDefaultNetObserver(Consumer<T> consumer) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposable.add(d);
            }

            @Override
            public void onNext(T t) {
                try {
                    // An exception thrown by the consumer is shown the same way as a network error
                    // instead of travelling down RxJava's error path.
                    consumer.accept(t);
                } catch (Exception e) {
                    showErrorMessage(e);
                }
            }

            @Override
            public void onError(Throwable e) {
                showErrorMessage(e);
            }

            @Override
            public void onComplete() {

            }
        };
    }
}
