/*
 * Routes each proxied call to the target: an optional interceptor may veto it first, then the call
 * runs either at once on the calling thread or later on the main thread through a Handler. The
 * target is held strongly or through a WeakReference, chosen at construction. In async mode the
 * proxy always returns null and the real result is discarded.
 */
package proxy;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import com.zenvilin.uppercomputer.utils.LogUtils2;

public class ProxyHandler implements InvocationHandler, ProxyInterceptor, Handler.Callback {
    private boolean async;
    private ProxyInterceptor interceptor;
    private Handler mainThreadHandler;
    private Object target;
    private boolean useWeakReference;

    public ProxyHandler(Object obj, ProxyInterceptor proxyInterceptor, boolean useWeakReference, boolean async) {
        this.useWeakReference = useWeakReference;
        this.interceptor = proxyInterceptor;
        this.async = async;
        // wrapTarget reads useWeakReference, so that field must be set before this line.
        this.target = wrapTarget(obj);
        // Bound to the main looper, so handleMessage runs on the main thread whichever thread
        // called the proxy.
        this.mainThreadHandler = new Handler(Looper.getMainLooper(), this);
    }

    private Object getTarget() {
        if (this.useWeakReference) {
            // Yields null once the target has been collected; the call still proceeds, and
            // invokeTarget catches the resulting failure, logs it and returns null.
            return ((WeakReference) this.target).get();
        }
        return this.target;
    }

    private Object wrapTarget(Object obj) {
        return this.useWeakReference ? new WeakReference(obj) : obj;
    }

    private Object dispatchAsync(ProxyCall proxyCall) {
        // The message carries what 0 and the call as obj; control returns null at once without
        // waiting for the call.
        this.mainThreadHandler.obtainMessage(0, proxyCall).sendToTarget();
        return null;
    }

    private Object invokeSync(ProxyCall proxyCall) {
        try {
            return proxyCall.invokeTarget();
        } catch (Throwable ignored) {
            return null;
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Runs the queued call on the main thread; returning true marks the message handled.
        ProxyCall.invokeWrapped(message.obj);
        return true;
    }

    @Override
    public Object invoke(Object obj, Method method, Object[] objArr) {
        Object currentTarget = getTarget();
        // A true interceptor result skips the call entirely and the proxy returns null.
        if (intercept(currentTarget, method, objArr)) {
            return null;
        }
        ProxyCall proxyCall = new ProxyCall(currentTarget, method, objArr);
        if (this.async) {
            return dispatchAsync(proxyCall);
        }
        return invokeSync(proxyCall);
    }

    @Override
    public boolean intercept(Object obj, Method method, Object[] objArr) {
        if (this.interceptor != null) {
            try {
                // An exception from the interceptor is logged and treated as false, so the call
                // still goes ahead.
                return this.interceptor.intercept(obj, method, objArr);
            } catch (Exception e) {
                LogUtils2.log(e);
            }
        }
        return false;
    }
}
