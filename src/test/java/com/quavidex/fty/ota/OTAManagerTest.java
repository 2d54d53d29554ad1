/*
 * Tests the PIR firmware update against a callback that records frames instead of writing them
 * over BLE. The frames are kept in sent and the callback events in events, as strings. One test
 * feeds acknowledgements by hand and checks the frame sizes and the event order. The other stops
 * after the first acknowledgement and lets the timeout end the update.
 */
package com.quavidex.fty.ota;

import static org.junit.Assert.assertEquals;

import com.quavidex.fty.AppTestSupport;
import com.quavidex.fty.ota.callback.OTACallBack;
import com.quavidex.fty.ota.core.OTAManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** PIR firmware update (stop-and-wait): each ack sends the next frame; a refusal, a bad check or silence ends it. */
@RunWith(RobolectricTestRunner.class)
public class OTAManagerTest {
    private final OTAManager ota = OTAManager.Companion.getInstance();
    private final List<byte[]> sent = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    private final OTACallBack callBack = new OTACallBack() {
        public void onOTAStart() { events.add("start"); }
        public void onOTAProgress(int progress) { events.add("" + progress); }
        public void onOTASuccess() { events.add("ok"); }
        public void onOTAError(int error, String desc) { events.add("error"); }
        // Each frame the manager wants written lands here in send order, which is what the size
        // assertions read.
        public void executeOTASend(byte[] value) { sent.add(value); }
    };

    @After
    public void tearDown() {
        // ota comes from getInstance, so release runs after every test to end any update still in
        // progress.
        ota.release();
    }

    @Test
    public void acksSendNextFrameAndBadCheckFails() {
        ota.startOTA(new byte[40], 20, callBack); // packets of 18, 18 and 4 bytes
        ota.receiveOTAData((byte) 0xB1, new byte[]{1});
        ota.receiveOTAData((byte) 0xB2, new byte[]{1});
        ota.receiveOTAData((byte) 0xB2, new byte[]{1});
        ota.receiveOTAData((byte) 0xB2, new byte[]{1});
        int[] sizes = sent.stream().mapToInt(f -> f.length).toArray();
        // The first 8-byte frame goes out at start. Each data frame is its packet plus 2 bytes:
        // 18+2=20, 18+2=20 and 4+2=6. After the ack for the last packet comes the 10-byte check
        // frame.
        assertEquals("[8, 20, 20, 6, 10]", java.util.Arrays.toString(sizes));
        // & 0xFF turns the signed byte into 179 (0xB3), so the check frame's command byte can be
        // compared as an int.
        assertEquals(0xB3, sent.get(4)[0] & 0xFF);
        // Answering the check with 0 makes the update fail, which is why "error" is the last
        // event.
        ota.receiveOTAData((byte) 0xB3, new byte[]{0});
        assertEquals("[50, start, 100, 100, error]", events.toString());
    }

    @Test
    public void silenceTimesOut() throws Exception {
        ota.startOTA(new byte[40], 20, callBack);
        ota.receiveOTAData((byte) 0xB1, new byte[]{1});
        // Only one ack arrives, so the manager stays waiting until its timeout reports an error.
        // By then just the 8-byte start frame and the first 20-byte data frame have gone out.
        AppTestSupport.idleUntil(() -> events.contains("error"));
        assertEquals(2, sent.size());
    }
}
