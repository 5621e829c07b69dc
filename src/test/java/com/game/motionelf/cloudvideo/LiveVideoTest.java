/*
 * Tests the live video page against local live services. The page gets its live info from the URL
 * it is given, then opens a chat connection to the host and port it was told. A second socket
 * joins the room as another viewer. A comment typed and sent on the page must then reach that
 * viewer under the device's model name.
 */
package com.game.motionelf.cloudvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;

import com.game.motionelf.AppTestRunner;
import com.game.motionelf.R;
import com.game.motionelf.Start;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.Socket;

import standin.LiveServices;

/** The live video page: its live-info reply, its chat connection and a comment sent to the room. */
@RunWith(AppTestRunner.class)
public class LiveVideoTest {

    @BeforeClass
    public static void startServers() throws Exception {
        LiveServices.start();
    }

    /** Reads the messages that the room passes to this client until one has this value. */
    private static JSONObject next(Reader in, String key, String value) throws Exception {
        while (true) {
            StringBuilder text = new StringBuilder();
            // Reads one character at a time up to the first closing brace, so each message must be
            // a flat JSON object with no nested braces. An end of stream (-1) fails the assertion
            // instead of looping forever.
            for (int c = in.read(); c != '}'; c = in.read()) {
                assertTrue(c >= 0);
                text.append((char) c);
            }
            // The closing brace ended the loop without being appended, so it is added back before
            // parsing; messages without the value are skipped.
            JSONObject message = new JSONObject(text.append('}').toString());
            if (value.equals(message.getString(key))) {
                return message;
            }
        }
    }

    @Test
    public void commentReachesTheOtherViewersOfTheRoom() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Video_DouYu_Activity.class)
                .putExtra("url", "http://www.liveapi.example/live/1");
        ActivityController<Video_DouYu_Activity> controller = Robolectric.buildActivity(Video_DouYu_Activity.class, intent).setup();
        Video_DouYu_Activity live = controller.get();
        // Waits until the page's chat client has opened its stream, so the room already holds the
        // page when the viewer joins.
        Start.until(() -> live.chatClient.outputStream != null);
        // the chat is the stand-in's, not the code's fixed address, and its bar stays
        assertEquals(System.getProperty("standin.address"), live.serverHost);
        assertTrue(live.findViewById(R.id.layout_bottom).isShown());
        try (Socket viewer = new Socket(live.serverHost, live.serverPort)) {
            // A ten-second timeout makes a message that never comes fail the read instead of
            // hanging the test.
            viewer.setSoTimeout(10000);
            // The room speaks GBK both ways; the viewer's own message is also encoded in GBK.
            Reader in = new InputStreamReader(viewer.getInputStream(), "GBK");
            viewer.getOutputStream().write(("{\"userId\":\"v1\",\"userName\":\"viewer\",\"message\":\"\","
                    + "\"createTime\":\"0\",\"onlineNumber\":\"0\"}").getBytes("GBK"));
            // Waiting for the viewer's own message to come back shows it has joined the room
            // before the comment is sent.
            next(in, "userName", "viewer");
            live.commentInput.setText("好球");
            live.sendButton.performClick();
            // A cleared input box shows the page has taken the comment and sent it.
            Start.until(() -> live.commentInput.length() == 0);
            JSONObject comment = next(in, "message", "好球");
            assertEquals(Build.MODEL, comment.getString("userName"));
            // The room reports two people online, matching the two connections this test opens.
            assertEquals("2", comment.getString("onlineNumber"));
        }
        // Runs the page's remaining lifecycle steps, so its chat connection is not left open.
        controller.pause().stop().destroy();
    }
}
