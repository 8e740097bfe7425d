/*
 * Holds a process-wide queue of BleRequest tasks that a daemon thread drains, calling each task's
 * callback onBackground with a fixed pause between tasks. put replaces an earlier task still
 * queued under the same adds through the result map, jumpQueue moves a new task to the head, and
 * execute starts the drain loop, which ends when the queue empties or BaseApplication reports no
 * connection. clearStack empties the queue, the map and the BLE service callbacks, while
 * writeLostRequest turns callbacks still held by the BLE service back into queued tasks.
 */
package com.zenvilin.uppercomputer.bluetooth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.bean.BleRequest;
import com.zenvilin.uppercomputer.bluetooth.callback.BleCallBack;
import com.zenvilin.uppercomputer.utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class WriteBleQueue {

    /**
     * Static queue created by the constructor; jumpQueue is only a scratch copy used while
     * reordering.
     */
    private static volatile Queue<BleRequest> queue;
    private static volatile Queue<BleRequest> jumpQueue;
    private static volatile WriteBleQueue instanse = null;
    /**
     * Maps each adds key to its task still queued, so put can find and replace it.
     */
    private volatile HashMap<String, BleRequest> result = new HashMap<String, BleRequest>();
    private Thread thread;
    protected WriteBleQueue() {
        queue = new LinkedBlockingQueue<BleRequest>();
    }

    /**
     * A second put for the same adds first removes the earlier task for that adds from the queue
     * and from the map, then appends the new one at the tail.
     */
    public void put(String adds, BleRequest bleTaskItem) {
        // Example: put("A", t1) then put("A", t2) leaves only t2, at the tail.
        if (result.get(adds) != null) {
            try {
                queue.remove(result.get(adds));
                result.remove(adds);
            } catch (Exception e) {
                Log.d("queue", adds + " remove Exception");
            }
        }
        queue.add(bleTaskItem);
        result.put(adds, bleTaskItem);
    }

    /**
     *
     * @param adds 对应协议里的adds
     * @param bleTaskItem 要插入队首的任务
     * @param sleepTime 队列为空时启动执行所用的发送间隔
     */
    public void jumpQueue(String adds,BleRequest bleTaskItem,Long sleepTime) {
        // With an empty queue the task is queued and a drain thread is started with sleepTime as
        // the gap; otherwise no thread is started here.
        if (queue.size() == 0) {
            put(adds, bleTaskItem);
            execute(sleepTime);
        } else {
            if (jumpQueue == null) {
                jumpQueue = new LinkedBlockingQueue<BleRequest>();
            }
            // Rebuilds the queue with the new item at the head: the item is appended, and each
            // earlier task still queued is moved behind it in its old order.
            jumpQueue.addAll(queue);
            put(adds, bleTaskItem);
            // Example: queue [A, B] plus new C becomes [A, B, C], then [B, C, A], then [C, A, B].
            // An earlier task that put replaced for the same adds is no longer in queue, so remove
            // returns false and it is not re-added.
            for (BleRequest item : jumpQueue) {
                if (queue.remove(item)) {
                    queue.add(item);
                }
            }
            jumpQueue.clear();
            jumpQueue = null;
        }
    }
    private long sleepTime = 140;

    public static WriteBleQueue getInstanse() {
        if (instanse == null) {
            synchronized (WriteBleQueue.class) {
                if (instanse == null) {
                    instanse = new WriteBleQueue();
                }
            }
        }
        return instanse;
    }

    public void execute(long sleepTime) {
        this.sleepTime = sleepTime;
        // Each call starts a new daemon thread; dotask is synchronized on the instance, so a
        // second thread blocks until the running loop exits and then drains whatever is left. The
        // gap is a shared field, so a new call also changes the gap of a loop already running.
        thread = new Thread() {
            @Override
            public void run() {
                dotask();
            }
        };
        thread.setDaemon(true);
        thread.start();
    }

    public void execute() {
        // Same as execute(long) with the 140 ms default gap.
        this.sleepTime = 140;
        thread = new Thread() {
            @Override
            public void run() {
                dotask();
            }
        };
        thread.setDaemon(true);
        thread.start();
        System.out.println("Thread.activeCount " + Thread.activeCount());
    }

    public Long getSleepTime() {
        return sleepTime;
    }


    private synchronized void dotask() {
        //此处应该判断循环用户点击停止按钮时退出循环
        while (!Thread.currentThread().isInterrupted() && queue.size() > 0) {
            try {
                // With no connection the loop exits and leaves the remaining tasks queued.
                if (!BaseApplication.getInstance().isConnected()) {
                    break;
                }
                // 执行并移除队首元素
                BleRequest pop = queue.poll();
                if (pop != null && pop.getCallBack() != null) {
                    // For tasks with a callback, drops the map entry so result only tracks tasks
                    // still waiting in the queue.
                    result.values().remove(pop);
                    System.out.println(System.nanoTime() + " sleepTime " + sleepTime);
                    pop.getCallBack().onBackground(pop);
                }
                // Sleeps between tasks only when more remain, and exits once the queue is empty,
                // so tasks added later need a fresh execute.
                if (queue.size() != 0) {
                    Thread.sleep(sleepTime);
                } else {
                    break;
                }
            } catch (InterruptedException e) {
                // 捕获一个中断异常
                System.out.println("catch InterruptedException");
                e.printStackTrace();
                Thread.currentThread().isInterrupted();
            }
        }
    }


    public void stop() {
        // Interrupts only the thread from the latest execute call, and only when tasks remain.
        if (queue != null && queue.size() > 0 &&thread != null && !thread.isInterrupted()) {
            System.out.println("thread.interrupt");
            thread.interrupt();
        }
    }
    public int size() {
        return queue == null?0:queue.size();
    }

    public void clearStack() {
        if (queue != null && queue.size() > 0) {
            queue.clear();
        }

        if (jumpQueue != null && jumpQueue.size() > 0) {
            jumpQueue.clear();
        }

        if (result != null && result.size() > 0) {
            result.clear();
        }

        // Also clears the BLE service's callback list.
        BaseApplication.getInstance().getBleService().clearCallbacks();
    }

    private void doLostRequest() {
        // When connected and the queue is empty, checks again on the main thread sleepTime + 1000
        // ms later (1140 ms at the default gap) and, if still empty and connected with callbacks
        // left in the BLE service, re-queues them through writeLostRequest.
        if (!BaseApplication.getInstance().isConnected()) {
            return;
        }

        if (getInstanse().size() == 0) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getInstanse().size() == 0) {
                        if (BaseApplication.getInstance().isConnected()) {
                            List<BleCallBack> bleCallBacks = BaseApplication.getInstance().getBleService().getCallbacks();
                            if (bleCallBacks != null && bleCallBacks.size() > 0) {
                                Log.d(TAG, "有丢包");
                                writeLostRequest(bleCallBacks);
                            }
                        }
                    }
                }
            }, sleepTime + 1000);

        }
    }

    private static final String TAG = "WriteBleQueue";

    private void writeLostRequest(List<BleCallBack> list) {
        WriteBleQueue instanse = WriteBleQueue.getInstanse();
        // Each non-null callback with a non-empty adds becomes a new task with command set to adds
        // and the callback's action, queued through put so tasks sharing an adds collapse to one;
        // a drain thread with the default gap starts if anything is queued.
        List<BleCallBack> collection = new ArrayList<>();
        for (int i=0;i<list.size();i++) {
            if (list.get(i) != null) {
                String adds = list.get(i).getAdds();
                Log.d(TAG,"adds:" + adds);
                Log.d(TAG,"writeLostRequest：" + list.get(i).getAction() + " " + list.get(i).getAdds());
                if (!StringUtil.isEmpty(adds)) {
                    BleRequest taskItem = new BleRequest();
                    taskItem.setCommand(adds);
                    taskItem.setAction(list.get(i).getAction());
                    taskItem.setCallBack(list.get(i));
                    instanse.put(adds,taskItem);
                } else {
                    collection = new ArrayList<>();
                    collection.add(list.get(i));
                }
            }
        }
        if (collection.size() != 0) {
            for (int i=0;i<collection.size();i++) {
                list.remove(collection.get(i));
            }
        }
        if (instanse.size() > 0) {
            instanse.execute();
        }

    }

}
