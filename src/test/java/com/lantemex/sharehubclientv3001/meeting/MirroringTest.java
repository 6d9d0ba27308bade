/*
 * Tests two share-tab flows of the meeting room against the test board from BoardCase. The first
 * turns screen mirroring on, stands in for the system's capture consent and the cast service
 * start, and pushes one encoded frame through to the board. It then turns mirroring off. The
 * second picks a local video just over 100 MB and checks that the board opens one window for it
 * and holds the file's exact bytes.
 */
package com.lantemex.sharehubclientv3001.meeting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaCodec;
import android.os.Binder;
import android.os.Bundle;
import android.os.IInterface;


import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.airplay.ScreenCastController;
import com.lantemex.sharehubclientv3001.airplay.ScreenCastService;
import com.lantemex.sharehubclientv3001.base.AppState;
import com.lantemex.sharehubclientv3001.binding.FourItemBinding;
import com.lantemex.sharehubclientv3001.view.meeting.MeetingRoomActivity;
import com.lantemex.sharehubclientv3001.view.meeting.ShareFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The share tab's mirroring switch casts the screen to the board and stops; the share panel's large-video
 * branch: a video over 100 MB is pulled by the board from the phone (upload.VideoUploader).
 */
public class MirroringTest extends BoardCase {

    @Test
    public void mirroringSwitchCastsFramesToBoardAndStops() throws Exception {
        FourItemBinding share = shareTab(openRoom("13800000031"));
        MeetingRoomActivity room = (MeetingRoomActivity) share.getRoot().getContext();
        // The board as resolved with its host name, which prints before its address.
        AppState.getInstance().getServiceInfo().setHost(InetAddress.getByAddress("board", new byte[]{127, 0, 0, 1}));
        share.secondText.performClick();
        // The host's part: the user allows the capture; the system hands a projection token back.
        Class<?> projection = Class.forName("android.media.projection.IMediaProjection");
        Object impl = Proxy.newProxyInstance(projection.getClassLoader(), new Class<?>[]{projection},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.FALSE : null);
        Bundle token = new Bundle();
        // queryLocalInterface hands back the proxy, so an AIDL asInterface lookup on this binder
        // gets the proxy itself rather than a remote wrapper.
        token.putBinder("android.media.projection.extra.EXTRA_MEDIA_PROJECTION", new Binder() {
            @Override public IInterface queryLocalInterface(String descriptor) { return (IInterface) impl; }
        });
        // Delivers RESULT_OK, with the token, to the intent the activity started for result after
        // the click.
        shadowOf(room).receiveResult(shadowOf(room).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtras(token));
        // Robolectric only records the service start; building the service with that intent and
        // calling create and startCommand (flags 0, startId 1) runs it.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(ScreenCastService.class, service).create().startCommand(0, 1);
        // Casting is on once the board counts one connection and the switch's label has changed to
        // its casting text.
        await(() -> board.castConnections() == 1 && "断开投屏".equals(share.secondText.getText().toString()));
        assertEquals(room.getString(R.string.screenmirroring_on), ShadowToast.getTextOfLatestToast());

        // The host's part again: the screen, drawn into the encoder, comes out as one H.264 frame.
        MediaCodec[] codec = new MediaCodec[1];
        // The encoder exists only after the record thread creates it, so the field is polled; the
        // array lets the lambda store what it read, since a lambda can't assign a local variable.
        await(() -> (codec[0] = ReflectionHelpers.getField(ReflectionHelpers.getStaticField(ScreenCastController.class, "mScreenRecordThread"), "mEncoder")) != null);
        MediaCodec encoder = codec[0];
        int input = encoder.dequeueInputBuffer(1_000_000);
        // Eight bytes are queued with offset 0 and time 0, so the board must count one frame of
        // exactly 8 bytes.
        encoder.getInputBuffer(input).put(new byte[]{0, 0, 0, 1, 0x65, 1, 2, 3});
        encoder.queueInputBuffer(input, 0, 8, 0, 0);
        await(() -> board.castFrames() == 1 && board.castBytes() == 8);

        // The second click on the same switch stops casting: the board's connection count drops to
        // 0 and the label reverts.
        share.secondText.performClick();
        await(() -> board.castConnections() == 0 && "开始投屏".equals(share.secondText.getText().toString()));
        assertEquals(room.getString(R.string.screenmirroring_off), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoOver100MbIsPulledByTheBoard() throws Exception {
        FourItemBinding share = shareTab(openRoom("13800000032"));
        MeetingRoomActivity room = (MeetingRoomActivity) share.getRoot().getContext();
        File video = new File(RuntimeEnvironment.getApplication().getFilesDir(), "big.mp4");
        try (RandomAccessFile out = new RandomAccessFile(video, "rw")) {
            // The size is 100 × 1024 × 1024 + 1 = 104,857,601 bytes, one byte over 100 MiB. The
            // file pointer is still at 0, so "moov" becomes the first four bytes.
            out.setLength(100L * 1024 * 1024 + 1);
            out.write("moov".getBytes());
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        share.thirdIcon.performClick();
        Bundle selected = new Bundle();
        // The result mirrors the picker's: a bundle under "selectedFile" holding the list of
        // paths, plus the picker type and the multi-select flag.
        selected.putStringArrayList("selectedFile", new ArrayList<>(List.of(video.getPath())));
        shadowOf(room).receiveResult(shadowOf(room).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("selectedFile", selected).putExtra("filePickerType", "filePickerTypeVideo")
                        .putExtra("canMultiSelectFile", true));
        // The window is read only after the board has exactly one window named after the picked
        // file.
        await(() -> board.windows().size() == 1 && "big.mp4".equals(board.windows().get(0).get("fileName")));
        Map<String, Object> window = board.windows().get(0);
        assertEquals(1, window.get("type"));
        // The board stores the file under the window's userId and instance; equal bytes show that
        // the whole 100 MB file reached it.
        assertArrayEquals(Files.readAllBytes(video.toPath()),
                board.file((String) window.get("userId"), (String) window.get("instance")));
    }

    /** The binding of the share tab, the tab the room shows first. */
    private static FourItemBinding shareTab(MeetingRoomActivity room) {
        // The fragment keeps its binding in a private field, so it is read by reflection.
        return ReflectionHelpers.getField(fragment(room, ShareFragment.class), "binding");
    }

}
