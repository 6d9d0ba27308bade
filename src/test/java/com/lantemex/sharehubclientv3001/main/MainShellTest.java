/*
 * Drives the main shell activity under Robolectric after logging a phone user in. The first test
 * checks that the tab bar has five entries, that only the start fragment is visible at launch and
 * that tapping the fourth tab leaves only the data fragment visible. It then answers request 7
 * with a picked file and waits for the success toast and for the file to appear in the server
 * state's library. The second test recreates the shell and checks that the selected tab and the
 * fragment counts come back without copies.
 */
package com.lantemex.sharehubclientv3001.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;

import com.lantemex.sharehubclientv3001.AppTest;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.filepicker.FilePickerActivity;
import com.lantemex.sharehubclientv3001.model.MainNavBinding;
import com.lantemex.sharehubclientv3001.view.data.DataFragment;
import com.lantemex.sharehubclientv3001.view.main.MainActivity;
import com.lantemex.sharehubclientv3001.view.main.start.StartFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.stream.Collectors;

import sharehub.stub.ApiState;

/**
 * The main shell shows its five tabs, a tab tap shows that tab's fragment, and a file picked
 * for the data tab (request 7) is uploaded and added to the library.
 */
public class MainShellTest extends AppTest {

    /**
     * Collects the classes of the fragments in the support manager that are not hidden, in manager
     * order, so comparing with a one-element list asserts that exactly one fragment is visible.
     */
    private static List<Class<?>> shown(MainActivity activity) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> !f.isHidden()).map(Fragment::getClass).collect(Collectors.toList());
    }

    @Test
    public void tabsSwitchFragmentsAndPickedFileReachesDataTab() throws Exception {
        ApiState.User user = loginAs("13800000003");
        MainActivity activity = launch(MainActivity.class);
        RadioGroup tabs = activity.findViewById(R.id.radio_group);
        assertEquals(5, tabs.getChildCount());
        assertEquals(List.of(StartFragment.class), shown(activity));
        // Child index 3 is the fourth tab, and the visibility check waits until after settle so
        // that the switch the click starts has finished.
        tabs.getChildAt(3).performClick();
        settle();
        assertEquals(List.of(DataFragment.class), shown(activity));

        // The file must exist before the result arrives, because the result carries only its path
        // under the selectedFile extra.
        File file = new File(activity.getCacheDir(), "notes.txt");
        Files.write(file.toPath(), "hello".getBytes());
        // Starting the picker from the activity with request code 7 records the Intent in the
        // shadow, and receiveResult then hands RESULT_OK back as if the picker had returned.
        activity.startActivityForResult(new Intent(activity, FilePickerActivity.class), 7);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selectedFile", file.getPath()));
        // The upload finishes asynchronously, so the server state is queried only after the
        // add_file_success toast has shown.
        await(() -> activity.getString(R.string.add_file_success).equals(ShadowToast.getTextOfLatestToast()));
        // Lists this user's resources with the arguments 0, 3, null and the file name; a non-empty
        // result means the upload reached the library.
        assertFalse(state.resources().list(user.id, 0, 3, null, "notes.txt").isEmpty());
    }

    @Test
    public void rebuiltShellKeepsOneCopyOfEachTab() {
        loginAs("13800000003");
        // Built through an ActivityController instead of launch, so that the same activity can be
        // recreated below.
        ActivityController<MainActivity> shell = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioGroup) shell.get().findViewById(R.id.radio_group)).getChildAt(3).performClick();
        settle();
        // recreate destroys the activity and rebuilds it from saved state, and get returns the new
        // instance.
        MainActivity activity = shell.recreate().get();
        settle();
        // The private navBinding field is read by reflection; 3 is the tab chosen before the
        // rebuild.
        assertEquals(3, ((MainNavBinding) ReflectionHelpers.getField(activity, "navBinding")).getSelectedTab());
        assertEquals(List.of(DataFragment.class), shown(activity));
        // Two fragments in frameLayout, one for each tab that had been shown, mean the rebuild
        // added no fresh copies beside the restored ones.
        assertEquals(2, activity.getSupportFragmentManager().getFragments().stream().filter(f -> f.getId() == R.id.frameLayout).count());
        Fragment data = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DataFragment).findFirst().get();
        // The data fragment's own child manager must also hold three fragments after the rebuild,
        // not a doubled set.
        assertEquals(3, data.getChildFragmentManager().getFragments().size());
    }
}
