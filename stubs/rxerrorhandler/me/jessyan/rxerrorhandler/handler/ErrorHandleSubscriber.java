/* Stand-in for RxErrorHandler (me.jessyan:rxerrorhandler, not served): ErrorHandleSubscriber, the Observer the
 * presenters subclass (onNext, onError calling super); errors go to the RxErrorHandler's ResponseErrorListener. */
package me.jessyan.rxerrorhandler.handler;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public abstract class ErrorHandleSubscriber<T> implements Observer<T> {
    private final RxErrorHandler mHandler;

    public ErrorHandleSubscriber(RxErrorHandler rxErrorHandler) {
        this.mHandler = rxErrorHandler;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onComplete() {
    }

    /** Subclasses that override this call super.onError(t) to keep the global handling. */
    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        if (mHandler != null) mHandler.handleError(t);
    }
}
