package com.lantemex.sharehubclientv3001.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.Views;
import com.lantemex.sharehubclientv3001.view.classMeetingDetail.ClassroomMeetingDetailActivity;
import com.lantemex.sharehubclientv3001.view.data.DataFragment;
import com.lantemex.sharehubclientv3001.view.data.task.TaskLibraryFragment;
import com.lantemex.sharehubclientv3001.view.main.MainActivity;
import com.lantemex.sharehubclientv3001.view.preview.PreviewActivity;
import com.lantemex.sharehubclientv3001.view.task.DataPickerActivity;
import com.lantemex.sharehubclientv3001.view.task.StartTaskActivity;
import com.lantemex.sharehubclientv3001.view.task.TaskFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import sharehub.stub.ApiServer;
import sharehub.stub.ApiState;
import sharehub.stub.GroupStore;
import sharehub.stub.ResourceStore;

/**
 * A task made in the task library and released to a class from its task tab, which lists it,
 * expands it into its contents (a file opens in the preview) and stops it; an assistant's tab
 * lists received and released tasks, by date.
 */
public class TaskTest extends LibraryCase {

    @Test
    public void taskIsAddedReleasedToTheClassExpandedAndStopped() {
        ApiState.User me = loginAs("13800000001");
        GroupStore.Group group = state.groups().create(me.id, "Class 1", GroupStore.TYPE_CLASSROOM, false);
        MainActivity main = launch(MainActivity.class);
        DataFragment data = dataTab(main);
        tab(data, 1).performClick();
        RecyclerView library = list(child(data, TaskLibraryFragment.class));
        await(() -> library.getAdapter() != null);
        tapMenuItem(main, R.id.addExercises);
        answerDialog("Unit 1");
        awaitNames(library, "Unit 1");
        ResourceStore.Resource task = state.resources().list(me.id, 0, TASKS, null, "").get(0);
        file(me, TASKS, "lesson.pdf", new byte[]{1}).parentId = task.id;

        ClassroomMeetingDetailActivity room = launch(ClassroomMeetingDetailActivity.class, classroom(group, "TE"));
        RecyclerView tasks = taskTab(room);
        shadowOf(room).clickMenuItem(R.id.task_menu_add);
        StartTaskActivity start = launch(StartTaskActivity.class, nextStarted(room));
        RecyclerView choices = list(start.getSupportFragmentManager().getFragments().get(0));
        awaitNames(choices, "Unit 1");
        row(choices, "Unit 1").findViewById(R.id.icon_right).performClick();
        await(() -> state.releases().size() == 1);
        // The stand-in keeps the release before the app has its reply
        await(() -> start.getString(R.string.msg_save_task_success).equals(ShadowToast.getTextOfLatestToast()));

        // Shown again, the tab reloads: the release went to this class
        room.findViewById(R.id.detailCheckbox).performClick();
        room.findViewById(R.id.durationCheckbox).performClick();
        await(() -> rows(tasks).size() == 1);
        assertTrue(texts(rows(tasks).get(0)).containsAll(Arrays.asList("Unit 1", "Class 1")));
        rows(tasks).get(0).performClick();
        await(() -> rows(tasks).size() == 2);
        assertTrue(texts(rows(tasks).get(1)).contains("lesson.pdf"));
        rows(tasks).get(1).performClick();
        assertEquals(PreviewActivity.class.getName(), nextStarted(room).getComponent().getClassName());
        rows(tasks).get(0).findViewById(R.id.action_view).performClick();
        // Reloaded, the task shows as over: no stop any more
        await(() -> rows(tasks).get(0).findViewById(R.id.action_view).getVisibility() == View.GONE);
        assertEquals(room.getString(R.string.message_task_stopped), ShadowToast.getTextOfLatestToast());

        // The list as a frame shows it; a search reloads it, and the next frame takes away the
        // rows it clears, so none is left to tap whose entry is gone before the reply
        awaitNames(choices, "Unit 1");
        frame(choices);
        EditText search = start.findViewById(R.id.search_input);
        search.setText("Unit");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(frame(choices).isEmpty());
        awaitNames(choices, "Unit 1");
    }

    @Test
    public void assistantSeesReceivedAndReleasedTasksByDate() throws Exception {
        ApiState.User teacher = state.userForMobile("13800000002");
        GroupStore.Group group = state.groups().create(teacher.id, "Class 2", GroupStore.TYPE_CLASSROOM, false);
        ResourceStore.Resource task = add(teacher, TASKS, TASK, "Unit 2", 0);
        post(state.newToken(teacher), "app/interact/resourceRelease",
                "{\"groupId\":" + group.id + ",\"taskId\":" + task.id + "}");
        ApiState.User me = loginAs("13800000001");
        state.groups().setRole(group, me.id, GroupStore.ROLE_ASSISTANT);

        ActivityController<ClassroomMeetingDetailActivity> opened =
                Robolectric.buildActivity(ClassroomMeetingDetailActivity.class, classroom(group, "TA")).setup();
        ClassroomMeetingDetailActivity room = opened.get();
        RecyclerView tasks = taskTab(room);
        await(() -> rows(tasks).size() == 1);
        assertTrue(texts(rows(tasks).get(0)).contains("Unit 2"));
        // Released by me: none
        room.findViewById(R.id.title_text).performClick();
        await(() -> rows(tasks).isEmpty());
        room.findViewById(R.id.empty_text).performClick();
        await(() -> rows(tasks).size() == 1);

        pickDates(room, picker -> picker.findViewById(R.id.dateChoiceToday).performClick());
        await(() -> rows(tasks).size() == 1);
        pickDates(room, picker -> {
            picker.findViewById(R.id.dateStartText).performClick();
            setDate(2020, 0, 1);
            picker.findViewById(R.id.dateEndText).performClick();
            setDate(2020, 11, 31);
        });
        await(() -> rows(tasks).isEmpty());

        // Turned, the tab shown again lists the received task on its new view.
        ClassroomMeetingDetailActivity turned = opened.recreate().get();
        turned.findViewById(R.id.detailCheckbox).performClick();
        RecyclerView shownAgain = taskTab(turned);
        await(() -> rows(shownAgain).size() == 1);
    }

    static Intent classroom(GroupStore.Group group, String role) {
        return new Intent(RuntimeEnvironment.getApplication(), ClassroomMeetingDetailActivity.class)
                .putExtra("classroomName", group.name).putExtra("groupId", group.id)
                .putExtra("inviteCode", group.inviteCode).putExtra("role", role);
    }

    /** Opens the classroom's task tab; its list. */
    static RecyclerView taskTab(ClassroomMeetingDetailActivity room) {
        settle();
        room.findViewById(R.id.durationCheckbox).performClick();
        return list(shown(room.getSupportFragmentManager(), TaskFragment.class));
    }

    /** Opens the task tab's date picker, makes the choice there and confirms it. */
    static void pickDates(ClassroomMeetingDetailActivity room, Consumer<DataPickerActivity> choose) {
        shadowOf(room).clickMenuItem(R.id.task_menu_start_task);
        Intent intent = nextStarted(room);
        DataPickerActivity picker = launch(DataPickerActivity.class, intent);
        choose.accept(picker);
        picker.findViewById(R.id.dateConfirmButton).performClick();
        shadowOf(room).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Sets the date picker dialog shown last and presses its OK button. */
    static void setDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog hands the click on through the main thread
        settle();
    }

    /** The texts a row shows. */
    static List<String> texts(View row) {
        List<String> texts = new ArrayList<>();
        for (TextView t : Views.find(row, TextView.class)) texts.add(t.getText().toString());
        return texts;
    }

    /** A call to the stand-in as another user's app would make it. */
    static void post(String token, String path, String json) throws Exception {
        Request request = new Request.Builder().url(ApiServer.getBaseUrl() + path).header("token", token)
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            assertTrue(response.body().string().contains("\"code\":0"));
        }
    }
}
