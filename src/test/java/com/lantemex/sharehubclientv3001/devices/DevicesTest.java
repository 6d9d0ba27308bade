/*
 * Robolectric tests that drive the device screens through their real activities against the test
 * state inherited from AppTest. Each test logs a user in, seeds reservations into state.devices(),
 * launches an activity or follows the intent another one started, and clicks views, many of them
 * reached by reflection. Because API replies arrive asynchronously, checks wait with await until
 * text shows on screen, a toast appears or the stored Device and Schedule objects change. The
 * helpers build on each other: laidOut and shows make rows visible to text searches, follow walks
 * from screen to screen, and toastAfter and submit return the reply's toast.
 */
package com.lantemex.sharehubclientv3001.devices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;

import com.lantemex.sharehubclientv3001.AppTest;
import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.Views;
import com.lantemex.sharehubclientv3001.binding.AbstractDeviceAppointmentBinding;
import com.lantemex.sharehubclientv3001.binding.EditTextBinding;
import com.lantemex.sharehubclientv3001.data.scan.RegisterCode;
import com.lantemex.sharehubclientv3001.model.DateWeek;
import com.lantemex.sharehubclientv3001.binding.RefreshListBinding8;
import com.lantemex.sharehubclientv3001.binding.SlidingMenuBinding2;
import com.lantemex.sharehubclientv3001.binding.ToolbarBinding3;
import com.lantemex.sharehubclientv3001.binding.ToolbarDetailBinding;
import com.lantemex.sharehubclientv3001.view.devices.AddDeviceActivity;
import com.lantemex.sharehubclientv3001.view.devices.AppointmentDetailActivity;
import com.lantemex.sharehubclientv3001.view.devices.DeviceAppointmentListActivity;
import com.lantemex.sharehubclientv3001.view.devices.DeviceListAdapter;
import com.lantemex.sharehubclientv3001.view.devices.DeviceManageActivity;
import com.lantemex.sharehubclientv3001.view.devices.ReserveMeetingRoomActivity;
import com.lantemex.sharehubclientv3001.view.devices.SubmitReserveActivity;
import com.lantemex.sharehubclientv3001.view.main.MainActivity;
import com.lantemex.sharehubclientv3001.view.qrcode.ScanActivity;
import com.lantemex.sharehubclientv3001.view.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import sharehub.stub.ApiState;
import sharehub.stub.DeviceStore;

/**
 * The device screen, adding a device, a device's appointments, reserving and editing a
 * room, an appointment's detail and cancelling it.
 */
public class DevicesTest extends AppTest {

    /**
     * The manager's login mobile; the clash test reserves with a second user, 13800000012.
     */
    private static final String PHONE = "13800000011";
    private ApiState.User user;
    private DeviceStore.Device room1;

    /** The user manages "Meeting room 1" (register code 100001 in the stand-in). */
    private void loggedInManager() {
        // The user object returned here supplies the id that the store's managerId, userId and
        // schedulesBy are compared against.
        user = loginAs(PHONE);
        room1 = state.devices().byRegisterCode("100001");
        // Writing managerId straight into the stored device makes this user room 1's manager
        // without going through the add-device flow.
        room1.managerId = user.id;
    }

    /** A reservation of room 1 by this user, `days` days ahead at `hour`:00, one hour long. */
    private DeviceStore.Schedule reserve(ApiState.User by, String name, int days, int hour) {
        // The schedule is built directly and stored, so it exists before any screen loads.
        DeviceStore.Schedule schedule = new DeviceStore.Schedule();
        schedule.deviceId = room1.id;
        schedule.userId = by.id;
        schedule.meetingName = name;
        schedule.meetingStartTime = day(days, hour, 0).getTimeInMillis();
        // 3 600 000 ms is one hour; for example, days 1 and hour 10 give tomorrow 10:00 to 11:00.
        schedule.meetingEndTime = schedule.meetingStartTime + 3_600_000L;
        return state.devices().addSchedule(schedule);
    }

    private static Calendar day(int days, int hour, int minute) {
        // Starts from the current date and time, so all dates are relative to the day the test
        // runs.
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_MONTH addition rolls over month ends, so 1 day after the 31st is the 1st of the
        // next month. Negative values give past days.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are cleared so that the times compare exactly with the
        // millisecond values the app stores for whole minutes. For example, day(1, 10, 30) is
        // tomorrow at 10:30:00.000.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** Lays the list out, as a frame would. */
    private static RecyclerView laidOut(RecyclerView list) {
        // A fixed 1080 x 1920 pass makes the RecyclerView bind the rows that fit, so
        // findViewHolderForAdapterPosition and the text search can find them.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static boolean shows(Activity activity, String text) {
        // Lists are laid out first so that their rows exist as TextViews before the search. A
        // match must equal the whole text.
        Views.find(activity.getWindow().getDecorView(), RecyclerView.class).forEach(DevicesTest::laidOut);
        for (TextView view : Views.find(activity.getWindow().getDecorView(), TextView.class)) {
            if (view.getText().toString().equals(text)) return true;
        }
        return false;
    }

    /** A short touch, as SlidingMenu takes a tap on its content. */
    private static void tap(View view) {
        // Down and up at the same moment and point, so the view receives a tap and not a drag.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        // If navigation went to another screen, the class-name check fails here. The same intent,
        // extras included, then launches the next activity.
        Intent next = nextStarted(from);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    /** The device screen as the main menu opens it, with its first list loaded. */
    private DeviceManageActivity openDeviceScreen() {
        MainActivity main = launch(MainActivity.class);
        // Main menu item 1 is expected to open DeviceManageActivity, which follow asserts.
        tapMenuItem(main, 1);
        DeviceManageActivity activity = follow(main, DeviceManageActivity.class);
        // Waiting for room 1's name shows that the first device list has loaded.
        await(() -> shows(activity, room1.name));
        return activity;
    }

    private static SlidingMenuBinding2 row(DeviceManageActivity activity, int position) {
        // binding is private and read by reflection. The cast assumes a device row; a position not
        // laid out gives a null holder.
        RecyclerView list = laidOut(((RefreshListBinding8) ReflectionHelpers.getField(activity, "binding")).recyclerView);
        return ((DeviceListAdapter.DeviceViewHolder) list.findViewHolderForAdapterPosition(position)).getBinding();
    }

    private static void showReservations(DeviceManageActivity activity, String name) {
        ((RefreshListBinding8) ReflectionHelpers.getField(activity, "binding")).subtitleView.performClick();
        await(() -> shows(activity, name));
    }

    @Test
    public void deviceScreenListsAndActsOnDevicesAndReservations() {
        loggedInManager();
        DeviceStore.Schedule schedule = reserve(user, "Weekly sync", 1, 10);
        DeviceManageActivity activity = openDeviceScreen();
        RefreshListBinding8 binding = ReflectionHelpers.getField(activity, "binding");
        // Statistics: one reservation of one hour.
        await(() -> binding.countView.getText().toString().equals("1"));
        assertEquals("1.0", binding.badgeView.getText().toString());

        // textSix on the first device row sets repair status. The wait needs both the stored
        // status and the on-screen label.
        row(activity, 0).textSix.performClick();
        await(() -> room1.deviceStatus == DeviceStore.STATUS_REPAIR && shows(activity, activity.getString(R.string.under_repair)));

        showReservations(activity, "Weekly sync");
        // textTwo on a reservation row cancels it.
        row(activity, 0).textTwo.performClick();
        await(() -> schedule.cancelled);
        // The rows go at the reload's start; the tab below is switched once that reload has ended.
        await(() -> !shows(activity, "Weekly sync") && !ReflectionHelpers.<Boolean>getField(binding.refreshView, "mPullRefreshing"));

        // titleView goes back to the device tab. There, textTwo on the device row clears the
        // manager, and the room drops out of the list.
        binding.titleView.performClick();
        await(() -> shows(activity, room1.name));
        row(activity, 0).textTwo.performClick();
        await(() -> room1.managerId == null);
        await(() -> !shows(activity, room1.name));

        // leftImage opens the statistics page in WebViewActivity, checked by a fragment of its
        // URL.
        binding.leftImage.performClick();
        Intent web = nextStarted(activity);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webViewUrl").contains("view_all_equipmentStatistics.html"));
    }

    @Test
    public void addsDeviceByRegisterCodeWithPasswordWhenSet() {
        user = loginAs(PHONE);
        AddDeviceActivity activity = launch(AddDeviceActivity.class);
        EditTextBinding binding = ReflectionHelpers.getField(activity, "binding");
        // Room 1's code comes from the scanner.
        binding.imageView.performClick();
        Intent scan = nextStarted(activity);
        assertEquals(ScanActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("registerCode", new RegisterCode("100001")));
        assertEquals("100001", binding.editText.getText().toString());
        assertEquals(activity.getString(R.string.add_device_success), toastAfter(() -> shadowOf(activity).clickMenuItem(Menu.FIRST)));
        assertEquals(Long.valueOf(user.id), state.devices().byRegisterCode("100001").managerId);

        // Room 2's code is typed; it has a password: it is asked for, and a wrong one is refused.
        DeviceStore.Device room2 = state.devices().byRegisterCode("100002");
        // The wrong password comes first: it must be refused and leave managerId null. The real
        // one must then succeed.
        for (String password : Arrays.asList("000000", room2.password)) {
            binding.editText.setText("100002");
            shadowOf(activity).clickMenuItem(Menu.FIRST);
            // The one-element array lets the lambda keep the dialog it found.
            AlertDialog[] dialog = new AlertDialog[1];
            await(() -> (dialog[0] = (AlertDialog) ShadowAlertDialog.getLatestDialog()) != null && dialog[0].isShowing());
            Views.find(dialog[0].getWindow().getDecorView(), EditText.class).get(0).setText(password);
            String toast = toastAfter(dialog[0].getButton(DialogInterface.BUTTON_POSITIVE)::performClick);
            // Reset so the next round's getLatestDialog cannot return this round's dialog.
            ShadowAlertDialog.reset();
            boolean right = password.equals(room2.password);
            assertEquals(right ? activity.getString(R.string.add_device_success) : "Wrong device password", toast);
            assertEquals(right ? user.id : null, room2.managerId);
        }
    }

    @Test
    public void deviceAppointmentsShowByDate() {
        loggedInManager();
        // Inserted out of order: tomorrow 10:00, the day after 9:00, tomorrow 14:00. The list must
        // group them by day and sort them by time.
        reserve(user, "Design review", 1, 10);
        reserve(user, "Planning", 2, 9);
        reserve(user, "Retro", 1, 14);
        DeviceManageActivity screen = openDeviceScreen();
        // A tap on the device row's sliding menu opens that device's appointment list.
        tap(row(screen, 0).slidingMenu);
        DeviceAppointmentListActivity activity = follow(screen, DeviceAppointmentListActivity.class);
        // "Planning" is the only second-day row, so once it shows, the whole list has loaded.
        await(() -> shows(activity, "Planning"));

        List<String> rows = new ArrayList<>();
        for (TextView view : Views.find(activity.getWindow().getDecorView(), TextView.class)) {
            String text = view.getText().toString();
            // Keeps the date headers (the only texts containing 年) and the three meeting names, in
            // screen order.
            if (text.contains("年") || Arrays.asList("Design review", "Planning", "Retro").contains(text)) rows.add(text);
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        String day1 = format.format(day(1, 0, 0).getTime());
        String day2 = format.format(day(2, 0, 0).getTime());
        // Each header must be directly followed by its own rows in time order. The total of 5 is 2
        // headers plus 3 rows, which rules out duplicates.
        assertNotEquals(-1, Collections.indexOfSubList(rows, Arrays.asList(day1, "Design review", "Retro")));
        assertNotEquals(-1, Collections.indexOfSubList(rows, Arrays.asList(day2, "Planning")));
        assertEquals(5, rows.size());
    }

    @Test
    public void nextPageOfAppointmentsAddsOnlyItsOwnRows() {
        loggedInManager();
        // Hours 8 to 22 give 15 meetings tomorrow, plus one on the following day.
        for (int hour = 8; hour < 23; hour++) reserve(user, "Meeting " + hour, 1, hour);
        reserve(user, "Last", 2, 9);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceAppointmentListActivity.class)
                .putExtra("deviceName", room1.name).putExtra("deviceId", room1.id);
        DeviceAppointmentListActivity activity = launch(DeviceAppointmentListActivity.class, intent);
        AbstractDeviceAppointmentBinding binding = ReflectionHelpers.getField(activity, "binding");
        // The first page holds 16 items: 1 header and 15 rows, without the second day.
        await(() -> binding.recyclerView.getAdapter() != null && binding.recyclerView.getAdapter().getItemCount() == 16);
        // Scrolling far past the end triggers auto load-more for the next page.
        binding.recyclerView.scrollBy(0, 100_000);
        // The second page adds only its header and row, for 18 in all. A repeated first-page row
        // would raise the count.
        await(() -> binding.recyclerView.getAdapter().getItemCount() > 16);
        // One header and 15 rows for the first day, one header and one row for the second.
        assertEquals(18, binding.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void appointmentDatesShowInCalendarOrder() {
        loggedInManager();
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        List<String> dates = new ArrayList<>();
        // Twelve days, one meeting at 9:00 each. The expected headers are built in calendar order,
        // so 24 items means 12 headers and 12 rows.
        for (int days = 1; days <= 12; days++) {
            reserve(user, "Meeting " + days, days, 9);
            dates.add(format.format(day(days, 0, 0).getTime()));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceAppointmentListActivity.class)
                .putExtra("deviceName", room1.name).putExtra("deviceId", room1.id);
        AbstractDeviceAppointmentBinding binding = ReflectionHelpers.getField(launch(DeviceAppointmentListActivity.class, intent), "binding");
        await(() -> binding.recyclerView.getAdapter() != null && binding.recyclerView.getAdapter().getItemCount() == 24);
        List<String> headers = new ArrayList<>();
        // The adapter's private items list is read by reflection; its DateWeek entries are the
        // headers.
        for (Object row : ReflectionHelpers.<List<?>>getField(binding.recyclerView.getAdapter(), "items")) {
            if (row instanceof DateWeek) headers.add(((DateWeek) row).getDate());
        }
        // Comparing whole lists checks the order of the headers, not just which dates appear.
        assertEquals(dates, headers);
    }

    /** Taps slots of the reservation grid: start, then end (row index hour * 5 + quarter + 1). */
    private static void tapSlots(ReserveMeetingRoomActivity activity, int... positions) {
        // The grid has five rows per hour, per the formula above. For example, 10:00 is 10 * 5 + 0
        // + 1 = 51, and 52, its next quarter, ends a range at 10:30, as the reservation test
        // asserts.
        RecyclerView grid = activity.findViewById(R.id.rv_reserve);
        for (int position : positions) {
            // Scrolling first lets the target row be bound when the grid is laid out, so its view
            // holder exists.
            grid.scrollToPosition(position);
            laidOut(grid).findViewHolderForAdapterPosition(position).itemView.performClick();
        }
    }

    /** From the grid of room 1 on the given day: picks the slots and submits the form. */
    private SubmitReserveActivity reserveFromGrid(DeviceManageActivity screen, int days, String name, int start, int end) {
        // textOne on the device row opens the reservation grid.
        row(screen, 0).textOne.performClick();
        ReserveMeetingRoomActivity grid = follow(screen, ReserveMeetingRoomActivity.class);
        // With days 0 the grid stays on today, the date it opens with.
        if (days > 0) {
            settle();
            // The date view is the action view of the action_refresh menu item; clicking it opens
            // the date popup.
            shadowOf(grid).getOptionsMenu().findItem(R.id.action_refresh).getActionView().performClick();
            PopupWindow popup = ReflectionHelpers.getField(grid, "datePickerPopup");
            Calendar date = day(days, 0, 0);
            ((DatePicker) popup.getContentView().findViewById(R.id.date_picker))
                    .updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
            // tv_submit confirms the chosen date.
            popup.getContentView().findViewById(R.id.tv_submit).performClick();
        }
        // Lets the grid finish loading for the chosen date before the slots are tapped.
        settle();
        tapSlots(grid, start, end);
        SubmitReserveActivity form = follow(grid, SubmitReserveActivity.class);
        // The first EditText on the form is the meeting name.
        Views.find(form.getWindow().getDecorView(), EditText.class).get(0).setText(name);
        return form;
    }

    /** The toast the action leads to (waiting for the API's reply). */
    private static String toastAfter(Runnable action) {
        // The count is taken before the action, so an older toast cannot pass for the reply.
        int before = ShadowToast.shownToastCount();
        action.run();
        await(() -> ShadowToast.shownToastCount() > before);
        return ShadowToast.getTextOfLatestToast();
    }

    private static String submit(SubmitReserveActivity form) {
        // mSubmitText is a field of the form's binding, reached by two reflection reads.
        return toastAfter(((TextView) ReflectionHelpers.getField(ReflectionHelpers.getField(form, "binding"), "mSubmitText"))::performClick);
    }

    @Test
    public void reservesFreeRangeRefusesTakenOrPastAndSavesEdit() {
        loggedInManager();
        // Another user's reservation, tomorrow 9:00 to 10:00, makes 9:30 to 10:00 a clash.
        reserve(state.userForMobile("13800000012"), "Taken", 1, 9);
        DeviceManageActivity screen = openDeviceScreen();

        // Tomorrow 10:00-10:30 is free.
        SubmitReserveActivity form = reserveFromGrid(screen, 1, "Board meeting", 51, 52);
        // Slots 51 and 52 give 10:00 to 10:30 tomorrow. Success also closes the form.
        assertEquals(form.getString(R.string.msg_reserve_success), submit(form));
        assertTrue(form.isFinishing());
        // This user's only schedule at this point.
        DeviceStore.Schedule made = state.devices().schedulesBy(user.id).get(0);
        assertEquals("Board meeting", made.meetingName);
        assertEquals(day(1, 10, 0).getTimeInMillis(), made.meetingStartTime);
        assertEquals(day(1, 10, 30).getTimeInMillis(), made.meetingEndTime);

        // Tomorrow 9:30-10:00 overlaps "Taken"; today 0:00-0:30 has passed.
        assertEquals("This time is already reserved", submit(reserveFromGrid(screen, 1, "Clash", 48, 49)));
        // 48 and 49 are 9:30 to 10:00, which overlaps "Taken". Slots 1 and 2 today are 0:00 to
        // 0:30, which is already over.
        assertEquals("This time has passed and cannot be reserved", submit(reserveFromGrid(screen, 0, "Late", 1, 2)));
        // Still one schedule: the two refused submits stored nothing.
        assertEquals(1, state.devices().schedulesBy(user.id).size());

        // The reservation's edit loads it and saves the new name.
        showReservations(screen, "Board meeting");
        // textOne on a reservation row opens the form in edit mode.
        row(screen, 0).textOne.performClick();
        SubmitReserveActivity edit = follow(screen, SubmitReserveActivity.class);
        EditText name = Views.find(edit.getWindow().getDecorView(), EditText.class).get(0);
        // Waits until the stored name has loaded into the field.
        await(() -> name.getText().toString().equals("Board meeting"));
        name.setText("Board meeting 2");
        assertEquals(edit.getString(R.string.msg_reserve_success), submit(edit));
        // The same stored Schedule object now holds the new name.
        assertEquals("Board meeting 2", made.meetingName);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void appointmentDetailShowsAndCancels() {
        loggedInManager();
        DeviceStore.Schedule schedule = reserve(user, "Weekly sync", 1, 10);
        DeviceManageActivity screen = openDeviceScreen();
        showReservations(screen, "Weekly sync");
        tap(row(screen, 0).slidingMenu);
        AppointmentDetailActivity detail = follow(screen, AppointmentDetailActivity.class);
        // The expected range is the start as date and time plus the end as time only; one hour
        // after 10:00 is 11:00.
        String range = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(schedule.meetingStartTime) + " - 11:00";
        await(() -> shows(detail, "Weekly sync") && shows(detail, range) && shows(detail, room1.name));

        ((ToolbarBinding3) ReflectionHelpers.getField(detail, "binding")).secondaryButton.performClick();
        // The secondary button cancels the reservation, and the detail screen then finishes.
        await(detail::isFinishing);
        assertTrue(schedule.cancelled);
        // A null result means no schedule still occupies that hour of room 1.
        assertNull(state.devices().overlapping(room1.id, schedule.meetingStartTime, schedule.meetingEndTime, 0));
    }

    @Test
    public void gridRefusesPastDayAndEndBeforeStart() {
        loggedInManager();
        DeviceManageActivity screen = openDeviceScreen();
        row(screen, 0).textOne.performClick();
        ReserveMeetingRoomActivity grid = follow(screen, ReserveMeetingRoomActivity.class);
        settle();
        View dateView = shadowOf(grid).getOptionsMenu().findItem(R.id.action_refresh).getActionView();
        // Opens the date popup so yesterday can be chosen.
        dateView.performClick();
        PopupWindow popup = ReflectionHelpers.getField(grid, "datePickerPopup");
        Calendar yesterday = day(-1, 0, 0);
        ((DatePicker) popup.getContentView().findViewById(R.id.date_picker))
                .updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH));
        popup.getContentView().findViewById(R.id.tv_submit).performClick();
        // Yesterday is refused with a toast, and the date label keeps today's date.
        assertEquals(grid.getString(R.string.date_over_time), ShadowToast.getTextOfLatestToast());
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day(0, 0, 0).getTime()),
                ((TextView) dateView.findViewById(R.id.tv_time)).getText().toString());

        // 23:30 chosen, then 23:00 before it is refused; tapping 23:30 again clears the start.
        tapSlots(grid, 118, 116);
        assertEquals(grid.getString(R.string.reserve_time_not_valid), ShadowToast.getTextOfLatestToast());
        // 116 is 23 * 5 + 0 + 1, so it becomes the start at 23:00, and 117 ends the range at
        // 23:30.
        tapSlots(grid, 118, 116, 117);
        Intent next = nextStarted(grid);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day(0, 0, 0).getTime());
        // Both times go to the form as "yyyy-MM-dd HH:mm:ss" strings.
        assertEquals(today + " 23:00:00", next.getStringExtra("reserveStartTime"));
        assertEquals(today + " 23:30:00", next.getStringExtra("reserveEndTime"));
    }

    /** Picks a time on the form's welcome-time popup, turning each wheel with a finger. */
    private static void pickTime(SubmitReserveActivity form, int hour, int minute) {
        // timePopup is a private field; it holds the two wheels and the confirm button.
        View popup = ((PopupWindow) ReflectionHelpers.getField(form, "timePopup")).getContentView();
        // The first wheel takes the hour and the second the minute, as pickTime's arguments are
        // passed.
        turn(popup.findViewById(R.id.wp_first), hour);
        turn(popup.findViewById(R.id.wp_second), minute);
        popup.findViewById(R.id.tv_submit).performClick();
    }

    /** Drags the wheel until the item is in its middle (a row is 40 dp), holds, then lifts. */
    private static void turn(WheelPicker wheel, int item) {
        // Converts 40 dp to pixels; at density 2 a row is 80 px.
        int row = (int) (40 * wheel.getResources().getDisplayMetrics().density);
        float from = 500;
        // The drag distance is the number of rows to move times the row height. For example, from
        // item 0 to item 10 at density 1: 500 - 10 * 40 = 100, a drag of 400 px upward.
        float to = from - (item - wheel.getCurrentItemPosition()) * row;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, from, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 10, to, 0));
        // Holding at the same point for 900 ms before lifting leaves the lift with no speed, so
        // the wheel settles on the dragged item.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, to, 0));
    }

    @Test
    public void welcomeNeedsTimesWithinTheMeetingEndingAfterStart() {
        loggedInManager();
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(day(1, 0, 0).getTime());
        // The extras are the ones the grid passes: start and end strings for tomorrow 10:00 to
        // 11:00, plus the device.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitReserveActivity.class)
                .putExtra("reserveStartTime", date + " 10:00:00").putExtra("reserveEndTime", date + " 11:00:00")
                .putExtra("deviceName", room1.name).putExtra("deviceId", room1.id);
        SubmitReserveActivity form = launch(SubmitReserveActivity.class, intent);
        ToolbarDetailBinding binding = ReflectionHelpers.getField(form, "binding");
        List<EditText> inputs = Views.find(form.getWindow().getDecorView(), EditText.class);
        inputs.get(0).setText("Visit");
        inputs.get(1).setText("Welcome, guests");
        // With welcome words given but no welcome times, the submit is refused.
        assertEquals(form.getString(R.string.msg_error_null_time), submit(form));

        binding.labelTwo.performClick();
        // 9:30 is before the 10:00 start, so it is refused.
        pickTime(form, 9, 30);
        assertEquals(form.getString(R.string.welcome_time_error), ShadowToast.getTextOfLatestToast());
        // 10:00 is accepted as the welcome start. In the end picker the same 10:00 is refused,
        // because the end must come after the start.
        pickTime(form, 10, 0);
        binding.labelThree.performClick();
        pickTime(form, 10, 0);
        assertEquals(form.getString(R.string.welcome_end_time_error), ShadowToast.getTextOfLatestToast());
        pickTime(form, 10, 15);
        // Waits until the end label shows the full date and time, 10:15 tomorrow.
        await(() -> binding.labelThree.getText().toString().equals(date + " 10:15:00"));
        assertEquals(form.getString(R.string.msg_reserve_success), submit(form));

        DeviceStore.Schedule made = state.devices().schedulesBy(user.id).get(0);
        assertEquals("Welcome, guests", made.welcomeWord);
        // The welcome times are stored as milliseconds and cast to long for the comparison.
        assertEquals(day(1, 10, 0).getTimeInMillis(), (long) made.welcomeStartTime);
        assertEquals(day(1, 10, 15).getTimeInMillis(), (long) made.welcomeEndTime);
    }
}
