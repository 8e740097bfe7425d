/*
 * Bundles a target, a reflected method and its arguments so one call can be queued and run later.
 */
package proxy;

import java.lang.reflect.Method;

import com.zenvilin.uppercomputer.utils.LogUtils2;

public class ProxyCall {
    public Object[] args;
    public Method method;
    public Object target;

    public ProxyCall(Object target, Method method, Object[] args) {
        this.target = target;
        this.method = method;
        this.args = args;
    }

    /**
     * Takes an untyped object because it receives a Message payload; anything other than a
     * ProxyCall throws ClassCastException.
     */
    public static Object invokeWrapped(Object obj) {
        return ((ProxyCall) obj).invokeTarget();
    }

    public Object invokeTarget() {
        // Any failure, including an exception thrown by the method itself, is logged and turned
        // into a null result.
        try {
            return this.method.invoke(this.target, this.args);
        } catch (Throwable th) {
            LogUtils2.log(th);
            return null;
        }
    }
}
