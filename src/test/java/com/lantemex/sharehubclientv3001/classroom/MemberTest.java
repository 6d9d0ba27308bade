/*
 * Drives the classroom member screens under Robolectric against the stub server state, then checks
 * both what the screens show and what the stub GroupStore recorded. Before each test a
 * teacher-owned classroom named "Physics" is created; tests then add roles straight into the store
 * or through the screens, log in as teacher or student, and open screens. Each next screen is
 * launched from the intent its opener started, taken with nextStarted. Lists load asynchronously,
 * so members() waits for an expected item count before any row texts are read. The last test also
 * runs the stub meeting socket server and leaves no connection behind for later tests.
 */
package com.lantemex.sharehubclientv3001.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lantemex.sharehubclientv3001.AppTest;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.Views;
import com.lantemex.sharehubclientv3001.base.AppState;
import com.lantemex.sharehubclientv3001.data.http.JoinMeetingInfo;
import com.lantemex.sharehubclientv3001.data.http.JoinMeetingResponse;
import com.lantemex.sharehubclientv3001.util.ApiClient;
import com.lantemex.sharehubclientv3001.view.classMeetingDetail.AddMembersActivity;
import com.lantemex.sharehubclientv3001.view.classMeetingDetail.ClassroomMeetingDetailActivity;
import com.lantemex.sharehubclientv3001.view.main.MainActivity;
import com.lantemex.sharehubclientv3001.view.main.classroom.JoinClassroomActivity;
import com.lantemex.sharehubclientv3001.view.qrcode.GenerateQrCodeActivity;
import com.lantemex.sharehubclientv3001.websocket.MeetingSocketClient;
import com.lantemex.sharehubclientv3001.websocket.WebSocketManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import sharehub.stub.ApiState;
import sharehub.stub.GroupStore;
import sharehub.stub.MeetingSocketServer;

/**
 * Joining by invite code, the member list of a classroom and what its teacher and students
 * do there.
 */
public class MemberTest extends AppTest {
    /**
     * Reassigned by classroom() before every test, so no test sees another test's users or group.
     */
    private ApiState.User teacher;
    private ApiState.User student;
    private GroupStore.Group group;

    @Before
    public void classroom() {
        teacher = state.userForMobile("13900000001");
        student = state.userForMobile("13900000003");
        // The classroom's only member afterwards is the teacher; the refused-join test relies on
        // this when it expects exactly one member.
        group = state.groups().create(teacher.id, "Physics", GroupStore.TYPE_CLASSROOM, false);
    }

    /**
     * Returns the detail screen's member list once its adapter holds exactly count items, heading
     * rows included: the student view of one teacher and one student gives 4, matching its four
     * texts "Teachers (1)", name, "Students (1)", name.
     */
    private static RecyclerView members(ClassroomMeetingDetailActivity detail, int count) {
        RecyclerView list = ClassroomTest.list(detail);
        // Checks the adapter for null first because the list can be laid out before the screen has
        // set one.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void joinsByInviteCodeAndShowsAmongMembers() {
        loginAs("13900000003");
        MainActivity main = launch(MainActivity.class);
        // Selects the rb_class tab before tapping the menu, as a user would when reaching the join
        // entry.
        main.findViewById(R.id.rb_class).performClick();
        tapMenuItem(main, R.id.post_join_classroom);
        JoinClassroomActivity join = launch(JoinClassroomActivity.class, nextStarted(main));
        ((EditText) join.findViewById(R.id.label_input)).setText(group.inviteCode);
        // The menu item with id Menu.FIRST submits the typed code for lookup; the refused-code
        // test shows the same click producing the failure toasts.
        shadowOf(join).clickMenuItem(Menu.FIRST);
        // The join button exists only after a successful lookup; on a refused code it stays
        // absent.
        await(() -> join.findViewById(R.id.button) != null);
        assertTrue(Rows.texts((View) join.findViewById(android.R.id.content)).contains("Physics"));
        // indexOfSubList requires the four texts to be adjacent and in this order, so the teacher
        // label, teacher nickname, member label and count "1" must sit together in the summary.
        assertTrue(Collections.indexOfSubList(Rows.texts((View) join.findViewById(android.R.id.content)), List.of(
                join.getString(R.string.res_teacher), teacher.nickName, join.getString(R.string.rb_member), "1")) >= 0);
        join.findViewById(R.id.button).performClick();
        // Joining closes the screen; the role is then read from the store, not from the UI.
        await(join::isFinishing);
        assertEquals(GroupStore.ROLE_STUDENT, state.groups().role(group, student.id));

        ClassroomMeetingDetailActivity detail = ClassroomTest.openClassroom();
        // A student's view lists teachers and students with counts and names only, with none of
        // the action texts the teacher sees.
        assertEquals(List.of("Teachers (1)", teacher.nickName, "Students (1)", student.nickName), Rows.texts(members(detail, 4)));
    }

    @Test
    public void blankOrUnknownInviteCodeIsRefused() {
        loginAs("13900000003");
        JoinClassroomActivity join = launch(JoinClassroomActivity.class);
        // Both refusals start with this text, so it is read once and compared against each toast.
        String fail = join.getString(R.string.get_classroom_info_fail);
        // The code field is still empty here, so the refusal carries no server message.
        shadowOf(join).clickMenuItem(Menu.FIRST);
        // Runs pending main-thread work so the toast has been shown before it is read.
        settle();
        assertEquals(fail, ShadowToast.getTextOfLatestToast());
        ((EditText) join.findViewById(R.id.label_input)).setText("ABCDEF");
        shadowOf(join).clickMenuItem(Menu.FIRST);
        // The unknown code is checked by the stub server, so the test waits until the toast
        // differs from the earlier bare failure.
        await(() -> !fail.equals(ShadowToast.getTextOfLatestToast()));
        // The server's message is appended after a colon, e.g. fail + ":" + message.
        assertEquals(fail + ":No classroom or meeting has this invite code", ShadowToast.getTextOfLatestToast());
        assertNull(join.findViewById(R.id.button));
        // Still only the teacher, so a refused code adds nobody.
        assertEquals(1, group.members.size());
    }

    @Test
    public void teacherSeesAssistantsAndStudentsApart() {
        ApiState.User assistant = state.userForMobile("13900000002");
        state.groups().setRole(group, assistant.id, GroupStore.ROLE_ASSISTANT);
        // Roles are written into the store before login, so the screen loads them on its first
        // fetch.
        state.groups().setRole(group, student.id, GroupStore.ROLE_STUDENT);
        loginAs("13900000001");
        // Four items are two headings and two member rows, even though the texts below number
        // eight, because each member row also shows its two action texts.
        RecyclerView list = members(ClassroomTest.openClassroom(), 4);
        // From the teacher's side the teacher's own heading is absent, and each member row carries
        // one role action and "Delete".
        assertEquals(List.of("Assistants (1)", assistant.nickName, "Cancel assistant", "Delete",
                "Students (1)", student.nickName, "Set assistant", "Delete"), Rows.texts(list));
    }

    @Test
    public void teacherSetsAndCancelsAnAssistantThenRemovesAMember() {
        state.groups().setRole(group, student.id, GroupStore.ROLE_STUDENT);
        loginAs("13900000001");
        ClassroomMeetingDetailActivity detail = ClassroomTest.openClassroom();
        // Two items: the students heading and the one student row.
        RecyclerView list = members(detail, 2);
        Rows.clickText(list, "Set assistant");
        // Each action is a server round trip, so the test waits for the moved heading before
        // checking the store.
        await(() -> Rows.texts(list).contains("Assistants (1)"));
        assertEquals(GroupStore.ROLE_ASSISTANT, state.groups().role(group, student.id));
        Rows.clickText(list, "Cancel assistant");
        await(() -> Rows.texts(list).contains("Students (1)"));
        assertEquals(GroupStore.ROLE_STUDENT, state.groups().role(group, student.id));
        Rows.clickText(list, "Delete");
        // Compared with equals rather than contains, so no member row may remain under the empty
        // heading.
        await(() -> Rows.texts(list).equals(List.of("Students (0)")));
        assertNull(state.groups().role(group, student.id));
    }

    @Test
    public void teacherAddsMembersByPhoneSkippingEmptyAndBadRows() {
        loginAs("13900000001");
        ClassroomMeetingDetailActivity detail = ClassroomTest.openClassroom();
        // With no students yet the list has a single item, the students heading.
        RecyclerView list = members(detail, 1);
        // The add image of the student heading.
        Views.find(Rows.of(list).get(0), ImageView.class).get(0).performClick();
        // Kept so the result can be delivered back to the detail screen under the same intent.
        Intent add = nextStarted(detail);
        AddMembersActivity form = launch(AddMembersActivity.class, add);
        RecyclerView rows = form.findViewById(R.id.list);
        // Called only for its measure and layout, so the phone rows exist as child views before
        // they are searched.
        Rows.of(rows);
        List<EditText> phones = Views.find(rows, EditText.class);
        assertEquals(10, phones.size());
        // Of four rows filled in order, row 1 stays empty and row 2 holds "123"; only the two full
        // numbers are added, taking the group from 1 member to 3.
        phones.get(0).setText("13900000005");
        phones.get(2).setText("123");
        phones.get(3).setText("13900000006");
        form.findViewById(R.id.button).performClick();
        await(form::isFinishing);
        assertEquals(3, group.members.size());
        assertEquals(GroupStore.ROLE_STUDENT, state.groups().role(group, state.userByMobile("13900000006").id));
        // Robolectric does not hand results back by itself; replaying RESULT_OK on the original
        // intent lets the detail screen reload its members.
        shadowOf(detail).receiveResult(add, Activity.RESULT_OK, null);
        await(() -> Rows.texts(list).contains("Students (2)"));
    }

    @Test
    public void inviteCodeOpensItsQrCode() throws Exception {
        loginAs("13900000001");
        ClassroomMeetingDetailActivity detail = ClassroomTest.openClassroom();
        members(detail, 1);
        // The title view shows the invite code as clickable text.
        Rows.clickText(detail.findViewById(R.id.title_view), group.inviteCode);
        GenerateQrCodeActivity qr = launch(GenerateQrCodeActivity.class, nextStarted(detail));
        // Assumes the image view holds a BitmapDrawable; another drawable type makes the cast
        // throw.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Fills pixels row by row with stride w, the ARGB layout that RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // ZXing turns the pixels into luminance, binarizes them and decodes; if no code is found
        // decode throws, which fails the test through its throws clause.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                // A drawn code, not a photo: without this the reader misses some codes' finder patterns.
                Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // Uses contains, not equals, so the encoded text may wrap the code in more text; the
        // decoded text is the failure message.
        assertTrue(text, text.contains(group.inviteCode));
    }

    @Test
    public void teacherStartsWithoutBoardThroughMainAndStudentLeaves() {
        loginAs("13900000001");
        ClassroomMeetingDetailActivity detail = ClassroomTest.openClassroom();
        members(detail, 1);
        // No board is connected in this test, so the start text leads to the path without a board.
        Rows.clickText(detail.findViewById(R.id.subtitle_view), detail.getString(R.string.start));
        Intent start = nextStarted(detail);
        assertEquals(MainActivity.class.getName(), start.getComponent().getClassName());
        // getLongExtra defaults to 0 here, so a missing groupId fails the check unless the group
        // id were itself 0.
        assertEquals(group.id, start.getLongExtra("groupId", 0));

        // The student is enrolled through the store only after the teacher part, then logs in on
        // the same test.
        state.groups().setRole(group, student.id, GroupStore.ROLE_STUDENT);
        loginAs("13900000003");
        ClassroomMeetingDetailActivity mine = ClassroomTest.openClassroom();
        // Four items: both headings and both members.
        members(mine, 4);
        Rows.clickText(mine.findViewById(R.id.subtitle_view), mine.getString(R.string.leave));
        // A null role means the student is no longer a member of the group.
        await(() -> state.groups().role(group, student.id) == null);
        // The success toast is posted after the removal, so pending work runs before it is read.
        settle();
        assertEquals(mine.getString(R.string.exit_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherBeginsTheClassOnTheConnectedBoard() throws Exception {
        ApiState.User me = loginAs("13900000001");
        MeetingSocketServer.start(0);
        // Set before connectMeeting, so it is already in place when the meeting socket is opened.
        System.setProperty("sharehub.meeting.url", MeetingSocketServer.running().baseUrl());
        try {
            // The start screen's part after connecting to board SN-D: its meeting joined, the
            // meeting socket open.
            JoinMeetingResponse joined = ApiClient.getInstance().getDefaultClient()
                    .joinMeeting(new JoinMeetingInfo("SN-D")).execute().body().getEntityClass();
            // The joined meeting id goes into AppState here; at the end the group's meetingId is
            // checked against this same id.
            AppState.getInstance().setTimestamp(joined.getMeetingId());
            AppState.getInstance().setSerialNumber("SN-D");
            WebSocketManager.INSTANCE.connectMeeting(state.newToken(me), true, "SN-D");
            // The socket must be connected before the classroom opens, so the start click takes
            // the board path rather than the path without a board.
            await(MeetingSocketClient.INSTANCE::isConnected);

            ClassroomMeetingDetailActivity detail = ClassroomTest.openClassroom();
            members(detail, 1);
            // Clicks the subtitle view itself, not a text inside it as the test without a board
            // does.
            detail.findViewById(R.id.subtitle_view).performClick();
            Intent main = nextStarted(detail);
            assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
            assertEquals("Physics", main.getStringExtra("serverName"));
            // Starting on the board marks the group's activity as going and ties it to the joined
            // meeting.
            assertEquals(GroupStore.ACTIVITY_GOING, group.activityStatus);
            assertEquals(joined.getMeetingId(), group.meetingId);
        } finally {
            // Closes the client before stopping the server and clears the ready flag, so later
            // tests start with no live connection even when an assertion fails.
            MeetingSocketClient.INSTANCE.disconnect();
            AppState.getInstance().setReady(false);
            MeetingSocketServer.stop();
        }
    }
}
