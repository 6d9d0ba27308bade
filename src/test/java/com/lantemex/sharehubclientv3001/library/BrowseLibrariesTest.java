package com.lantemex.sharehubclientv3001.library;

import static org.junit.Assert.assertEquals;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.AppTest;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.Views;
import com.lantemex.sharehubclientv3001.view.data.DataFragment;
import com.lantemex.sharehubclientv3001.view.data.interaction.InteractionLibraryFragment;
import com.lantemex.sharehubclientv3001.view.data.library.DataLibraryFragment;
import com.lantemex.sharehubclientv3001.view.data.task.TaskLibraryFragment;
import com.lantemex.sharehubclientv3001.view.main.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import sharehub.stub.ApiState;

/**
 * F1: the data tab shows the interaction, task and data libraries, pages and searches them.
 */
public class BrowseLibrariesTest extends AppTest {

    @Test
    public void dataTabShowsPagesAndSearchesTheLibraries() {
        ApiState.User me = loginAs("13800000001");
        Library.add(state, me, Library.INTERACTIONS, Library.FOLDER, "Votes", 0);
        Library.add(state, me, Library.TASKS, Library.TASK, "Homework", 0);
        for (int i = 1; i <= 17; i++) Library.add(state, me, Library.DATA, Library.FILE, "notes" + i + ".pdf", 0);
        MainActivity main = launch(MainActivity.class);
        DataFragment data = dataTab(main);

        RecyclerView interactions = Library.list(child(data, InteractionLibraryFragment.class));
        await(() -> interactions.getAdapter() != null);
        assertEquals(Arrays.asList("Votes"), Library.names(interactions));

        tab(data, 1).performClick();
        RecyclerView tasks = Library.list(child(data, TaskLibraryFragment.class));
        await(() -> tasks.getAdapter() != null);
        assertEquals(Arrays.asList("Homework"), Library.names(tasks));

        tab(data, 2).performClick();
        Fragment dataLibrary = child(data, DataLibraryFragment.class);
        RecyclerView files = Library.list(dataLibrary);
        await(() -> files.getAdapter() != null && files.getAdapter().getItemCount() == 15);
        files.scrollBy(0, 100_000);
        await(() -> files.getAdapter().getItemCount() == 17);

        EditText search = Views.find(dataLibrary.requireView(), EditText.class).get(0);
        search.setText("notes1");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // notes1 and notes10 to notes17
        await(() -> files.getAdapter().getItemCount() == 9);
        assertEquals("notes17.pdf", Library.names(files).get(0));
    }

    /** Opens the data tab of the main screen, which shows the interaction library first. */
    static DataFragment dataTab(MainActivity main) {
        main.findViewById(R.id.rb_data).performClick();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DataFragment) {
                child(f, InteractionLibraryFragment.class);
                return (DataFragment) f;
            }
        }
        throw new AssertionError("no data tab");
    }

    /** The library fragment of this type, once it is the one shown. */
    static <T extends Fragment> T child(Fragment parent, Class<T> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                await(f::isVisible);
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The data tab's library tabs, left to right: interactions, tasks, data. */
    static android.view.View tab(DataFragment data, int index) {
        android.view.ViewGroup tabs = data.requireView().findViewById(R.id.linear_layout);
        return tabs.getChildAt(index);
    }
}
