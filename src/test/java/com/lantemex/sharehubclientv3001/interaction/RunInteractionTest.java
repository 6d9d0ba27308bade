/*
 * Tests that drive the meeting room's interaction screens under Robolectric and check the results
 * in the stub stores and the recorded pushes. Each test first sets up the chair and routes pushes
 * with `pushesReach`, then opens a screen through `fromMeetingPopup` and follows the intents each
 * tap starts. Because replies arrive asynchronously, every check on a list or store waits in
 * `await` rather than asserting at once. `state`, `pushed`, `store()` and the meeting constants
 * are shared from `MeetingTest`.
 */
package com.lantemex.sharehubclientv3001.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.Views;
import com.lantemex.sharehubclientv3001.view.interaction.ManualSelectPersonActivity;
import com.lantemex.sharehubclientv3001.view.interaction.StartLibraryDataActivity;
import com.lantemex.sharehubclientv3001.view.interaction.StartRushToAnswerActivity;
import com.lantemex.sharehubclientv3001.view.interaction.StartSelectPersonActivity;
import com.lantemex.sharehubclientv3001.view.meeting.MeetingRoomActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.Function;

import sharehub.stub.ApiState;
import sharehub.stub.InteractionStore;
import sharehub.stub.ResourceStore;

/**
 * The chair runs a select-person and a rush-to-answer started from the meeting's
 * create popup, and starts a library item as an interaction.
 */
public class RunInteractionTest extends MeetingTest {

    /** Taps an item of the create popup of the meeting's interaction tab; the screen it opens. */
    private Intent fromMeetingPopup(Function<View, View> item) {
        // The room is switched to landscape before its menu is used. Only after that does clicking
        // the add-interaction item show the popup that `item` picks from.
        MeetingRoomActivity room = launch(MeetingRoomActivity.class);
        room.findViewById(R.id.btnLandscape).performClick();
        settle();
        shadowOf(room).clickMenuItem(R.id.appMainAddInteraction);
        item.apply(popup()).performClick();
        return nextStarted(room);
    }

    /**
     * Returns the first interaction of this meeting with the given type, or null if none exists
     * yet. The null case lets `await` poll until the release reaches the store.
     */
    private InteractionStore.Interaction released(int interactType) {
        return store().ofMeeting(MEETING, null).stream().filter(i -> i.interactType == interactType)
                .findFirst().orElse(null);
    }

    @Test
    public void selectPersonPicksAtRandomAndByHandClearsAndStops() {
        ApiState.User teacher = chair();
        ApiState.User student = state.userByMobile(STUDENT);
        pushesReach(teacher);
        // The popup's `second_image` entry opens the select-person screen. That screen's
        // interaction already exists in the store, under the `interactId` extra.
        Intent start = fromMeetingPopup(p -> p.findViewById(R.id.second_image));
        assertEquals(StartSelectPersonActivity.class.getName(), start.getComponent().getClassName());
        InteractionStore.Interaction extract = store().get(start.getLongExtra("interactId", 0));
        assertEquals(MEETING, extract.meetingId);
        StartSelectPersonActivity screen = launch(StartSelectPersonActivity.class, start);
        RecyclerView picked = screen.findViewById(R.id.recycler_view);
        // No one is picked yet, so the list starts empty.
        await(() -> rows(picked) == 0);

        // `title_text` makes a random pick. The single row must be the student, marked as hit, and
        // the last push must announce `startExtract`.
        screen.findViewById(R.id.title_text).performClick();
        await(() -> rows(picked) == 1);
        assertEquals(student.id, extract.attends.get(0).userId);
        assertTrue(extract.attends.get(0).hit);
        assertEquals("startExtract", pushed.get(pushed.size() - 1).get("action"));

        // `title_text3` clears the pick. The list empties and the attendee's hit flag goes back to
        // false.
        screen.findViewById(R.id.title_text3).performClick();
        await(() -> rows(picked) == 0);
        assertFalse(extract.attends.get(0).hit);

        // `back_button` opens manual picking, but the first screen stays alive. Its `picked` list
        // is still watched below to see the manual pick arrive.
        screen.findViewById(R.id.back_button).performClick();
        ManualSelectPersonActivity hand = launch(ManualSelectPersonActivity.class, nextStarted(screen));
        RecyclerView members = hand.findViewById(R.id.recycler_view);
        await(() -> rows(members) == 1);
        row(members, 0).performClick();
        // The row counts as picked once the app has the reply; only then does a tap cancel.
        await(() -> text(R.string.request_extract_sucess1).equals(toast()));
        assertTrue(extract.attends.get(0).hit);
        await(() -> rows(picked) == 1);
        // A second tap on the same, already confirmed row cancels the pick.
        row(members, 0).performClick();
        await(() -> !extract.attends.get(0).hit);

        // `save_button` ends the interaction: the screen finishes and the stored status becomes
        // over.
        screen.findViewById(R.id.save_button).performClick();
        await(screen::isFinishing);
        assertEquals(InteractionStore.STATUS_OVER, extract.interactStatus);
    }

    @Test
    public void rushToAnswerStartsRestartsAndStops() throws Exception {
        ApiState.User teacher = chair();
        ApiState.User student = state.userByMobile(STUDENT);
        pushesReach(teacher);
        // The first child of `linear_layout` in the popup opens rush-to-answer.
        Intent start = fromMeetingPopup(p -> ((ViewGroup) p.findViewById(R.id.linear_layout)).getChildAt(0));
        StartRushToAnswerActivity screen = launch(StartRushToAnswerActivity.class, start);
        // Releasing takes two taps, first `title_back_button` and then `refresh_button`. The wait
        // ends once a quickfire interaction appears in the meeting.
        screen.findViewById(R.id.title_back_button).performClick();
        screen.findViewById(R.id.refresh_button).performClick();
        await(() -> released(InteractionStore.TYPE_QUICKFIRE) != null);
        InteractionStore.Interaction rush = released(InteractionStore.TYPE_QUICKFIRE);
        assertEquals(2, rush.personCount);
        RecyclerView answered = screen.findViewById(R.id.recycler_view);
        await(() -> rows(answered) == 0);

        // The student's phone answers first; the chair's list shows them.
        fromPhoneOf(student, "GET", "app/interact/attendQuickfire/" + SERIAL + "/" + rush.id, null);
        await(() -> rows(answered) == 1);

        // Opened again and turned, the screen shows the same answer.
        Intent opened = new Intent(RuntimeEnvironment.getApplication(), StartRushToAnswerActivity.class)
                .putExtra("needInitData", true).putExtra("interactId", rush.id);
        // A second instance is built with `needInitData`, set up and then recreated, as on
        // rotation. The recreated instance must reload the stored answer by itself.
        RecyclerView turned = Robolectric.buildActivity(StartRushToAnswerActivity.class, opened).setup().recreate().get()
                .findViewById(R.id.recycler_view);
        await(() -> rows(turned) == 1);

        // `new_search_button` starts another round, so the round counter goes from 0 to 1.
        screen.findViewById(R.id.new_search_button).performClick();
        await(() -> rush.round == 1);
        screen.findViewById(R.id.mbound_view6).performClick();
        await(screen::isFinishing);
        assertEquals(InteractionStore.STATUS_OVER, rush.interactStatus);
    }

    @Test
    public void libraryItemIsStartedAsAnInteraction() {
        ApiState.User teacher = chair();
        pushesReach(teacher);
        // A vote interaction is stored in the teacher's personal library. It is the only item the
        // library screen is expected to list.
        ResourceStore.Resource vote = new ResourceStore.Resource();
        vote.activityType = ResourceStore.ACTIVITY_INTERACTION;
        vote.interactType = InteractionStore.TYPE_VOTE;
        vote.name = "课堂投票";
        vote.optionCount = 3;
        vote.voteType = 1;
        vote.resourceType = ResourceStore.LIBRARY_PERSONAL;
        state.resources().add(vote, teacher.id);

        Intent start = fromMeetingPopup(p -> ((ViewGroup) p.findViewById(R.id.linear_layout_3)).getChildAt(0));
        StartLibraryDataActivity screen = launch(StartLibraryDataActivity.class, start);
        // The list is found by type, taking the first `RecyclerView` under the screen's root view.
        RecyclerView list = Views.find(root(screen), RecyclerView.class).get(0);
        await(() -> rows(list) == 1);
        row(list, 0).performClick();
        screen.findViewById(R.id.button).performClick();
        // The success toast marks the release. The stored vote then carries the library item's
        // name and its 3 options, and the last push is `releaseVote`.
        await(() -> text(R.string.start_interaction_successful).equals(toast()));
        InteractionStore.Interaction started = released(InteractionStore.TYPE_VOTE);
        assertEquals("课堂投票", started.name);
        assertEquals(3, started.optionCount);
        assertEquals("releaseVote", pushed.get(pushed.size() - 1).get("action"));
    }
}
