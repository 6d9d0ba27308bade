/*
 * Joins the board from the start tab through the BoardCase helpers and exercises the meeting room
 * activity. The shown helper returns the first fragment that is not hidden, and the tests use it
 * to follow tab switches and intentFrom launches. A rebuilt room and the path from the member
 * screen check that neither fragments nor room launches are duplicated. The chair switch is
 * followed on both the board and the cloud meeting socket. For approvals, Guest clients log in to
 * the board's WebSocket directly and keep every reply, while the list, row, approve and reject
 * helpers reach the manage tab's panes and the room bar's icons.
 */
package com.lantemex.sharehubclientv3001.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.Views;
import com.lantemex.sharehubclientv3001.base.AppState;
import com.lantemex.sharehubclientv3001.classroom.ClassroomTest;
import com.lantemex.sharehubclientv3001.classroom.Rows;
import com.lantemex.sharehubclientv3001.view.classMeetingDetail.ClassroomMeetingDetailActivity;
import com.lantemex.sharehubclientv3001.view.main.MainActivity;
import com.lantemex.sharehubclientv3001.view.meeting.BigScreenShootFragment;
import com.lantemex.sharehubclientv3001.view.meeting.InteractionFragment;
import com.lantemex.sharehubclientv3001.view.meeting.ManageFragment;
import com.lantemex.sharehubclientv3001.view.meeting.MeetingRoomActivity;
import com.lantemex.sharehubclientv3001.view.meeting.ShareFragment;
import com.lantemex.sharehubclientv3001.view.meeting.VerifyFragment;
import com.lantemex.sharehubclientv3001.view.meeting.VerifyUserFragment;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URI;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import sharehub.stub.ApiState;
import sharehub.stub.GroupStore;
import sharehub.stub.MeetingSocketServer;

/**
 * The meeting room's tabs, pause and the end of the meeting; the chair switch of the manage
 * tab; the chair's approval of a second phone's join and display requests.
 */
public class MeetingRoomTest extends BoardCase {

    /** The one tab of the room shown. */
    private static Class<?> shown(MeetingRoomActivity room) {
        // Settles first so that the fragment transaction a click starts is complete; get throws if
        // every fragment is hidden.
        settle();
        return room.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden())
                .findFirst().get().getClass();
    }

    @Test
    public void roomShowsTabsPausesAndClosesWhenTheMeetingEnds() throws Exception {
        ApiState.User me = loginAs("13800000021");
        MeetingRoomActivity room = joinBoard(launch(MainActivity.class), null);
        // Opened from joining, with no intentFrom extra, the room starts on the share tab.
        assertEquals(ShareFragment.class, shown(room));
        // The title is the meeting's name: the board's.
        assertEquals(board.name(), ((Toolbar) room.findViewById(R.id.toolbar)).getTitle().toString());
        // Each bar button selects one tab: btnFit selects the big screen shot tab, btnLeft the
        // manage tab and btnLandscape the interaction tab.
        room.findViewById(R.id.btnFit).performClick();
        assertEquals(BigScreenShootFragment.class, shown(room));
        room.findViewById(R.id.btnLeft).performClick();
        assertEquals(ManageFragment.class, shown(room));
        // Its member pane lists the meeting's sign-in: this phone's user.
        room.findViewById(R.id.title).performClick();
        // The member pane's list is the first RecyclerView under fl_manage, and its rows load
        // asynchronously, so the test waits for the user's nickname.
        await(() -> Rows.texts(Views.find(room.findViewById(R.id.fl_manage), RecyclerView.class).get(0)).contains(me.nickName));
        room.findViewById(R.id.btnLandscape).performClick();
        assertEquals(InteractionFragment.class, shown(room));
        // Pause closes the create popup of the interaction tab.
        shadowOf(room).clickMenuItem(R.id.appMainAddInteraction);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        room.findViewById(R.id.view).performClick();
        assertFalse(popup.isShowing());
        // Opened from a start panel, the room shows that panel's tab.
        int[] from = {2, 4, 5};
        Class<?>[] tab = {InteractionFragment.class, BigScreenShootFragment.class, ManageFragment.class};
        for (int i = 0; i < from.length; i++) {
            Intent intent = new Intent(room, MeetingRoomActivity.class).putExtra("intentFrom", from[i]);
            assertEquals(tab[i], shown(launch(MeetingRoomActivity.class, intent)));
        }
        // Closing the meeting on the board must end the room without any action from the app, so
        // the test only waits for isFinishing.
        board.closeMeeting();
        await(room::isFinishing);
    }

    @Test
    public void rebuiltRoomKeepsOneCopyOfEachPane() throws Exception {
        loginAs("13800000025");
        MainActivity main = launch(MainActivity.class);
        linkBoard(main, null);
        await(() -> board.loggedIn().size() == 1);
        // The room is built from the Intent the shell started and recreated right after setup, so
        // its fragments come back from saved state rather than being freshly added.
        MeetingRoomActivity room = Robolectric.buildActivity(MeetingRoomActivity.class, nextStarted(main)).setup().recreate().get();
        await(() -> board.chairName() != null);
        settle();
        assertEquals(ShareFragment.class, shown(room));
        // Four fragments in backgroundFrame, one for each of the four tab classes, and three in
        // the manage tab's child manager mean the rebuild left no copies.
        assertEquals(4, room.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.backgroundFrame).count());
        assertEquals(3, fragment(room, ManageFragment.class).getChildFragmentManager().getFragments().size());
    }

    @Test
    public void chairSwitchGivesUpAndTakesTheChair() throws Exception {
        ApiState.User me = loginAs("13800000022");
        MainActivity main = launch(MainActivity.class);
        MeetingRoomActivity room = joinBoard(main, null);
        await(() -> board.chairName() != null);
        room.findViewById(R.id.btnLeft).performClick();
        settle();
        ((Toolbar) room.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_chair).getActionView().performClick();
        // The chair action opens a popup whose content view is the switch itself, and the switch
        // starts checked because this phone took the chair when it joined.
        SwitchCompat on = (SwitchCompat) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(on.isChecked());
        on.performClick();
        // The meeting is identified by the timestamp held in AppState, which is the key the cloud
        // server uses for its board messages and user role.
        long meeting = AppState.getInstance().getTimestamp();
        // Given up on the board, and the role cancelled on the cloud's board.
        await(() -> board.chairName() == null && cloud().toBoard(meeting).stream()
                .anyMatch(m -> m.get("sendType").getAsString().equals("cancelUserRole")));
        // Once the role is cancelled, the cloud has no user role for this meeting.
        assertNull(cloud().userRole(meeting));
        on.performClick();
        // Taking the chair back is complete only when the board names a chair and AppState reports
        // ready.
        await(() -> board.chairName() != null && AppState.getInstance().isReady());
        // Taken back, the user's role is set on the cloud's board again.
        await(() -> Long.valueOf(me.id).equals(cloud().userRole(meeting)));
        // The cloud socket's reconnects for the chair open no second room: joining opened one.
        assertNull(nextStarted(main));
    }

    @Test
    public void classBegunFromTheMemberScreenOpensTheRoomOnce() throws Exception {
        ApiState.User me = loginAs("13800000024");
        // A classroom group owned by this user gives the member screen a class to open.
        state.groups().create(me.id, "Physics", GroupStore.TYPE_CLASSROOM, false);
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shell.get();
        joinBoard(main, null);
        await(() -> board.chairName() != null);
        ClassroomMeetingDetailActivity detail = ClassroomTest.openClassroom(main);
        RecyclerView members = ClassroomTest.list(detail);
        // The member list fills asynchronously, so start is clicked only once the list holds its
        // one row.
        await(() -> members.getAdapter() != null && members.getAdapter().getItemCount() == 1);
        Rows.clickText(detail.findViewById(R.id.subtitle_view), detail.getString(R.string.start));
        // The Intent started from the member screen goes back to an activity whose launch mode is
        // singleTask, as the package manager lookup below confirms.
        Intent back = nextStarted(detail);
        // The shell is singleTask, so the host hands the start to the one that holds the board.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                main.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
        // newIntent hands the Intent to the existing shell as singleTask would; the shell must
        // then start one MeetingRoomActivity, which the second nextStarted confirms by returning
        // null.
        shell.newIntent(back);
        assertEquals(MeetingRoomActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        assertNull(nextStarted(main));
    }

    /**
     * The running cloud meeting socket server, which BoardCase starts before each test.
     */
    private static MeetingSocketServer cloud() {
        return MeetingSocketServer.running();
    }

    /** A second phone on the board's WebSocket; keeps what the board sends it. */
    private Guest guest(String name) throws Exception {
        // The path carries the guest's name, and connectBlocking waits for the handshake, because
        // a send on a socket that is not yet open fails.
        Guest guest = new Guest(new URI("ws://127.0.0.1:" + board.wsPort() + "/x/" + name + "/android"));
        guest.connectBlocking();
        // Logs in with an empty password; whether the board answers at once or waits for the chair
        // depends on whether a chair exists yet.
        guest.send("{\"action\":\"loginRequest\",\"name\":\"" + name + "\",\"password\":\"\"}");
        return guest;
    }

    private static final class Guest extends WebSocketClient {
        /**
         * Filled on the socket's thread and read from the test thread, so a copy-on-write list is
         * used.
         */
        final List<String> received = new CopyOnWriteArrayList<>();

        Guest(URI uri) {
            super(uri);
        }

        @Override public void onOpen(ServerHandshake handshake) { }
        @Override public void onMessage(String message) { received.add(message); }
        @Override public void onClose(int code, String reason, boolean remote) { }
        @Override public void onError(Exception ex) { }

        /**
         * A substring match over every message received so far, so a fragment such as "res":1
         * matches wherever it occurs.
         */
        boolean got(String part) {
            return received.stream().anyMatch(m -> m.contains(part));
        }
    }

    /** Approve and reject: the icons of the room's bar that show once something is ticked. */
    private static View approve(MeetingRoomActivity room) {
        // Children 2 and 3 of the bar's linear_layout; the display test checks that approve is
        // GONE until a row is ticked.
        return ((ViewGroup) room.findViewById(R.id.linear_layout)).getChildAt(2);
    }

    private static View reject(MeetingRoomActivity room) {
        return ((ViewGroup) room.findViewById(R.id.linear_layout)).getChildAt(3);
    }

    /**
     * Finds the pane of the given type among the manage tab's child fragments and returns the
     * first RecyclerView in its view; requireView throws if the pane has no view yet.
     */
    private static RecyclerView list(MeetingRoomActivity room, Class<? extends Fragment> pane) {
        settle();
        Fragment verify = fragment(room, ManageFragment.class).getChildFragmentManager().getFragments().stream()
                .filter(pane::isInstance).findFirst().get();
        return Views.find(verify.requireView(), RecyclerView.class).get(0);
    }

    private static View row(RecyclerView list, int position) {
        // Measuring and laying out at a fixed 1080 by 1920 makes the layout manager attach rows
        // before findViewByPosition, which returns null for a position that has no view.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void chairApprovesOneJoinAndRejectsAnother() throws Exception {
        MeetingRoomActivity room = openRoom("13800000023");
        room.findViewById(R.id.btnLeft).performClick();
        settle();
        room.findViewById(R.id.footer).performClick();
        // Both guests log in after this phone holds the chair, so each one waits for approval and
        // shows up as a row.
        Guest first = guest("Guest1");
        Guest second = guest("Guest2");
        RecyclerView list = list(room, VerifyUserFragment.class);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // Each decision removes its row, so once the first request is approved the second one sits
        // at position 0.
        row(list, 0).performClick();
        approve(room).performClick();
        await(() -> first.got("\"res\":1"));
        row(list, 0).performClick();
        reject(room).performClick();
        await(() -> second.got("loginResponse"));
        assertTrue(second.got("\"res\":0"));
        // Only this phone and the approved guest are logged in to the board; the rejected guest is
        // not.
        assertEquals(List.of(android.os.Build.BRAND + " " + android.os.Build.MODEL, "Guest1"), board.loggedIn());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void chairApprovesOneDisplayAndRejectsAnother() throws Exception {
        loginAs("13800000024");
        // In before the chair, the second phone needs no approval to join.
        Guest guest = guest("Guest");
        // Waiting for the loginResponse before the app joins makes sure the guest is in before the
        // chair.
        await(() -> guest.got("loginResponse"));
        MeetingRoomActivity room = joinBoard(launch(MainActivity.class), null);
        await(() -> board.chairName() != null);
        room.findViewById(R.id.btnLeft).performClick();
        // Two display requests from the guest, with uuids u1 and u2 and file names u1.png and
        // u2.png.
        for (String uuid : new String[]{"u1", "u2"}) {
            guest.send("{\"action\":\"displayRequest\",\"uuid\":\"" + uuid + "\",\"name\":\"Guest\",\"displayname\":\""
                    + uuid + ".png\",\"password\":\"\",\"thumbnail\":\"\"}");
        }
        RecyclerView list = list(room, VerifyFragment.class);
        // One header for the user and a tile per file.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Row 1 is the first file tile, after the user's header at row 0.
        await(() -> Views.dump(row(list, 1)).contains("u1.png"));
        assertEquals(View.GONE, approve(room).getVisibility());
        row(list, 1).performClick();
        await(() -> approve(room).getVisibility() == View.VISIBLE);
        approve(room).performClick();
        await(() -> guest.got("\"uuid\":\"u1\",\"res\":1"));
        // With u1 decided, u2's tile is now at row 1.
        row(list, 1).performClick();
        reject(room).performClick();
        await(() -> guest.got("\"uuid\":\"u2\",\"res\":0"));
        // With both files decided the list is empty, and the header is gone too.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
