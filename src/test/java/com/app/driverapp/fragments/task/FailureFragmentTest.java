/*
 * Fails drop 103 through the screen reached by sliding its status bar left, then checks the drop
 * on the server. The save label stays hidden until a reason is chosen. Choosing the last reason
 * with an empty note shows an alert and leaves the server status at 3. With a note, the drop turns
 * Failed, status 5, and drops out of drop/allDrops.
 */
package com.app.driverapp.fragments.task;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.driverapp.R;
import com.app.driverapp.TestSession;
import com.app.driverapp.activities.TaskActivity;
import com.app.driverapp.views.SlideView;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.app.driverapp.fragments.task.TaskListTest.api;
import static com.app.driverapp.fragments.task.TaskListTest.count;
import static com.app.driverapp.fragments.task.TaskListTest.idle;
import static com.app.driverapp.fragments.task.TaskListTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class FailureFragmentTest {

    @Before
    public void setUp() throws Exception {
        TaskListTest.start();
    }

    @Test
    public void slidingLeftFailsTheDropWithAReasonAndNote() throws Exception {
        View detail = TaskDetailTest.open(103, "Olivia Park");
        SlideView slide = detail.findViewById(R.id.slideStatus);
        // Sliding left from the middle opens the failure screen on top of the detail screen.
        TaskDetailTest.slide(slide, slide.getWidth() / 2f, false);
        idle();
        FailureFragment failure = (FailureFragment) TaskDetailTest.top((TaskActivity) detail.getContext());
        View view = failure.getView();
        RecyclerView reasons = view.findViewById(R.id.rcvFailureReason);
        assertEquals(5, count(reasons));
        View save = view.findViewById(R.id.tvRight);
        EditText note = view.findViewById(R.id.edtFailureReason);
        note.setText("x");
        // A note alone does not show save; only choosing a reason does.
        assertEquals(View.GONE, save.getVisibility());

        // "Other", the last reason, needs a note
        note.setText("");
        // Row 4 is the last of the five reasons, and the note was emptied first so the
        // required-note check fires.
        reasons.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(View.VISIBLE, save.getVisibility());
        TaskScreens.click(save);
        TaskDetailTest.alert("Please enter failure notes").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(3, TaskListTest.serverStatus(103));

        note.setText("Dog at the gate");
        TaskScreens.click(save);
        TestSession.await(() -> text(detail, R.id.tvStatus).equals("Failed"));
        JsonObject drop = api("drop/indexV1/103").getAsJsonObject("drop");
        assertEquals(5, drop.get("delivery_status").getAsInt());
        // The reason goes back as a string: the chosen row 4 is stored as "5".
        assertEquals("5", drop.get("failure_reason").getAsString());
        assertEquals("Dog at the gate", drop.get("failure_notes").getAsString());
        assertFalse(api("drop/allDrops").toString().contains("\"drop_id\":103"));
    }
}
