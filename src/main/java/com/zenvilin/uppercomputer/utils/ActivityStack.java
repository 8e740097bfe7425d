/*
 * Keeps a static list of live activities, oldest first, with the top at the end. Every stack
 * method first calls ensureCallbacks; once the application exists, this registers lifecycle
 * callbacks that add each created activity and remove each destroyed one. All list access goes
 * through the class lock. copyList is a separate deep-copy helper.
 */
package com.zenvilin.uppercomputer.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zenvilin.uppercomputer.base.BaseApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 打开中的 Activity 栈。首次使用时在应用上注册生命周期回调，此后创建的页面自动入栈、销毁时出栈；
 * 在那之前已打开的页面可用 add 手动加入
 */
public class ActivityStack {
    /**
     * The last element is treated as the top of the stack.
     */
    private static final List<Activity> STACK = new ArrayList<>();
    /**
     * Stays false while BaseApplication has no instance, so each later call tries to register
     * again.
     */
    private static boolean callbacksRegistered;

    public static synchronized void add(Activity activity) {
        ensureCallbacks();
        // Null and duplicates are skipped, so a manual add and the onCreate callback can both run
        // for the same activity.
        if (activity != null && !STACK.contains(activity)) {
            STACK.add(activity);
        }
    }

    /**
     * 结束并移除栈顶页面
     */
    public static synchronized void popActivity() {
        ensureCallbacks();
        if (!STACK.isEmpty()) {
            // The activity is removed before it finishes, so the destroy callback later has
            // nothing left to remove.
            Activity top = STACK.remove(STACK.size() - 1);
            // An activity that is already finishing is only dropped from the list, not finished a
            // second time.
            if (!top.isFinishing()) {
                top.finish();
            }
        }
    }

    /**
     * 最近入栈且未在结束中的页面；没有时返回 null
     */
    public static synchronized Activity currentActivity() {
        ensureCallbacks();
        // Walks down from the top and skips finishing activities. For example, with A, B, C where
        // C is finishing, B is returned.
        for (int i = STACK.size() - 1; i >= 0; i--) {
            if (!STACK.get(i).isFinishing()) {
                return STACK.get(i);
            }
        }
        return null;
    }

    /**
     * 结束类名（getSimpleName）为 simpleClassName 的所有页面
     */
    public static synchronized void finishActivity(String simpleClassName) {
        ensureCallbacks();
        // Iterates over a copy because the loop removes entries from STACK.
        for (Activity activity : new ArrayList<>(STACK)) {
            if (activity.getClass().getSimpleName().equals(simpleClassName)) {
                STACK.remove(activity);
                activity.finish();
            }
        }
    }

    /**
     * 结束栈中所有页面
     */
    public static synchronized void finishAll() {
        ensureCallbacks();
        // Takes a snapshot and clears the list before finishing, so later destroy callbacks find
        // an empty list.
        List<Activity> all = new ArrayList<>(STACK);
        STACK.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * 深拷贝（Java 序列化往返），修改副本不影响原列表中的对象
     */
    @SuppressWarnings("unchecked")
    public static <T extends Serializable> List<T> copyList(List<T> source) {
        // A null source gives a new empty list rather than null.
        if (source == null) {
            return new ArrayList<>();
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                // Wrapping the source in an ArrayList makes the outer list serializable whatever
                // its own type. Each element must still be serializable.
                out.writeObject(new ArrayList<>(source));
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (List<T>) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            // An element that cannot be serialized raises an IOException subtype, which is
            // rethrown here as an unchecked exception.
            throw new IllegalStateException("copyList: element is not serializable", e);
        }
    }

    private static void ensureCallbacks() {
        // This method takes no lock of its own and relies on its synchronized callers.
        if (callbacksRegistered || BaseApplication.getInstance() == null) {
            return;
        }
        callbacksRegistered = true;
        BaseApplication.getInstance().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                synchronized (ActivityStack.class) {
                    // This callback runs outside the synchronized methods, so it takes the class
                    // lock itself.
                    STACK.remove(activity);
                }
            }
        });
    }
}
