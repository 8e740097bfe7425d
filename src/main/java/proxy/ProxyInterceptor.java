/*
 * Callback ProxyHandler runs before each proxied call; returning true suppresses that call.
 */
package proxy;

import java.lang.reflect.Method;

public interface ProxyInterceptor {
    boolean intercept(Object obj, Method method, Object[] objArr);
}
