/*
 * Tests the classroom and meeting tabs of MainActivity against GroupStore in ApiState. Groups are
 * created directly in the store, then the tests tap tabs, drop-down headers and swipe-menu rows,
 * and await adapter counts, because replies arrive asynchronously. Started activities are launched
 * from their intents, and their results are returned with receiveResult. The static helpers find
 * the shown fragment and its first RecyclerView, and other tests use them to reach a classroom.
 */
package com.lantemex.sharehubclientv3001.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.AppTest;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.Views;
import com.lantemex.sharehubclientv3001.view.classMeetingDetail.ClassroomMeetingDetailActivity;
import com.lantemex.sharehubclientv3001.view.main.MainActivity;
import com.lantemex.sharehubclientv3001.view.main.classroom.CreateClassroomMeetingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import sharehub.stub.ApiState;
import sharehub.stub.GroupStore;

/**
 * The classroom and meeting tabs list the user's groups ten a page; a classroom is created,
 * edited and dissolved from there.
 */
public class ClassroomTest extends AppTest {

    @Test
    public void classroomTabPagesAndMeetingTabListsMeetings() {
        ApiState.User me = loginAs("13800000001");
        // Twelve classrooms is more than one page of ten, so a second page is needed to list them
        // all.
        for (int i = 1; i <= 12; i++) {
            state.groups().create(me.id, "Class " + i, GroupStore.TYPE_CLASSROOM, false);
        }
        state.groups().create(me.id, "Weekly", GroupStore.TYPE_MEETING, false);
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_class).performClick();
        RecyclerView list = list(main);
        // The adapter stays null until the tab's fragment sets it, so that is checked first.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Scrolling 100000 px reaches the bottom whatever the row heights, which should load the
        // remaining 2 rows: 10 + 2 = 12.
        list.scrollBy(0, 100_000);
        await(() -> list.getAdapter().getItemCount() == 12);
        main.findViewById(R.id.rb_meeting).performClick();
        // The list is looked up again, because the shown fragment changed with the tab.
        RecyclerView meetings = list(main);
        await(() -> meetings.getAdapter() != null && meetings.getAdapter().getItemCount() == 1);
        assertEquals("Weekly", Rows.texts(meetings).get(0));
    }

    @Test
    public void createsThenEditsAClassroom() {
        ApiState.User me = loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_class).performClick();
        RecyclerView list = list(main);
        tapMenuItem(main, R.id.post_create_classroom);
        Intent create = nextStarted(main);
        CreateClassroomMeetingActivity form = launch(CreateClassroomMeetingActivity.class, create);
        ((EditText) form.findViewById(R.id.edit_text)).setText("Physics");
        ((CheckBox) form.findViewById(R.id.mbound_view3)).setChecked(true);
        form.findViewById(R.id.mbound_view4).performClick();
        await(form::isFinishing);
        // The new classroom is the user's only one, so it is at index 0.
        GroupStore.Group group = state.groups().groupsOf(me.id, GroupStore.TYPE_CLASSROOM).get(0);
        assertEquals("Physics", group.name);
        assertTrue(group.autoJoinGroup);
        // Returning RESULT_OK to the main shell is what the list's refresh is awaited after.
        shadowOf(main).receiveResult(create, Activity.RESULT_OK, null);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        // Edit and dissolve are in the rows' swipe menus under "managed by me".
        managedByMe(main);
        await(() -> list.getAdapter().getItemCount() == 1);
        // The Edit entry sits in the row's swipe menu, which clickText taps by its text.
        Rows.clickText(Rows.of(list).get(0), main.getString(R.string.edit));
        Intent editing = nextStarted(main);
        CreateClassroomMeetingActivity edit = launch(CreateClassroomMeetingActivity.class, editing);
        EditText name = edit.findViewById(R.id.edit_text);
        // Waiting until the saved name appears shows the form has loaded the group before the new
        // name is typed.
        await(() -> name.getText().toString().equals("Physics"));
        name.setText("Chemistry");
        edit.findViewById(R.id.mbound_view4).performClick();
        await(edit::isFinishing);
        // group is the store's own object, so its name reflects the saved edit.
        assertEquals("Chemistry", group.name);
        // Back on the list, the row shows the new name.
        shadowOf(main).receiveResult(editing, Activity.RESULT_OK, null);
        await(() -> Rows.texts(list).contains("Chemistry"));
    }

    @Test
    public void dissolvesAClassroomFromItsRow() {
        ApiState.User me = loginAs("13800000001");
        GroupStore.Group group = state.groups().create(me.id, "Physics", GroupStore.TYPE_CLASSROOM, false);
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_class).performClick();
        RecyclerView list = list(main);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        managedByMe(main);
        await(() -> list.getAdapter().getItemCount() == 1);
        // Delete is the row's swipe-menu entry; both the store and the list are then awaited.
        Rows.clickText(Rows.of(list).get(0), main.getString(R.string.delete));
        await(() -> state.groups().get(group.id) == null);
        await(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void filtersByManagedByMeAndByStatus() {
        ApiState.User me = loginAs("13800000001");
        ApiState.User other = state.userForMobile("13800000002");
        state.groups().create(me.id, "Mine", GroupStore.TYPE_CLASSROOM, false);
        // Old belongs to me but is over, so it is hidden under the first, in-progress view.
        state.groups().create(me.id, "Old", GroupStore.TYPE_CLASSROOM, false).status = GroupStore.STATUS_OVER;
        GroupStore.Group theirs = state.groups().create(other.id, "Theirs", GroupStore.TYPE_CLASSROOM, false);
        // The test user is only a student of Theirs, so that group is listed at first but not
        // under managed by me.
        state.groups().setRole(theirs, me.id, GroupStore.ROLE_STUDENT);
        MainActivity main = launch(MainActivity.class);
        main.findViewById(R.id.rb_class).performClick();
        RecyclerView list = list(main);
        // At first: every group in progress.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        managedByMe(main);
        await(() -> list.getAdapter().getItemCount() == 1 && Rows.texts(list).get(0).equals("Mine"));
        // The status header's third option: ended.
        View view = shown(main).requireView();
        view.findViewById(R.id.cb_two).performClick();
        // Row index 2 of the status drop-down is its third option, ended, which leaves only Old.
        Rows.of(view.findViewById(R.id.rv_drop_down)).get(2).performClick();
        await(() -> list.getAdapter().getItemCount() == 1 && Rows.texts(list).get(0).equals("Old"));
    }

    @Test
    public void classroomWithoutNameIsRefused() {
        loginAs("13800000001");
        CreateClassroomMeetingActivity form = launch(CreateClassroomMeetingActivity.class);
        form.findViewById(R.id.mbound_view4).performClick();
        settle();
        // The toast holds the creation-failure text followed by the reason the request was
        // refused.
        assertEquals("创建失败:Please enter a name", ShadowToast.getTextOfLatestToast());
        assertTrue(state.groups().groupsOf(state.userByMobile("13800000001").id, GroupStore.TYPE_CLASSROOM).isEmpty());
        // The form stays open so the user can enter a name.
        assertFalse(form.isFinishing());
    }

    /** Opens the first classroom of the classroom tab, as the logged-in user. */
    public static ClassroomMeetingDetailActivity openClassroom() {
        // Launches a new MainActivity each call.
        return openClassroom(launch(MainActivity.class));
    }

    /** From this main shell's classroom tab, the one classroom listed. */
    public static ClassroomMeetingDetailActivity openClassroom(MainActivity main) {
        main.findViewById(R.id.rb_class).performClick();
        RecyclerView list = list(main);
        // Exactly one row is required, otherwise the await fails after 30 s.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        Rows.tap(Rows.of(list).get(0));
        return launch(ClassroomMeetingDetailActivity.class, nextStarted(main));
    }

    /** The list of the tab (fragment) the main or classroom screen shows. */
    public static RecyclerView list(FragmentActivity activity) {
        // Views.find skips hidden views, so get(0) is the first RecyclerView shown, in tree order.
        return Views.find(shown(activity).requireView(), RecyclerView.class).get(0);
    }

    static Fragment shown(FragmentActivity activity) {
        // Idling first applies pending fragment transactions from the tab click before the
        // fragment list is read.
        ShadowLooper.idleMainLooper();
        // The first fragment that is not hidden is taken; if every fragment is hidden, get throws
        // NoSuchElementException.
        return activity.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).findFirst().get();
    }

    /** Chooses "managed by me" in the tab's first drop-down header. */
    static void managedByMe(MainActivity main) {
        View view = shown(main).requireView();
        // cb_one opens the first header's drop-down, and its row index 1 is managed by me.
        view.findViewById(R.id.cb_one).performClick();
        Rows.of(view.findViewById(R.id.rv_drop_down)).get(1).performClick();
    }
}
