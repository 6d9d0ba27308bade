/*
 * Exercises the vote, rush-to-answer and select-person creators, then reads the saved
 * ResourceStore or InteractionStore entry to check its name, content and counts. Screens are
 * reached three ways: through the data tab's create popup, by intents built directly, or by
 * tapping an interaction library row. dataTab() opens the tab, fromPopup() picks a popup item and
 * returns the intent it started, fromRow() waits for a named row and taps it, and edit() builds
 * the intent that makes a creator load an existing item. When a creator finishes with a result,
 * the test replays it onto MainActivity so that screen receives it as it would on a device. Edits
 * check the same store objects read earlier, whose fields change in place.
 */
package com.lantemex.sharehubclientv3001.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.Views;
import com.lantemex.sharehubclientv3001.classroom.Rows;
import com.lantemex.sharehubclientv3001.view.data.interaction.InteractionLibraryFragment;
import com.lantemex.sharehubclientv3001.view.interaction.CreateRushToAnswerActivity;
import com.lantemex.sharehubclientv3001.view.interaction.CreateSelectPersonActivity;
import com.lantemex.sharehubclientv3001.view.interaction.CreateStartVoteActivity;
import com.lantemex.sharehubclientv3001.view.interaction.VoteJoinDetailActivity;
import com.lantemex.sharehubclientv3001.view.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.function.Function;

import sharehub.stub.ApiState;
import sharehub.stub.InteractionStore;
import sharehub.stub.ResourceStore;

/**
 * The create-interaction popup of the data tab, the vote, rush-to-answer and
 * select-person creators it opens, and the interaction library rows that open them for editing.
 */
public class CreateInteractionTest extends MeetingTest {

    /** The first resource of the user's personal library root. */
    private ResourceStore.Resource saved(ApiState.User user) {
        // Takes the first entry, which works because each test saves one resource per user; an
        // empty list makes get(0) throw.
        return state.resources().list(user.id, 0, ResourceStore.LIBRARY_PERSONAL, null, "").get(0);
    }

    private static Intent edit(Class<?> type, long id) {
        // The creator then fetches the item by interactId; the edit tests wait for the fetched
        // values to appear in the form.
        return intent(type).putExtra("needGetDetail", true).putExtra("interactId", id);
    }

    /** The main screen on its data tab, which shows the interaction library. */
    private static MainActivity dataTab() {
        MainActivity main = launch(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.radio_group)).getChildAt(3).performClick();
        // Lets the tab's fragments attach so the library list can be found.
        settle();
        return main;
    }

    /** Picks an item of the data tab's create popup, which closes; the screen it starts. */
    private static Intent fromPopup(MainActivity main, Function<View, View> item) {
        // The addSession menu item opens the create popup.
        tapMenuItem(main, R.id.addSession);
        // The caller's function picks the item in the popup view and may assert on the popup
        // first.
        item.apply(popup()).performClick();
        // The popup must close once an item is picked.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        return nextStarted(main);
    }

    /** The data tab's interaction library list. */
    private static RecyclerView interactionLibrary(MainActivity main) {
        // The library fragment sits inside a tab fragment, so each tab's child fragment manager is
        // searched one level down.
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment f : tab.getChildFragmentManager().getFragments()) {
                if (f instanceof InteractionLibraryFragment) return Views.find(f.requireView(), RecyclerView.class).get(0);
            }
        }
        throw new AssertionError("no interaction library");
    }

    /** Taps the interaction library's row showing name, once listed; the screen it starts. */
    private static Intent fromRow(MainActivity main, String name) {
        RecyclerView list = interactionLibrary(main);
        // Rows load asynchronously, so the name must be listed before rows are scanned.
        await(() -> Rows.texts(list).contains(name));
        for (View row : Rows.of(list)) {
            // Every row containing the name is tapped, not only the first; a touch tap is used
            // because Rows.tap sends down and up events, which a swipe-menu row handles as its
            // content click.
            if (Rows.texts(row).contains(name)) Rows.tap(row);
        }
        return nextStarted(main);
    }

    @Test
    public void createPopupOpensTheVoteCreatorAndNoLibraryOutsideAMeeting() {
        // Logged in as teacher without chair(), so there is no meeting.
        loginAs(TEACHER);
        MainActivity main = dataTab();
        Intent vote = fromPopup(main, p -> {
            // With no meeting the interaction library's icon is hidden, and its word with it.
            assertEquals(View.GONE, p.findViewById(R.id.child2).getVisibility());
            // The first child of linear_layout_2 is the vote item, as the started class name
            // confirms.
            return ((ViewGroup) p.findViewById(R.id.linear_layout_2)).getChildAt(0);
        });
        assertEquals(CreateStartVoteActivity.class.getName(), vote.getComponent().getClassName());
        // The default passed is true, so a missing extra also fails: a creator opened from the
        // popup does not start an interaction.
        assertFalse(vote.getBooleanExtra("startInteraction", true));
    }

    @Test
    public void voteIsCreatedEditedAndReleasedWithAnImage() throws Exception {
        ApiState.User teacher = chair();
        // Created in the library with no title: the code names it "vote".
        CreateStartVoteActivity create = launch(CreateStartVoteActivity.class,
                intent(CreateStartVoteActivity.class).putExtra("resourceType", 2));
        // Field 1 takes the content; field 0, the title, is left empty so the default name
        // applies.
        fields(create).get(1).setText("1+1=?");
        create.findViewById(R.id.rb_multi).performClick();
        // The last button under the root is the save button in each of these vote screens.
        last(buttons(root(create))).performClick();
        await(create::isFinishing);
        assertEquals(text(R.string.create_vote_success), toast());
        ResourceStore.Resource vote = saved(teacher);
        assertEquals(text(R.string.vote), vote.name);
        assertEquals("1+1=?", vote.content);
        // After rb_multi the saved voteType is expected to be 2.
        assertEquals(2, vote.voteType);

        CreateStartVoteActivity edit = launch(CreateStartVoteActivity.class, edit(CreateStartVoteActivity.class, vote.id));
        // Waits for the fetched detail to fill the form before typing over it.
        await(() -> "1+1=?".equals(fields(edit).get(1).getText().toString()));
        fields(edit).get(0).setText("算术");
        last(buttons(root(edit))).performClick();
        await(edit::isFinishing);
        assertEquals(text(R.string.edit_vote_success), toast());
        // The resource read before the edit now shows the new name, so the store changed that
        // object in place.
        assertEquals("算术", vote.name);

        // Released in the meeting with a picture: uploaded first, then the teacher's detail opens.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "q.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A 4 by 4 PNG written to the cache directory serves as the picked image.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both storage permissions are granted so picking a file goes ahead without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // With startInteraction true the vote is released into the meeting instead of saved to the
        // library.
        CreateStartVoteActivity start = launch(CreateStartVoteActivity.class,
                intent(CreateStartVoteActivity.class).putExtra("startInteraction", true));
        fields(start).get(0).setText("选一个");
        // The first image view in the scroll view opens the file picker.
        Views.find(root(start).findViewById(R.id.scroll_view), ImageView.class).get(0).performClick();
        Intent picker = nextStarted(start);
        // Mimics the picker's answer: one file path, single selection.
        shadowOf(start).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("selectedFile", png.getPath()).putExtra("canMultiSelectFile", false));
        last(buttons(root(start))).performClick();
        Intent detail = nextStarted(start);
        assertEquals(VoteJoinDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The interactId extra is the key of the released interaction in InteractionStore.
        InteractionStore.Interaction released = store().get(detail.getLongExtra("interactId", 0));
        assertEquals(MEETING, released.meetingId);
        assertEquals("选一个", released.content);
        // A non-null attach shows the picture was uploaded and linked before release.
        assertNotNull(released.attach);
    }

    @Test
    public void rushToAnswerIsSavedAndAnEmptyNameGetsTheDefault() {
        ApiState.User teacher = loginAs(TEACHER);
        MainActivity main = dataTab();
        // The first child of linear_layout is the rush-to-answer item.
        Intent made = fromPopup(main, p -> ((ViewGroup) p.findViewById(R.id.linear_layout)).getChildAt(0));
        CreateRushToAnswerActivity create = launch(CreateRushToAnswerActivity.class, made);
        ((EditText) create.findViewById(R.id.input2)).setText("快问快答");
        // The net effect of these three clicks is checked as personCount 2; one more search_icon
        // click in the edit raises it to 3.
        create.findViewById(R.id.search_icon).performClick();
        create.findViewById(R.id.search_icon).performClick();
        create.findViewById(R.id.clear_button).performClick();
        create.findViewById(R.id.button).performClick();
        await(create::isFinishing);
        // Hands the creator's result code and intent to MainActivity, since Robolectric does not
        // deliver it on its own.
        shadowOf(main).receiveResult(made, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        ResourceStore.Resource rush = saved(teacher);
        assertEquals("快问快答", rush.name);
        assertEquals(2, rush.personCount);

        // Listed in the data tab's interaction library, whose row opens it for editing
        CreateRushToAnswerActivity edit = launch(CreateRushToAnswerActivity.class, fromRow(main, "快问快答"));
        EditText name = edit.findViewById(R.id.input2);
        await(() -> "快问快答".equals(name.getText().toString()));
        // An emptied name on edit is saved as the rush_to_answer string instead.
        name.setText("");
        edit.findViewById(R.id.search_icon).performClick();
        edit.findViewById(R.id.button).performClick();
        await(edit::isFinishing);
        assertEquals(text(R.string.edit_rush_to_answer_success), toast());
        assertEquals(text(R.string.rush_to_answer), rush.name);
        // One search_icon click takes the count from 2 to 3.
        assertEquals(3, rush.personCount);
    }

    @Test
    public void selectPersonIsSavedAndRenamed() {
        ApiState.User teacher = loginAs(TEACHER);
        MainActivity main = dataTab();
        // The popup's second_image view is the select-person item.
        Intent made = fromPopup(main, p -> p.findViewById(R.id.second_image));
        CreateSelectPersonActivity create = launch(CreateSelectPersonActivity.class, made);
        ((EditText) create.findViewById(R.id.edit_text)).setText("随机点名");
        // mbound_view3 saves the select-person form.
        create.findViewById(R.id.mbound_view3).performClick();
        await(create::isFinishing);
        shadowOf(main).receiveResult(made, shadowOf(create).getResultCode(), shadowOf(create).getResultIntent());
        assertEquals(text(R.string.create_select_person_success), toast());
        ResourceStore.Resource person = saved(teacher);
        assertEquals("随机点名", person.name);

        CreateSelectPersonActivity rename = launch(CreateSelectPersonActivity.class, fromRow(main, "随机点名"));
        EditText name = rename.findViewById(R.id.edit_text);
        await(() -> "随机点名".equals(name.getText().toString()));
        name.setText("");
        rename.findViewById(R.id.mbound_view3).performClick();
        await(rename::isFinishing);
        assertEquals(text(R.string.edit_select_person_success), toast());
        // On edit an emptied name falls back to the select_person string, unlike the new one
        // below.
        assertEquals(text(R.string.select_person), person.name);

        // A new one whose name was typed and cleared is refused with the server's message.
        CreateSelectPersonActivity empty = launch(CreateSelectPersonActivity.class, intent(CreateSelectPersonActivity.class));
        ((EditText) empty.findViewById(R.id.edit_text)).setText("x");
        ((EditText) empty.findViewById(R.id.edit_text)).setText("");
        empty.findViewById(R.id.mbound_view3).performClick();
        await(() -> "name is required".equals(toast()));
        // The refused screen stays open, keeping the form for another try.
        assertFalse(empty.isFinishing());
    }

    private static <T> T last(List<T> list) {
        // Returns the final element; an empty list makes get(-1) throw.
        return list.get(list.size() - 1);
    }
}
