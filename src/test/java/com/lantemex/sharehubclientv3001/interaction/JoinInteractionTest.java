/*
 * Tests the join-side interaction screens against interactions seeded straight into the stub
 * InteractionStore or released from the teacher's phone. released() adds the student to meeting
 * MEETING and stores one interaction with three options and one person to pick, so every test
 * begins from an item already released there. detail() builds the intent with the extras these
 * screens read to load it. Tests act as the student and then, in the vote test, as the chair, and
 * check the store's attends, answer and status fields. image() compares drawable resource ids, so
 * results shown only by swapping an icon can be asserted; the push test follows each prompt dialog
 * to the screen it starts.
 */
package com.lantemex.sharehubclientv3001.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.Views;
import com.lantemex.sharehubclientv3001.view.interaction.JoinListActivity;
import com.lantemex.sharehubclientv3001.view.interaction.RushToAnswerJoinDetailActivity;
import com.lantemex.sharehubclientv3001.view.interaction.SelectPersonJoinDetailActivity;
import com.lantemex.sharehubclientv3001.view.interaction.UserListActivity;
import com.lantemex.sharehubclientv3001.view.interaction.VoteJoinDetailActivity;
import com.lantemex.sharehubclientv3001.view.preview.PreviewActivity;
import com.lantemex.sharehubclientv3001.view.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import sharehub.stub.ApiState;
import sharehub.stub.InteractionStore;

/**
 * The vote detail on both phones, a student's rush-to-answer and select-person
 * screens, and the prompts a student's phone shows for what the chair releases.
 */
public class JoinInteractionTest extends MeetingTest {

    /** An interaction the teacher released in the meeting, the student being in it too. */
    private InteractionStore.Interaction released(int interactType) {
        ApiState.User teacher = state.userForMobile(TEACHER);
        // The student joins MEETING before the interaction exists, so the student is a participant
        // when the screens load it.
        store().joinMeeting(MEETING, state.userForMobile(STUDENT).id);
        InteractionStore.Interaction interaction = new InteractionStore.Interaction();
        interaction.meetingId = MEETING;
        interaction.serialNumber = SERIAL;
        interaction.createUserId = teacher.id;
        interaction.createUsername = teacher.nickName;
        interaction.interactType = interactType;
        interaction.name = "课堂互动";
        // Three options give the three option rows the vote test waits for.
        interaction.optionCount = 3;
        interaction.voteType = 1;
        // With one person to pick and one student in the meeting, extraction can only pick that
        // student.
        interaction.personCount = 1;
        // The stored interaction is returned, and its id is what the screens receive.
        return store().add(interaction);
    }

    private static Intent detail(Class<?> type, long id) {
        return intent(type).putExtra("interactId", id).putExtra("needInitData", true);
    }

    private static int image(ImageView view) {
        // Gives the resource id the drawable was loaded from, so icons compare as R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The vote screen's header views, in layout order. */
    private static View header(VoteJoinDetailActivity screen, int index) {
        // Indexes into the header's children by layout position: the tests use 2 for setting the
        // answer, 5 for the answered count and 8 for sending, so a layout change shifts them.
        return ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.scroll_view2)).getChildAt(0)).getChildAt(index);
    }

    @Test
    public void voteIsAnsweredCountedGivenItsAnswerListedAndStopped() {
        InteractionStore.Interaction vote = released(InteractionStore.TYPE_VOTE);
        // The student picks B and sends it.
        loginAs(STUDENT);
        VoteJoinDetailActivity answer = launch(VoteJoinDetailActivity.class, detail(VoteJoinDetailActivity.class, vote.id));
        RecyclerView options = answer.findViewById(R.id.list_view);
        await(() -> rows(options) == 3);
        // Row 1 is the second option, B; clicking its first text selects it.
        Views.find(row(options, 1), TextView.class).get(0).performClick();
        header(answer, 8).performClick();
        // The answer is sent to the stub, so the test waits until the student's attend record
        // holds "B".
        await(() -> "B".equals(vote.attends.get(0).answer));

        // The chair sees 1 of 1 answered, B chosen by the student, sets B right, lists who voted, stops.
        ApiState.User teacher = chair();
        pushesReach(teacher);
        VoteJoinDetailActivity screen = launch(VoteJoinDetailActivity.class,
                detail(VoteJoinDetailActivity.class, vote.id).putExtra("currentMaster", true));
        // "1/1" reads one of one participant answered.
        await(() -> "1/1".equals(((TextView) header(screen, 5)).getText().toString()));
        RecyclerView bars = screen.findViewById(R.id.detail_list_view);
        await(() -> rows(bars) == 3);
        // Tapping B's bar opens the list of who chose B.
        row(bars, 1).performClick();
        Intent chose = nextStarted(screen);
        assertEquals(UserListActivity.class.getName(), chose.getComponent().getClassName());
        assertEquals("B", chose.getStringExtra("selectAnswer"));
        // Only the student chose B, so the name list is that one nickname.
        assertEquals(state.userForMobile(STUDENT).nickName, chose.getStringExtra("selectAnswerNameList"));

        header(screen, 2).performClick();
        View choices = popup();
        // Row 1 of the choice popup is B; its ll_choice view selects it before submitting.
        row(choices.findViewById(R.id.rv_choice), 1).findViewById(R.id.ll_choice).performClick();
        choices.findViewById(R.id.tv_submit).performClick();
        await(() -> "B".equals(vote.answer));

        // The answered count also opens the list of who voted.
        header(screen, 5).performClick();
        JoinListActivity joined = launch(JoinListActivity.class, nextStarted(screen));
        // The dump must show one voted and none not voted.
        await(() -> Views.dump(root(joined)).contains("已投1"));
        assertTrue(Views.dump(root(joined)).contains("未投0"));

        // The stop_vote menu item ends the vote and closes the screen.
        shadowOf(screen).clickMenuItem(R.id.stop_vote);
        await(screen::isFinishing);
        assertEquals(InteractionStore.STATUS_OVER, vote.interactStatus);
    }

    @Test
    public void studentJoinsRushToAnswerAndSeesTheHit() {
        InteractionStore.Interaction rush = released(InteractionStore.TYPE_QUICKFIRE);
        ApiState.User student = loginAs(STUDENT);
        RushToAnswerJoinDetailActivity screen = launch(RushToAnswerJoinDetailActivity.class,
                detail(RushToAnswerJoinDetailActivity.class, rush.id));
        // Waits until the latest dialog is no longer showing, so the tap reaches the screen.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        screen.findViewById(R.id.button).performClick();
        ImageView button = screen.findViewById(R.id.button);
        // The pressed icon appears only after the answer is accepted, so it is awaited before the
        // store is read.
        await(() -> image(button) == R.drawable.ic_rush_pressed);
        assertEquals(student.id, rush.attends.get(0).userId);
        // The only participant is recorded and marked as the hit.
        assertTrue(rush.attends.get(0).hit);
    }

    @Test
    public void pickedStudentSeesTheResult() throws Exception {
        InteractionStore.Interaction extract = released(InteractionStore.TYPE_EXTRACT);
        ApiState.User student = loginAs(STUDENT);
        pushesReach(student);
        SelectPersonJoinDetailActivity screen = launch(SelectPersonJoinDetailActivity.class,
                detail(SelectPersonJoinDetailActivity.class, extract.id));
        ImageView icon = screen.findViewById(R.id.icon_view);
        // Waits for the starting icon, showing the screen has loaded before extraction.
        await(() -> image(icon) == R.drawable.iv_content);
        // The chair's phone picks at random: the student is the only one to pick.
        fromPhoneOf(state.userForMobile(TEACHER), "GET", "app/interact/startExtract/" + SERIAL + "/" + extract.id, null);
        // The result is pushed to the student's phone, which swaps in the yes icon.
        await(() -> image(icon) == R.drawable.ic_interaction_result_yes);
    }

    @Test
    public void pushedVoteFileAndQuestionnairePromptAndOpen() throws Exception {
        loginAs(STUDENT);
        ApiState.User teacher = state.userForMobile(TEACHER);
        store().joinMeeting(MEETING, state.userForMobile(STUDENT).id);
        pushesReach(state.userForMobile(STUDENT));
        // JSON body of a vote release into MEETING on board SERIAL with two options; it is sent
        // twice below.
        String vote = "{\"parentId\":" + MEETING + ",\"serialNumber\":\"" + SERIAL + "\",\"name\":\"投票\",\"optionCount\":2,\"voteType\":1}";

        // Without the overlay permission the phone only says so.
        ShadowSettings.setCanDrawOverlays(false);
        fromPhoneOf(teacher, "POST", "app/interact/releaseVote", vote);
        await(() -> "权限未开启，请到设置中开启权限".equals(toast()));
        // Only the toast appears; no prompt dialog is shown.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        ShadowSettings.setCanDrawOverlays(true);
        fromPhoneOf(teacher, "POST", "app/interact/releaseVote", vote);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        // The prompt text is receive_interaction formatted with the vote string.
        assertTrue(Views.dump(prompt.getWindow().getDecorView()).contains(String.format(text(R.string.receive_interaction), text(R.string.vote))));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click posts the activity start, so the main looper runs before the started intent is
        // read.
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoteJoinDetailActivity.class.getName(), open.getComponent().getClassName());
        // The released vote is MEETING's only interaction, so its id must be the one passed.
        assertEquals(store().ofMeeting(MEETING, null).get(0).id, open.getLongExtra("interactId", 0));

        fromPhoneOf(teacher, "POST", "app/interact/releaseFile", "{\"parentId\":" + MEETING + ",\"serialNumber\":\"" + SERIAL
                + "\",\"attach\":{\"name\":\"讲义.pdf\",\"savePath\":\"files/1/a.pdf\",\"space\":10}}");
        // Waits for a dialog other than the vote prompt, since the latest one is still that
        // prompt.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != prompt);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent preview = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview gets the attach's file name from the pushed body.
        assertEquals("讲义.pdf", preview.getStringExtra("previewFileName"));

        // A questionnaire made on its web page opens there.
        AlertDialog filePrompt = ShadowAlertDialog.getLatestAlertDialog();
        // Released straight through the store rather than from the teacher's phone.
        store().releaseSurvey(MEETING, teacher, SERIAL, "课堂问卷", new JsonArray());
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != filePrompt);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page is titled with the questionnaire string.
        assertEquals(text(R.string.questionnaire), page.getStringExtra("webViewTitle"));
    }
}
