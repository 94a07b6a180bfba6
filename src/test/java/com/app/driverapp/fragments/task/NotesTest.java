/*
 * Adds and edits notes on drop 102 through AddNoteFragment and checks both the detail lists and
 * the server's copy of the drop. Each save returns to the same TaskDetailFragment instance, which
 * the waits detect by comparing the top fragment with it. Driver notes go into the drop's notes
 * array. A note marked for the customer shows in its own list and leaves that array empty.
 */
package com.app.driverapp.fragments.task;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.driverapp.R;
import com.app.driverapp.TestSession;
import com.app.driverapp.activities.TaskActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.app.driverapp.fragments.task.TaskScreens.click;
import static com.app.driverapp.fragments.task.TaskScreens.list;
import static com.app.driverapp.fragments.task.TaskScreens.openDetail;
import static com.app.driverapp.fragments.task.TaskScreens.serverDrop;
import static com.app.driverapp.fragments.task.TaskScreens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    @Before
    public void setUp() throws Exception {
        TaskListTest.start();
    }

    /**
     * getChildAt counts laid-out children, so row must be on screen; otherwise it returns null and
     * this throws.
     */
    private static String noteText(TaskDetailFragment detail, int listId, int row) {
        RecyclerView notes = list(detail, listId);
        return ((TextView) notes.getChildAt(row).findViewById(R.id.tv_note)).getText().toString();
    }

    /** Save on an empty note: the required-note error, nothing sent; then a new note, then editing it. */
    @Test
    public void addAndEditOrderNote() throws Exception {
        TaskActivity activity = openDetail(102);
        TaskDetailFragment detail = top(activity);
        click(activity.findViewById(R.id.tvAddNote));
        AddNoteFragment addNote = top(activity);
        EditText edtNote = addNote.requireView().findViewById(R.id.edtNote);
        // Whitespace-only text counts as empty: the error shows, the add-note screen stays on top
        // and the server holds no note.
        edtNote.setText("   ");
        click(addNote.requireView().findViewById(R.id.tvRight));
        assertEquals(activity.getString(R.string.require_type_note), String.valueOf(edtNote.getError()));
        assertEquals(addNote, top(activity));
        assertEquals(0, serverDrop(102).getAsJsonArray("notes").size());

        edtNote.setText("Gate code 42");
        click(addNote.requireView().findViewById(R.id.tvRight));
        // Both the return to the detail fragment and one row in the notes list are required before
        // the text is read.
        TestSession.await(() -> top(activity) == detail && list(detail, R.id.rv_notes).getChildCount() == 1);
        assertEquals("Gate code 42", noteText(detail, R.id.rv_notes, 0));

        // a driver note opens for editing when tapped
        click(list(detail, R.id.rv_notes).getChildAt(0));
        AddNoteFragment edit = top(activity);
        EditText edtEdit = edit.requireView().findViewById(R.id.edtNote);
        assertEquals("Gate code 42", edtEdit.getText().toString());
        edtEdit.setText("Gate code 43");
        click(edit.requireView().findViewById(R.id.tvRight));
        TestSession.await(() -> top(activity) == detail && "Gate code 43".equals(noteText(detail, R.id.rv_notes, 0)));
        // Editing replaces the note, so the server still holds one note, not two.
        assertEquals(1, serverDrop(102).getAsJsonArray("notes").size());
    }

    @Test
    public void addCustomerNote() throws Exception {
        TaskActivity activity = openDetail(102);
        TaskDetailFragment detail = top(activity);
        click(activity.findViewById(R.id.imgAddNote));
        AddNoteFragment addNote = top(activity);
        // Choosing the customer-note option before typing sends the note to the customer list
        // instead.
        click(addNote.requireView().findViewById(R.id.tv_customer_note));
        ((EditText) addNote.requireView().findViewById(R.id.edtNote)).setText("Leave at the back door");
        click(addNote.requireView().findViewById(R.id.tvRight));
        TestSession.await(() -> top(activity) == detail && list(detail, R.id.rv_customer_notes).getChildCount() == 1);
        assertEquals("Leave at the back door", noteText(detail, R.id.rv_customer_notes, 0));
        // The customer notes label shows once that list has a row.
        assertTrue(activity.findViewById(R.id.tv_customer_notes_label).isShown());
        // The drop's notes array stays empty, so customer notes are kept apart from it.
        assertEquals(0, serverDrop(102).getAsJsonArray("notes").size());
    }
}
