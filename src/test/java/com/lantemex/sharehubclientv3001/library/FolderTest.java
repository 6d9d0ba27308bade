/*
 * Exercises the data library's folders through MainActivity, FolderDetailActivity and
 * SelectMoveFolderActivity, with ResourceStore as the backing state. Each action is taken in the
 * UI: a menu item plus a dialog answer, a swipe plus a row button, or ticks plus a header icon. It
 * is then checked twice, on screen with awaitNames and in the store with stored. The store lists
 * newest first, while the screen puts folders ahead of files. Activities that the app starts are
 * only recorded, so the test takes each intent with nextStarted and launches it itself. For a
 * result, it hands the result back to the caller with receiveResult.
 */
package com.lantemex.sharehubclientv3001.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.Views;
import com.lantemex.sharehubclientv3001.view.data.FolderDetailActivity;
import com.lantemex.sharehubclientv3001.view.data.SelectMoveFolderActivity;
import com.lantemex.sharehubclientv3001.view.main.MainActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

import sharehub.stub.ApiState;
import sharehub.stub.ResourceStore;

/**
 * Folders of the data library made, entered, renamed and left; items deleted and moved.
 */
public class FolderTest extends LibraryCase {

    @Test
    public void folderIsMadeEnteredRenamedAndLeft() {
        ApiState.User me = loginAs("13800000001");
        MainActivity main = launch(MainActivity.class);
        RecyclerView root = dataLibrary(main);
        tapMenuItem(main, R.id.addMediaFolder);
        answerDialog("Term 1");
        awaitNames(root, "Term 1");
        // Term 1 is the only root entry, so index 0 gives its id. That id serves as the parent for
        // entries added inside it.
        long term = state.resources().list(me.id, 0, DATA, null, "").get(0).id;
        // Week 2 goes straight into the store under Term 1, without the UI. The folder screen must
        // load it from the stub.
        add(me, DATA, FOLDER, "Week 2", term);

        tap(row(root, "Term 1"));
        // The row tap only records the folder screen's intent, which is launched here by hand.
        Intent open = nextStarted(main);
        FolderDetailActivity folder = launch(FolderDetailActivity.class, open);
        Toolbar title = folder.findViewById(R.id.toolbar);
        assertEquals("Term 1", title.getTitle().toString());
        RecyclerView list = list(folder.getSupportFragmentManager().getFragments().get(0));
        await(() -> list.getAdapter() != null);
        shadowOf(folder).clickMenuItem(R.id.addMediaFolder);
        answerDialog("Week 1");
        awaitNames(list, "Week 1", "Week 2");
        assertEquals(Arrays.asList("Week 1", "Week 2"), stored(me, DATA, term));

        // The swiped row's tv_path button opens the name dialog, so the answer renames Week 1 to
        // Week 01.
        swipeAndTap(list, "Week 1", R.id.tv_path);
        answerDialog("Week 01");
        awaitNames(list, "Week 01", "Week 2");
        assertEquals(Arrays.asList("Week 01", "Week 2"), stored(me, DATA, term));

        // The renamed row's menu is closed and holds no touch: another row opens
        tap(row(list, "Week 2"));
        // Entering Week 2, which holds nothing, empties the list. The toolbar title then follows
        // the folder.
        awaitNames(list);
        assertEquals("Week 2", title.getTitle().toString());
        // The first back press returns to Term 1's listing. The second, at the top, finishes the
        // screen.
        folder.onBackPressed();
        awaitNames(list, "Week 01", "Week 2");
        assertEquals("Term 1", title.getTitle().toString());
        folder.onBackPressed();
        assertTrue(folder.isFinishing());
    }

    @Test
    public void itemsAreDeletedOneAndSeveralAtATimeAndMoved() {
        ApiState.User me = loginAs("13800000001");
        ResourceStore.Resource archive = add(me, DATA, FOLDER, "Archive", 0);
        for (String name : new String[]{"a.pdf", "b.pdf", "c.pdf", "d.pdf"}) add(me, DATA, FILE, name, 0);
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = dataLibrary(main);
        await(() -> names(list).size() == 5);

        // The swiped row's tv_item_name button deletes the row at once, with no dialog.
        swipeAndTap(list, "a.pdf", R.id.tv_item_name);
        await(() -> !names(list).contains("a.pdf"));
        // In the store the newer d.pdf comes first and Archive, added earliest, comes last.
        assertEquals(Arrays.asList("d.pdf", "c.pdf", "b.pdf", "Archive"), stored(me, DATA, 0));

        tick(list, "b.pdf");
        tick(list, "c.pdf");
        // Header icon 2 shows only once rows are ticked. Here it deletes both ticked files.
        View delete = headerIcon(main, 2);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        await(() -> stored(me, DATA, 0).size() == 2);
        awaitNames(list, "Archive", "d.pdf");

        tick(list, "d.pdf");
        // Header icon 3 starts the folder chooser for the one ticked file.
        headerIcon(main, 3).performClick();
        Intent pick = nextStarted(main);
        SelectMoveFolderActivity mover = launch(SelectMoveFolderActivity.class, pick);
        RecyclerView folders = mover.findViewById(R.id.first_list);
        // Archive is the one folder at the root. The path list starts with a single entry, before
        // any folder is entered.
        await(() -> folders.getAdapter() != null && folders.getAdapter().getItemCount() == 1);
        RecyclerView path = mover.findViewById(R.id.second_list);
        assertEquals(1, rows(path).size());
        rows(folders).get(0).performClick();
        await(() -> folders.getAdapter().getItemCount() == 0);
        assertEquals(2, rows(path).size());
        assertEquals("Archive", Views.find(rows(path).get(1), TextView.class).get(0).getText().toString());
        // bottom_image confirms the move into the folder now at the end of the path.
        mover.findViewById(R.id.bottom_image).performClick();
        await(mover::isFinishing);
        assertEquals(Collections.singletonList("d.pdf"), stored(me, DATA, archive.id));
        // The chooser's result is fed back to MainActivity, which then reloads its list to show
        // only Archive.
        shadowOf(main).receiveResult(pick, shadowOf(mover).getResultCode(), shadowOf(mover).getResultIntent());
        awaitNames(list, "Archive");
    }
}
