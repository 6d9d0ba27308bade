package com.lantemex.sharehubclientv3001.library;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.Views;
import com.lantemex.sharehubclientv3001.view.data.DataFragment;
import com.lantemex.sharehubclientv3001.view.data.interaction.InteractionLibraryFragment;
import com.lantemex.sharehubclientv3001.view.data.library.DataLibraryFragment;
import com.lantemex.sharehubclientv3001.view.data.task.TaskLibraryFragment;
import com.lantemex.sharehubclientv3001.view.main.MainActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import sharehub.stub.ApiState;

/**
 * The data tab shows the interaction, task and data libraries, pages and searches them.
 */
public class BrowseLibrariesTest extends LibraryCase {

    @Test
    public void dataTabShowsPagesAndSearchesTheLibraries() {
        ApiState.User me = loginAs("13800000001");
        add(me, INTERACTIONS, FOLDER, "Votes", 0);
        add(me, TASKS, TASK, "Homework", 0);
        // The oldest entry, so on the second page, and sorted first as a folder
        add(me, DATA, FOLDER, "Term", 0);
        // The data library holds 1 + 17 = 18 entries, so with 15 a page the second page holds 3.
        for (int i = 1; i <= 17; i++) add(me, DATA, FILE, "notes" + i + ".pdf", 0);
        MainActivity main = launch(MainActivity.class);
        DataFragment data = dataTab(main);

        RecyclerView interactions = list(child(data, InteractionLibraryFragment.class));
        await(() -> interactions.getAdapter() != null);
        assertEquals(Arrays.asList("Votes"), names(interactions));

        tab(data, 1).performClick();
        RecyclerView tasks = list(child(data, TaskLibraryFragment.class));
        await(() -> tasks.getAdapter() != null);
        assertEquals(Arrays.asList("Homework"), names(tasks));

        tab(data, 2).performClick();
        Fragment dataLibrary = child(data, DataLibraryFragment.class);
        RecyclerView files = list(dataLibrary);
        await(() -> files.getAdapter() != null && files.getAdapter().getItemCount() == 15);
        files.scrollBy(0, 100_000);
        await(() -> files.getAdapter().getItemCount() == 18);
        // Each row on the screen, which a tap acts on by its position, comes to show the entry
        // there now that the second page is sorted in
        List<String> all = new ArrayList<>(Collections.singletonList("Term"));
        // Expected order: the folder first, then files newest first, notes17 down to notes1.
        for (int i = 17; i >= 1; i--) all.add("notes" + i + ".pdf");
        // Checks each row on screen by its layout position, since row views are reused once the
        // second page is merged in.
        await(() -> {
            for (int i = 0; i < files.getChildCount(); i++) {
                View row = files.getChildAt(i);
                TextView name = row.findViewById(R.id.date_text);
                if (!all.get(files.getChildLayoutPosition(row)).equals(name.getText().toString())) return false;
            }
            // Requires at least one row, so an empty list cannot pass.
            return files.getChildCount() > 0;
        });
        // The last page is loaded: scrolling on asks for no more
        files.scrollBy(0, 100_000);
        settle();
        // Still 18 after settling, so no third page was requested or added.
        assertEquals(18, files.getAdapter().getItemCount());

        EditText search = Views.find(dataLibrary.requireView(), EditText.class).get(0);
        search.setText("notes1");
        // The search runs on the editor action, not as the text changes.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // notes1 and notes10 to notes17
        await(() -> files.getAdapter().getItemCount() == 9);
        assertEquals("notes17.pdf", names(files).get(0));
    }
}
