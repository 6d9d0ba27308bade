package com.lantemex.sharehubclientv3001.meeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.binding.RefreshListBinding3;
import com.lantemex.sharehubclientv3001.classroom.Rows;
import com.lantemex.sharehubclientv3001.view.main.MainActivity;
import com.lantemex.sharehubclientv3001.view.meeting.MeetingRoomActivity;
import com.lantemex.sharehubclientv3001.view.qrcode.ScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * From the start tab the board is found by its link code, logged in to (with its password,
 * asked again after a wrong one) and the meeting joined; the meeting room opens. The LAN list's and
 * a scanned QR code's board join the same way. A wrong
 * link code finds no device.
 */
public class JoinBoardTest extends BoardCase {

    @Test
    public void linkCodeFindsBoardAsksPasswordJoinsAndOpensRoom() throws Exception {
        // Set before the app connects, so the first attempt meets the password check.
        board.setPassword("4321");
        loginAs("13800000011");
        MainActivity main = launch(MainActivity.class);
        // A wrong password is refused; the user cancels the connecting dialog and the next try
        // asks for the password again.
        linkBoard(main, "1234");
        await(() -> main.getString(R.string.login_failed).equals(ShadowToast.getTextOfLatestToast()));
        // Back on the connecting progress dialog cancels the refused attempt.
        ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof ProgressDialog && d.isShowing())
                .findFirst().get().onBackPressed();
        // The cancelled socket's late failure comes before the next connect.
        settle();
        assertNotNull(joinBoard(main, "4321"));
        // Exactly one login, under the device's brand and model; the refused attempt does not
        // count.
        assertEquals(List.of(android.os.Build.BRAND + " " + android.os.Build.MODEL), board.loggedIn());
        // The creator of the meeting takes the chair.
        await(() -> board.chairName() != null);
    }

    @Test
    public void lanListConnectJoinsAndOpensRoom() throws Exception {
        loginAs("13800000015");
        // The controller is kept so the shell can be paused and resumed below.
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = shell.get();
        RefreshListBinding3 start = startBinding(main);
        // Pulling up makes the app browse the LAN; deliverBoard then answers that browse.
        pullUp(start.refreshLayout);
        deliverBoard();
        await(() -> start.recyclerView.getChildCount() == 1);
        start.recyclerView.getChildAt(0).findViewById(R.id.iv_connect).performClick();
        await(() -> board.loggedIn().size() == 1);
        Intent[] room = new Intent[1];
        // The array lets the lambda keep the intent it found.
        await(() -> (room[0] = nextStarted(main)) != null);
        assertEquals(MeetingRoomActivity.class.getName(), room[0].getComponent().getClassName());
        // Back from the room, the start tab shows the meeting's rows in place of link code and scan.
        shell.pause().resume();
        await(() -> Rows.texts(main.getWindow().getDecorView()).contains(main.getString(R.string.rb_screen_shoot)));
        List<String> shown = Rows.texts(main.getWindow().getDecorView());
        assertFalse(shown.contains(main.getString(R.string.link)) || shown.contains(main.getString(R.string.scan)));
    }

    @Test
    public void qrCodeFindsBoardAndJoins() throws Exception {
        loginAs("13800000016");
        MainActivity main = launch(MainActivity.class);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Rows.clickText(main.getWindow().getDecorView(), main.getString(R.string.scan));
        Intent scan = nextStarted(main);
        ScanActivity scanner = launch(ScanActivity.class, scan);
        // Empty ip and port, so the board is found by its serial through mDNS, which deliverBoard
        // answers.
        scanner.onScanResult("{\"serialNumber\":\"" + SERIAL + "\",\"ip\":\"\",\"port\":\"\",\"online\":true}");
        // Hands the scanner's result back to the main activity, as the system would on return.
        shadowOf(main).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        deliverBoard();
        await(() -> board.loggedIn().size() == 1);
        await(() -> nextStarted(main) != null);
    }

    @Test
    public void wrongLinkCodeShowsDeviceNotFound() throws Exception {
        loginAs("13800000013");
        MainActivity main = launch(MainActivity.class);
        Rows.clickText(main.getWindow().getDecorView(), main.getString(R.string.link));
        answerDialog("SN9999");
        // The board is still delivered under SERIAL, so the mismatch with "SN9999" is what must
        // reject it.
        deliverBoard();
        settle();
        // Runs five seconds of main-looper time, so timed steps of the search complete without
        // real waiting.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(main.getString(R.string.device_not_found), ShadowToast.getTextOfLatestToast());
        // Nothing logged in to the board, and no room was started.
        assertEquals(List.of(), board.loggedIn());
        assertNull(nextStarted(main));
    }
}
