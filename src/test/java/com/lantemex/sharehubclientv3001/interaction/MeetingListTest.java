/*
 * Drives the meeting's interaction screens against the stub server's interaction store, checking
 * what each screen shows and what it writes back. Each test first makes this phone the teacher's
 * with chair(), which also joins the student. It then seeds the store directly, launches a screen,
 * and waits with await for the rows that arrive from the stub. The helpers from MeetingTest handle
 * the other steps: row lays a list out before reading one of its rows, and popup reads the last
 * popup window. Taps on rows and popup views then either change the store, which the test polls,
 * or start the file picker, whose result the test feeds back by hand.
 */
package com.lantemex.sharehubclientv3001.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.Views;
import com.lantemex.sharehubclientv3001.view.interaction.SignDetailActivity;
import com.lantemex.sharehubclientv3001.view.interaction.StartQuestionnaireDetailActivity;
import com.lantemex.sharehubclientv3001.view.meeting.InteractionFragment;
import com.lantemex.sharehubclientv3001.view.meeting.MeetingRoomActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import sharehub.stub.ApiState;
import sharehub.stub.InteractionStore;

/**
 * Questionnaire results, the sign-in list, and the meeting's interaction list with
 * a picked file released in the meeting.
 */
public class MeetingListTest extends MeetingTest {

    /**
     * Picks the first interaction of the given type from the meeting's list. get() throws
     * NoSuchElementException when the meeting has none of that type.
     */
    private InteractionStore.Interaction ofType(int interactType) {
        return store().ofMeeting(MEETING, null).stream().filter(i -> i.interactType == interactType).findFirst().get();
    }

    @Test
    public void questionnaireResultsShowPerQuestion() {
        ApiState.User teacher = chair();
        ApiState.User student = state.userByMobile(STUDENT);
        // Two questions: 901 with options 911 and 912, and 902 with a single option, 921.
        InteractionStore.Interaction survey = store().releaseSurvey(MEETING, teacher, SERIAL, "课堂问卷", JsonParser.parseString(
                "[{\"id\":901,\"level\":1,\"questionType\":1,\"text\":\"喜欢吗\",\"surveyOptions\":[{\"id\":911,\"content\":\"喜欢\"},"
                        + "{\"id\":912,\"content\":\"不喜欢\"}]},{\"id\":902,\"level\":2,\"questionType\":3,\"text\":\"你的名字\","
                        + "\"surveyOptions\":[{\"id\":921,\"content\":\"姓名\"}]}]").getAsJsonArray());
        // The answer maps are keyed by question id as Long, to match the ids in the JSON above.
        // Question 901 gets option 911, and question 902 gets option 921 plus the typed text.
        store().answerSurvey(survey, student.id, Map.of(901L, List.of(Map.of("surveyOptionId", 911L)),
                902L, List.of(Map.of("surveyOptionId", 921L, "answer", "小明"))));
        StartQuestionnaireDetailActivity screen = launch(StartQuestionnaireDetailActivity.class,
                intent(StartQuestionnaireDetailActivity.class).putExtra("interactId", survey.id));
        // The first question's choices, counted: one chose 喜欢.
        await(() -> Views.dump(root(screen)).contains("100%"));
        assertTrue(Views.dump(root(screen)).contains("喜欢"));

        // The second, a blank to fill: the answers respondent by respondent.
        row(Views.find(root(screen), RecyclerView.class).get(0), 1).performClick();
        await(() -> Views.dump(root(screen)).contains("你的名字"));
        await(() -> Views.dump(root(screen)).contains(student.nickName));

        // A questionnaire without questions opens with none to pick.
        InteractionStore.Interaction empty = store().releaseSurvey(MEETING, teacher, SERIAL, "空问卷", new JsonArray());
        StartQuestionnaireDetailActivity none = launch(StartQuestionnaireDetailActivity.class,
                intent(StartQuestionnaireDetailActivity.class).putExtra("interactId", empty.id));
        RecyclerView questions = Views.find(root(none), RecyclerView.class).get(0);
        // The adapter is set only after the stub replies, so it is awaited before its count is
        // read.
        await(() -> questions.getAdapter() != null);
        assertEquals(0, questions.getAdapter().getItemCount());
    }

    @Test
    public void signInListShowsUsersByTypeAndReclassifiesOne() {
        // The returned teacher is not needed here. Only the login and the student joining matter.
        chair();
        ApiState.User student = state.userByMobile(STUDENT);
        ApiState.User absent = state.userForMobile("13900000103");
        // This user is expected in the meeting but never joins, so they stay unsigned.
        store().expectInMeeting(MEETING, absent.id);
        // The meeting already holds a sign-in interaction in the store, since ofType would throw
        // otherwise.
        InteractionStore.Interaction sign = ofType(InteractionStore.TYPE_SIGN);
        SignDetailActivity screen = launch(SignDetailActivity.class, intent(SignDetailActivity.class)
                .putExtra("interactId", sign.id).putExtra("currentMaster", true));
        RecyclerView users = screen.findViewById(R.id.recycler_view);
        // Remaining, lecture mode, signed in, all: each a title and its users or a blank row.
        await(() -> rows(users) == 8);
        assertTrue(Views.dump(row(users, 1)).contains(absent.nickName));
        assertTrue(Views.dump(row(users, 5)).contains(student.nickName));

        // Tapping the absent user's row opens a popup. Its second_view records that user in the
        // store with signatureType 3.
        row(users, 1).performClick();
        popup().findViewById(R.id.second_view).performClick();
        await(() -> sign.attends.stream().anyMatch(a -> a.userId == absent.id && a.signatureType == 3));
        // Once the absent user is moved, the list shrinks from 8 rows to 7, and that user's name
        // now shows at row 6.
        await(() -> rows(users) == 7);
        assertTrue(Views.dump(row(users, 6)).contains(absent.nickName));
    }

    @Test
    public void meetingListFiltersPagesAndReleasesAPickedFile() throws Exception {
        ApiState.User teacher = chair();
        // Sixteen votes, of which i = 0 and i = 1 are ended with over(). With the sign-in, the
        // list holds 17 interactions.
        for (int i = 0; i < 16; i++) {
            InteractionStore.Interaction vote = new InteractionStore.Interaction();
            vote.meetingId = MEETING;
            vote.createUserId = teacher.id;
            vote.interactType = InteractionStore.TYPE_VOTE;
            vote.name = "投票" + i;
            store().add(vote);
            if (i < 2) store().over(vote);
        }
        MeetingRoomActivity room = launch(MeetingRoomActivity.class);
        room.findViewById(R.id.btnLandscape).performClick();
        settle();
        View tab = room.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InteractionFragment).findFirst().get().requireView();
        RecyclerView list = Views.find(tab, RecyclerView.class).get(0);
        // The sign-in and 16 votes, 15 a page.
        await(() -> rows(list) == 15);
        // A scroll far past the end reaches the last row, which makes the list ask for the second
        // page. 15 + 2 gives 17 rows.
        list.scrollBy(0, 100_000);
        await(() -> rows(list) == 17);
        tab.findViewById(R.id.hint_text).performClick();
        // After the hint_text tap the list has 2 rows, the same number as the votes passed to
        // over().
        await(() -> rows(list) == 2);

        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.txt");
        Files.write(notes.toPath(), "hello".getBytes());
        // Both storage permissions are granted before the menu tap, since this step hands the app
        // a file on the phone.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(room).clickMenuItem(R.id.appMainAddInteraction);
        ((ViewGroup) popup().findViewById(R.id.linear_layout_4)).getChildAt(0).performClick();
        // The picker is only recorded as started, not run. Its result is delivered to the room by
        // hand with the same extras FilePickerActivity returns for a single pick.
        Intent picker = shadowOf(room).getNextStartedActivityForResult().intent;
        shadowOf(room).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra("selectedFile", notes.getPath()).putExtra("canMultiSelectFile", false));
        await(() -> text(R.string.success_upload).equals(toast()));
        // The released file is expected at the head of the meeting's list, ahead of the sign-in
        // and the votes.
        InteractionStore.Interaction file = store().ofMeeting(MEETING, null).get(0);
        assertEquals(InteractionStore.ACTIVITY_FILE, file.activityType);
        assertEquals("notes.txt", file.name);
    }
}
