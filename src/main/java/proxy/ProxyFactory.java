/*
 * Builds JDK dynamic proxies whose calls go through a ProxyHandler; every overload funnels into
 * createProxyForInterfaces, varying only the interface list, interceptor, and the weak-reference
 * and async flags.
 */
package proxy;

import java.lang.reflect.Proxy;

public class ProxyFactory {
    public static <T> T createProxy(Object obj, Class<?> cls, ProxyInterceptor proxyInterceptor) {
        return createProxyWithFlags(obj, cls, proxyInterceptor, false, false);
    }

    public static <T> T createProxyWithFlags(Object obj, Class<?> cls, ProxyInterceptor proxyInterceptor, boolean useWeakReference, boolean async) {
        return createProxyForInterfaces(obj, new Class[]{cls}, proxyInterceptor, useWeakReference, async);
    }

    public static <T> T createProxyForInterfaces(Object obj, Class<?>[] clsArr, ProxyInterceptor proxyInterceptor, boolean useWeakReference, boolean async) {
        // The proxy uses the target's own class loader, so the listed interfaces must be visible
        // to it; the cast to T is unchecked.
        return (T) Proxy.newProxyInstance(obj.getClass().getClassLoader(), clsArr, new ProxyHandler(obj, proxyInterceptor, useWeakReference, async));
    }

    public static <T> T createProxyForSelf(Object obj) {
        // Proxies each interface the target's class directly declares, with no interceptor and
        // async dispatch; getInterfaces leaves out interfaces inherited from superclasses.
        return createAsyncProxy(obj, obj.getClass().getInterfaces(), null);
    }

    public static <T> T createAsyncProxy(Object obj, Class<?>[] clsArr, ProxyInterceptor proxyInterceptor) {
        return createProxyForInterfaces(obj, clsArr, proxyInterceptor, false, true);
    }
}
