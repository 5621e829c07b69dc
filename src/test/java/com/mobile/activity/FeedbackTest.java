/*
 * Opens the feedback screen, types a text, picks a pad through the selection dialog and feeds back
 * its result, then checks the composed message and the post. The message joins the problem picked,
 * the text and the pad type with CRLF line ends. While posting, the post button is hidden. A
 * failed post shows it again with a failure toast. Submitting with no text composes nothing and
 * shows a toast asking for content.
 */
package com.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.game.motionelf.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Feedback: the problem picked and the text typed are composed into one message and posted. */
@RunWith(AppTestRunner.class)
public class FeedbackTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void feedbackIsComposedAndAFailedPostLetsTheUserRetry() throws Exception {
        // Enter id 2 is passed to the screen as it would be from the caller.
        Intent open = new Intent(app, mobile_activity_feedback.class).putExtra("enterId", 2);
        mobile_activity_feedback feedback = Robolectric.buildActivity(mobile_activity_feedback.class, open).setup().get();
        // Within 600 ms the problem list gets its default choice, position 0, which supplies the
        // message's first line.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(0, feedback.problemList.getCheckedItemPosition());
        feedback.contentEdit.setText("Pad drops");
        feedback.showX9Selection();
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(mobile_activity_dialog_x9_selection.class.getName(), pick.getComponent().getClassName());
        // Returning result 1 and a type label is what makes the screen compose and post the
        // message.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result", 1).putExtra("type", "X9E(蓝牙)"));

        // The message is composed from the picked problem, the text typed and the pad type, each
        // line ending in CRLF.
        String message = (String) feedback.params.get("message");
        assertTrue(message, message.startsWith("发生场景：手柄连接不上\r\n反馈信息：Pad drops\r\n"));
        assertTrue(message, message.contains("手柄型号：X9E(蓝牙)\r\n"));
        // The post button is hidden while the post is in flight.
        assertEquals(View.GONE, feedback.postButton.getVisibility());
        // the address the code posts to is blank, so the post fails and the button comes back
        for (int i = 0; i < 200 && feedback.postButton.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, feedback.postButton.getVisibility());
        assertEquals("问题提交失败！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackIsNotSent() {
        mobile_activity_feedback feedback = Robolectric.buildActivity(mobile_activity_feedback.class).setup().get();
        // With nothing typed, no message is composed and a toast asks for the content first.
        feedback.submitFeedback("未选择");
        assertEquals(null, feedback.params.get("message"));
        assertEquals("请先填写反馈内容", ShadowToast.getTextOfLatestToast());
    }
}
