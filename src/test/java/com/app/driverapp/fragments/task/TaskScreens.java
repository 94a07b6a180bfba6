package com.app.driverapp.fragments.task;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.driverapp.R;
import com.app.driverapp.TestSession;
import com.app.driverapp.activities.TaskActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Test helpers for the task screens: open one, find the top fragment, click, read the stand-in's drop. */
final class TaskScreens {

    private TaskScreens() {
    }

    /** TaskActivity screen 4 (detail by id), once the drop has arrived. */
    static TaskActivity openDetail(int dropId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TaskActivity.class)
                .putExtra("key_screen", 4).putExtra("drop_id", dropId);
        TaskActivity activity = Robolectric.buildActivity(TaskActivity.class, intent).setup().get();
        TestSession.await(() -> ((TextView) activity.findViewById(R.id.tvName)).length() > 0);
        return activity;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T top(TaskActivity activity) {
        return (T) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static RecyclerView list(Fragment fragment, int id) {
        RecyclerView list = fragment.requireView().findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        return list;
    }

    /** The drop as the stand-in holds it now. */
    static JsonObject serverDrop(int dropId) throws Exception {
        return TaskListTest.api("drop/indexV1/" + dropId).getAsJsonObject("drop");
    }
}
