package com.zenvilin.uppercomputer.bluetooth;

import static com.zenvilin.uppercomputer.TestSupport.idle;
import static com.zenvilin.uppercomputer.bluetooth.BleLinkTestSupport.request;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import controller.Controller;
import controller.ControllerLink;

import com.zenvilin.uppercomputer.base.BaseApplication;
import com.zenvilin.uppercomputer.bluetooth.BleLinkTestSupport.Recorder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import protocol.CommandBuilder;

/**
 * The command queue over the app's own transport and the controller stand-in: one request at a
 * time, each reply reaches the callback of its own request, and a request that gets no reply is
 * given up after the queue's time-out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BleTestApplication.class)
public class CommandQueueTest {
    private ControllerLink link;
    private CommandQueue queue;

    @Before
    public void setUp() {
        BleLinkTestSupport.phoneReady();
        link = ControllerLink.powerOn(Controller.withSeed(), "KT-Controller-01", "00:11:22:33:44:55");
        BaseApplication.getInstance().connectDevice(link.device());
        idle();
        idle();
        assertTrue(BaseApplication.getInstance().isConnected());
        assertTrue(link.isNotifying());
        queue = CommandQueue.getInstance();
        queue.clear();
    }

    @Test
    public void eachReplyReachesItsOwnRequestAndTheNextIsSentOnTheReply() {
        Recorder count = new Recorder();
        Recorder newest = new Recorder();
        String countFrame = CommandBuilder.buildRecordFrame("38000000", 2);
        String newestFrame = CommandBuilder.buildRecordFrame("38000002", 2);
        queue.add("38000000", request(countFrame, 3000, count));
        queue.add("38000002", request(newestFrame, 3001, newest));
        queue.start();
        assertEquals(1, queue.size());
        assertEquals(1, link.controller().received().size());

        // no time passes: the reply to the first frame is what sends the second
        idle();
        idle();
        assertEquals(2, link.controller().received().size());
        assertEquals(0, queue.size());
        assertEquals(1, count.results.size());
        assertEquals(3000, count.results.get(0).getAction());
        assertEquals("0002", count.results.get(0).getResult().substring(16, 20));
        assertEquals(1, newest.results.size());
        assertEquals(3001, newest.results.get(0).getAction());
        assertEquals("0001", newest.results.get(0).getResult().substring(16, 20));
    }

    @Test
    public void aRequestWithoutReplyTimesOutAndTheQueueMovesOn() {
        Recorder lost = new Recorder();
        Recorder next = new Recorder();
        // a frame with a broken CRC: the controller drops it and never answers
        String broken = CommandBuilder.buildRecordFrame("38000000", 2);
        broken = broken.substring(0, broken.length() - 4) + "0000";
        String frame = CommandBuilder.buildRecordFrame("00000001", 4);
        queue.add("broken", request(broken, 3000, lost));
        queue.add("00000001", request(frame, 1002, next));
        queue.start();
        idle();
        idle();
        assertEquals(1, link.controller().received().size());
        assertEquals(0, next.results.size());

        // the queue waits its time-out, then sends the next frame, which is answered
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(queue.getTimeout()));
        idle();
        assertEquals(2, link.controller().received().size());
        assertEquals(0, lost.results.size());
        assertEquals(1, next.results.size());
        assertEquals("00000008", next.results.get(0).getResult().substring(12, 20));
    }
}
