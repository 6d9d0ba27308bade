/*
 * Tests the record screens against the stub server state. Setup stores two records for the
 * logged-in user: a meeting outside any group, and a lesson tied to a classroom group. The tests
 * then check the main record tab, the classroom's class list, row deletion, a record's interaction
 * list with attachment preview, and share-link creation. A share link is made on the share screen,
 * which is reached through the main tab, the detail screen and its menu. The link text is read
 * back from the clipboard and matched to the store's share by its key.
 */
package com.lantemex.sharehubclientv3001.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lantemex.sharehubclientv3001.AppTest;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.Views;
import com.lantemex.sharehubclientv3001.classroom.ClassroomTest;
import com.lantemex.sharehubclientv3001.classroom.Rows;
import com.lantemex.sharehubclientv3001.view.classMeetingDetail.ClassroomMeetingDetailActivity;
import com.lantemex.sharehubclientv3001.view.main.MainActivity;
import com.lantemex.sharehubclientv3001.view.preview.PreviewActivity;
import com.lantemex.sharehubclientv3001.view.record.RecordDetailActivity;
import com.lantemex.sharehubclientv3001.view.record.RecordShareActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import sharehub.stub.ApiState;
import sharehub.stub.GroupStore;
import sharehub.stub.InteractionStore;
import sharehub.stub.RecordStore;

/**
 * The record lists, deleting a record, a record's interactions and its share link.
 */
public class RecordTest extends AppTest {
    private ApiState.User me;
    private GroupStore.Group group;
    /** A meeting held on board 1 outside any group, and a class of group on board 2. */
    private long meeting;
    private long lesson;

    /**
     * Each meeting and lesson gets a fresh id from the state. Only the lesson is linked to the
     * group, so the record tab should show one row and the classroom one.
     */
    @Before
    public void records() {
        me = loginAs("13900000011");
        group = state.groups().create(me.id, "Physics", GroupStore.TYPE_CLASSROOM, false);
        meeting = state.nextId();
        state.records().noteMeeting(meeting, "SHB0001", me.id);
        lesson = state.nextId();
        state.records().noteMeeting(lesson, "SHB0002", me.id);
        state.records().noteGroup(lesson, group.id);
    }

    /** The record tab of the main screen, once loaded. */
    private RecyclerView recordTab(MainActivity main, int count) {
        // Switching to the tab starts the load; callers pass the row count to wait for, because
        // the adapter may be absent or still empty at first.
        main.findViewById(R.id.rb_record).performClick();
        RecyclerView list = ClassroomTest.list(main);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void recordTabListsMeetingsOutsideGroupsAndClassroomItsClasses() {
        RecyclerView list = recordTab(launch(MainActivity.class), 1);
        assertTrue(Rows.texts(list).contains("Meeting room: Meeting room 1"));

        // The classroom's list shows only after the location checkbox is clicked, and must then
        // hold the single lesson from board 2.
        ClassroomMeetingDetailActivity detail = ClassroomTest.openClassroom();
        detail.findViewById(R.id.locationCheckbox).performClick();
        RecyclerView classes = ClassroomTest.list(detail);
        await(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() == 1);
        assertTrue(Rows.texts(classes).contains("Meeting room: Meeting room 2"));
    }

    @Test
    public void deletesARecordFromItsRow() {
        RecyclerView list = recordTab(launch(MainActivity.class), 1);
        Rows.clickText(Rows.of(list).get(0), "Delete");
        // The store must lose the record first; only then is the list checked for its last row
        // going away.
        await(() -> state.records().meeting(meeting) == null);
        await(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void detailListsInteractionsAndOpensAnAttachment() {
        // A sign interaction and a file interaction with an attach object are stored, so the
        // detail list must show two rows.
        InteractionStore.Interaction sign = new InteractionStore.Interaction();
        sign.meetingId = meeting;
        sign.interactType = InteractionStore.TYPE_SIGN;
        sign.createUserId = me.id;
        state.interactions().add(sign);
        InteractionStore.Interaction file = new InteractionStore.Interaction();
        file.meetingId = meeting;
        file.activityType = InteractionStore.ACTIVITY_FILE;
        file.name = "notes.pdf";
        file.createUserId = me.id;
        file.attach = new JsonObject();
        file.attach.addProperty("name", "notes.pdf");
        file.attach.addProperty("savePath", "files/notes.pdf");
        file.attach.addProperty("space", 2048);
        state.interactions().add(file);

        MainActivity main = launch(MainActivity.class);
        Rows.tap(Rows.of(recordTab(main, 1)).get(0));
        RecordDetailActivity detail = launch(RecordDetailActivity.class, nextStarted(main));
        RecyclerView list = Views.find(detail.findViewById(android.R.id.content), RecyclerView.class).get(0);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertTrue(Rows.texts(list).contains(detail.getString(R.string.sign)));
        // Clicking the first row starts PreviewActivity, whose name and URL extras come from the
        // attach's "name" and "savePath".
        Rows.of(list).get(0).performClick();
        Intent preview = nextStarted(detail);
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("notes.pdf", preview.getStringExtra("previewFileName"));
        assertEquals("files/notes.pdf", preview.getStringExtra("previewFileUrl"));
    }

    /** The share screen of the record, from its detail screen. */
    private RecordShareActivity openShare() {
        MainActivity main = launch(MainActivity.class);
        Rows.tap(Rows.of(recordTab(main, 1)).get(0));
        RecordDetailActivity detail = launch(RecordDetailActivity.class, nextStarted(main));
        // The detail screen's menu item with id Menu.FIRST starts the share screen.
        shadowOf(detail).clickMenuItem(Menu.FIRST);
        return launch(RecordShareActivity.class, nextStarted(detail));
    }

    /** Chooses a validity in the popup the validity line opens. */
    private static void chooseValidity(View content, int choice) {
        Rows.clickText(content, "Link validity");
        // The popup is shown by a posted step, so the main looper is idled before the latest popup
        // window is read.
        ShadowLooper.idleMainLooper();
        PopupWindow validity = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        validity.getContentView().findViewById(choice).performClick();
        // Picking a choice must also dismiss the popup.
        assertFalse(validity.isShowing());
    }

    /** The link the copy icon, shown once the link is made, puts on the clipboard. */
    private static String copiedLink(RecordShareActivity share, View content) {
        // The copy icon has no click listener until the link is made, so it is polled; the click
        // must show the link-copied toast before the clipboard is read.
        await(() -> copyIcon(content) != null);
        copyIcon(content).performClick();
        assertEquals(share.getString(R.string.link_copied), ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static ImageView copyIcon(View content) {
        // The first ImageView under the scroll view that has a click listener is taken as the copy
        // icon; null means the link isn't made yet.
        for (ImageView icon : Views.find(content.findViewById(R.id.scroll_view), ImageView.class)) {
            if (icon.hasOnClickListeners()) return icon;
        }
        return null;
    }

    @Test
    public void sharesALinkForSevenDaysWithAPassword() {
        RecordShareActivity share = openShare();
        View content = share.findViewById(android.R.id.content);
        String make = share.getString(R.string.generate_link);
        // A password is needed once the switch is on.
        Views.find(content, SwitchCompat.class).get(0).setChecked(true);
        Rows.clickText(content, make);
        settle();
        assertEquals(share.getString(R.string.input_view_pwd_error), ShadowToast.getTextOfLatestToast());

        Views.find(content, EditText.class).get(0).setText("2468");
        // The choice R.id.first gives a 7-day validity, as the expiry check below shows.
        chooseValidity(content, R.id.first);
        Rows.clickText(content, make);
        String link = copiedLink(share, content);
        // The key is the second space-separated word of the copied text.
        RecordStore.Share made = state.records().shareByKey(link.split(" ")[1]);
        assertEquals(share.getString(R.string.need_pwd_link, made.keyId, "2468"), link);
        assertEquals(meeting, made.interactId);
        // 7 × 24 × 3,600,000 = 604,800,000 ms from now, with one minute of slack for the time the
        // test takes.
        assertEquals(7 * 24 * 3600_000L, made.expiresAt - System.currentTimeMillis(), 60_000L);
    }

    @Test
    public void linkForEverNeverExpires() {
        RecordShareActivity share = openShare();
        View content = share.findViewById(android.R.id.content);
        // The choice R.id.dev_four stores an expiry of 0, and the link text uses the no-password
        // format.
        chooseValidity(content, R.id.dev_four);
        Rows.clickText(content, share.getString(R.string.generate_link));
        String link = copiedLink(share, content);
        // Here the key is the text after the last space.
        RecordStore.Share made = state.records().shareByKey(link.substring(link.lastIndexOf(' ') + 1));
        assertEquals(share.getString(R.string.share_link_no_password, made.keyId), link);
        assertEquals(0, made.expiresAt);
    }
}
