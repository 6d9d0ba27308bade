package com.lantemex.sharehubclientv3001.library;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import sharehub.stub.ApiState;

/**
 * The rules the folder jobs rest on: an empty new-folder name is refused with the server's
 * message, an empty new name is refused by the app before asking.
 */
public class LibraryRulesTest extends LibraryCase {

    @Test
    public void emptyNamesAreRefused() {
        ApiState.User me = loginAs("13800000001");
        add(me, DATA, FILE, "kept.pdf", 0);
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = dataLibrary(main);
        awaitNames(list, "kept.pdf");

        // An empty folder name goes to the server, whose refusal comes back as the toast; nothing
        // is stored.
        tapMenuItem(main, R.id.addMediaFolder);
        answerDialog("");
        await(() -> "folder name is required".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(Collections.singletonList("kept.pdf"), stored(me, DATA, 0));

        // tv_path opens the name dialog for this row.
        row(list, "kept.pdf").findViewById(R.id.tv_path).performClick();
        answerDialog("");
        // The app refuses before any call, so there is nothing to await; settling lets the toast
        // show.
        settle();
        assertEquals(main.getString(R.string.please_enter_file_name), ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("kept.pdf"), stored(me, DATA, 0));
    }
}
