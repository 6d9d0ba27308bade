package com.lantemex.sharehubclientv3001.meeting;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lantemex.sharehubclientv3001.AppTest;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.binding.RefreshListBinding3;
import com.lantemex.sharehubclientv3001.classroom.Rows;
import com.lantemex.sharehubclientv3001.view.main.MainActivity;
import com.lantemex.sharehubclientv3001.view.meeting.MeetingRoomActivity;
import com.lantemex.sharehubclientv3001.base.AppState;
import com.lantemex.sharehubclientv3001.websocket.MeetingSocketClient;
import com.lantemex.sharehubclientv3001.websocket.WebSocketManager;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNsdManager;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;

import sharehub.stub.BoardServer;
import sharehub.stub.MeetingSocketServer;

/**
 * The board stand-in and the cloud meeting socket on 127.0.0.1, with the app pointed at
 * them; the host's part, mDNS, delivers the board through ShadowNsdManager when the app browses.
 */
public abstract class BoardCase extends AppTest {
    /**
     * The serial the board announces. The link code and QR tests type or scan this same value.
     */
    protected static final String SERIAL = "SN0001";
    protected BoardServer board;

    @Before
    public void startBoard() throws Exception {
        // Port 0 lets the system pick free ports; the real ones reach the app through the
        // properties below.
        board = BoardServer.start(0, "Room 1", SERIAL, null, false);
        System.setProperty("sharehub.board.port", String.valueOf(board.wsPort()));
        System.setProperty("sharehub.meeting.url", MeetingSocketServer.start(0).baseUrl());
        // The app's singletons outlive a test in the JVM; a new start of the app begins logged out.
        AppState.getInstance().setLoggedIn(false);
        AppState.getInstance().setConnected(false);
    }

    @After
    public void stopBoard() {
        WebSocketManager.INSTANCE.disconnectSocket();
        WebSocketManager.INSTANCE.reset();
        // The cancelled socket reports its failure a moment later and starts a reconnect chain,
        // which would stop the next test's socket: let it come, then end it too.
        settle();
        WebSocketManager.INSTANCE.reset();
        MeetingSocketClient.INSTANCE.disconnect();
        BoardServer.stop();
        MeetingSocketServer.stop();
        // Drops this test's browse and resolve listeners, so get(0) in the next test finds that
        // test's listener.
        ShadowNsdManager.reset();
    }

    /** Answers the app's RAOP browse with the board, and its resolve with host, port and serial. */
    protected void deliverBoard() throws Exception {
        ShadowNsdManager nsd = shadowOf((NsdManager) RuntimeEnvironment.getApplication().getSystemService(Context.NSD_SERVICE));
        // Waits until the app has begun browsing; a service reported earlier would reach no
        // listener.
        await(() -> nsd.getDiscoveryListeners("_raop._tcp") != null && !nsd.getDiscoveryListeners("_raop._tcp").isEmpty());
        NsdServiceInfo found = new NsdServiceInfo();
        found.setServiceName(board.name());
        found.setServiceType("_raop._tcp.");
        nsd.getDiscoveryListeners("_raop._tcp").get(0).onServiceFound(found);
        // The app registers its resolve listener only after it hears of the found service.
        await(() -> nsd.getResolveListeners(found) != null && !nsd.getResolveListeners(found).isEmpty());
        NsdServiceInfo resolved = new NsdServiceInfo();
        resolved.setServiceName(board.name());
        resolved.setServiceType("_raop._tcp.");
        // Loopback, so the app connects to the board server started in this JVM.
        resolved.setHost(InetAddress.getByName("127.0.0.1"));
        resolved.setPort(board.castPort());
        // This serial is what a typed link code is checked against. With "SN9999" typed, this same
        // board is delivered and no device is found.
        resolved.setAttribute("serialnumber", board.serialNumber());
        nsd.getResolveListeners(found).get(0).onServiceResolved(resolved);
    }

    /** Drags a pull-to-refresh list up past its footer, as a finger would (load more). */
    protected static void pullUp(View list) {
        // All four events share one down time, so they form one gesture.
        long t = SystemClock.uptimeMillis();
        // x stays at 100 and y goes from 500 to 100. The short first move starts the drag; the
        // long one pulls the list 400 px up past its footer.
        for (float[] e : new float[][] {{MotionEvent.ACTION_DOWN, 500}, {MotionEvent.ACTION_MOVE, 450},
                {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, (int) e[0], 100, e[1], 0));
        }
    }

    /** Types into the dialog on top (its only text field) and taps OK. */
    protected static void answerDialog(String text) {
        // Assumes the dialog on top is an AlertDialog with an R.id.link field.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.link)).setText(text);
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** From the start tab: the link code row, the board's code, then its password when it asks. */
    protected void linkBoard(MainActivity main, String password) throws Exception {
        Rows.clickText(main.getWindow().getDecorView(), main.getString(R.string.link));
        answerDialog(board.serialNumber());
        deliverBoard();
        // A null password skips the prompt, for a board without one.
        if (password != null) {
            // The password prompt reuses the link field. Waiting for a showing dialog with that
            // field tells it apart from the connecting progress dialog.
            await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && ShadowDialog.getLatestDialog().findViewById(R.id.link) != null);
            answerDialog(password);
        }
    }

    /** From the start tab: link code, board (password when it has one), meeting room opened. */
    protected MeetingRoomActivity joinBoard(MainActivity main, String password) throws Exception {
        linkBoard(main, password);
        // One login on the board means the app got through.
        await(() -> board.loggedIn().size() == 1);
        Intent room = nextStarted(main);
        // Null when no activity was started, so callers can assert on it.
        if (room == null) return null;
        return launch(MeetingRoomActivity.class, room);
    }

    /** The start tab's binding (the tab MainActivity shows first). */
    protected static RefreshListBinding3 startBinding(MainActivity main) throws Exception {
        // Index 0 relies on the start tab's fragment being the first one added.
        return ReflectionHelpers.getField(main.getSupportFragmentManager().getFragments().get(0), "binding");
    }

    /** Logs this phone in and joins the board from the start tab; the room is open and the app is chair. */
    protected MeetingRoomActivity openRoom(String mobile) throws Exception {
        loginAs(mobile);
        MeetingRoomActivity room = joinBoard(launch(MainActivity.class), null);
        // A chair name on the board shows that the app has joined the meeting.
        await(() -> board.chairName() != null);
        return room;
    }

    /** The fragment of this type that the activity holds. */
    protected static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        // An AssertionError, so a missing fragment fails the test with its type named.
        throw new AssertionError("no " + type.getSimpleName());
    }
}
