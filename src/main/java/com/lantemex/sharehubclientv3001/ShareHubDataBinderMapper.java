/*
 * Turns a layout resource id and an inflated root view into the matching ViewDataBinding object. A
 * static table maps each known layout id to a dense index from 1 to 106. getDataBinder looks up
 * that index, requires the view to carry a tag, and picks one of three bind methods by which block
 * of fifty the index falls in. Each bind method switches on the index, checks that the tag equals
 * the exact string expected for that layout, and builds the binding class; a wrong tag raises
 * IllegalArgumentException. Unknown layouts yield null, and collectDependencies supplies the base
 * adapters mapper.
 */
package com.lantemex.sharehubclientv3001;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantemex.sharehubclientv3001.binding.ActionsBinding;
import com.lantemex.sharehubclientv3001.binding.ActivityAddDeviceBinding;
import com.lantemex.sharehubclientv3001.binding.ActivityVoteJoinDetailBinding;
import com.lantemex.sharehubclientv3001.binding.BadgeBinding;
import com.lantemex.sharehubclientv3001.binding.ButtonPanelBinding;
import com.lantemex.sharehubclientv3001.binding.CardItemBinding;
import com.lantemex.sharehubclientv3001.binding.CheckItemBinding2;
import com.lantemex.sharehubclientv3001.binding.CheckItemBinding3;
import com.lantemex.sharehubclientv3001.binding.CheckableItemBinding2;
import com.lantemex.sharehubclientv3001.binding.CheckableItemBinding4;
import com.lantemex.sharehubclientv3001.binding.ClassroomFragmentBinding;
import com.lantemex.sharehubclientv3001.binding.DeviceDetailBinding;
import com.lantemex.sharehubclientv3001.binding.DeviceListBindingImpl;
import com.lantemex.sharehubclientv3001.binding.DrawerMenuBinding;
import com.lantemex.sharehubclientv3001.binding.EditContentBinding;
import com.lantemex.sharehubclientv3001.binding.EditFormBinding;
import com.lantemex.sharehubclientv3001.binding.FileItemBinding;
import com.lantemex.sharehubclientv3001.binding.FragmentMemberBinding;
import com.lantemex.sharehubclientv3001.binding.FrameRefreshBinding;
import com.lantemex.sharehubclientv3001.binding.GridScreenBinding;
import com.lantemex.sharehubclientv3001.binding.ImageControlBinding;
import com.lantemex.sharehubclientv3001.binding.ImageItemBinding;
import com.lantemex.sharehubclientv3001.binding.ImageListBinding2;
import com.lantemex.sharehubclientv3001.binding.InputFieldBinding;
import com.lantemex.sharehubclientv3001.binding.InputFieldBinding2;
import com.lantemex.sharehubclientv3001.binding.InputFormBinding;
import com.lantemex.sharehubclientv3001.binding.InteractionPanelBinding;
import com.lantemex.sharehubclientv3001.binding.InteractionPanelBinding2;
import com.lantemex.sharehubclientv3001.binding.ItemActionBinding;
import com.lantemex.sharehubclientv3001.binding.ItemActionsBinding;
import com.lantemex.sharehubclientv3001.binding.ItemAudioVideoFileFilePickerBinding;
import com.lantemex.sharehubclientv3001.binding.ItemBigScreenShootBinding;
import com.lantemex.sharehubclientv3001.binding.ItemDetailBinding2;
import com.lantemex.sharehubclientv3001.binding.ItemDetailBindingImpl;
import com.lantemex.sharehubclientv3001.binding.ItemDividerBinding;
import com.lantemex.sharehubclientv3001.binding.ItemImageBinding;
import com.lantemex.sharehubclientv3001.binding.ItemImageBinding2;
import com.lantemex.sharehubclientv3001.binding.ItemInfoBinding;
import com.lantemex.sharehubclientv3001.binding.ItemJoinInteractionBinding;
import com.lantemex.sharehubclientv3001.binding.ItemListBinding;
import com.lantemex.sharehubclientv3001.binding.ItemManualSelectPersonBinding;
import com.lantemex.sharehubclientv3001.binding.ItemMenuBinding;
import com.lantemex.sharehubclientv3001.binding.ItemNameBinding;
import com.lantemex.sharehubclientv3001.binding.ItemPageBinding;
import com.lantemex.sharehubclientv3001.binding.ItemStartLibraryDataBinding;
import com.lantemex.sharehubclientv3001.binding.ItemTaskContentBinding;
import com.lantemex.sharehubclientv3001.binding.ItemTaskTitleBinding;
import com.lantemex.sharehubclientv3001.binding.ItemTextBinding;
import com.lantemex.sharehubclientv3001.binding.ItemTitleBinding;
import com.lantemex.sharehubclientv3001.binding.LoginToolbarBinding;
import com.lantemex.sharehubclientv3001.binding.ListItemBindingImpl;
import com.lantemex.sharehubclientv3001.binding.ListPageBinding;
import com.lantemex.sharehubclientv3001.binding.MainListBinding;
import com.lantemex.sharehubclientv3001.binding.MeetingDetailBinding;
import com.lantemex.sharehubclientv3001.binding.MeetingListBinding;
import com.lantemex.sharehubclientv3001.binding.MeetingListBinding2;
import com.lantemex.sharehubclientv3001.binding.MenuLayoutBinding;
import com.lantemex.sharehubclientv3001.binding.OptionsPanelBinding;
import com.lantemex.sharehubclientv3001.binding.PageDetailBinding;
import com.lantemex.sharehubclientv3001.binding.PlanItemBinding;
import com.lantemex.sharehubclientv3001.binding.PopupControlBinding;
import com.lantemex.sharehubclientv3001.binding.PopupUserManageBinding;
import com.lantemex.sharehubclientv3001.binding.PreviewBinding;
import com.lantemex.sharehubclientv3001.binding.ProfileMenuBinding;
import com.lantemex.sharehubclientv3001.binding.ProfileSettingsBinding;
import com.lantemex.sharehubclientv3001.binding.ProgressBinding;
import com.lantemex.sharehubclientv3001.binding.ProjectionStatusBinding;
import com.lantemex.sharehubclientv3001.binding.RadioGroupBinding2;
import com.lantemex.sharehubclientv3001.binding.RadioToolbarBinding;
import com.lantemex.sharehubclientv3001.binding.RecordListBinding;
import com.lantemex.sharehubclientv3001.binding.RecyclerContainerBinding;
import com.lantemex.sharehubclientv3001.binding.RecyclerListBinding2;
import com.lantemex.sharehubclientv3001.binding.RecyclerListBinding3;
import com.lantemex.sharehubclientv3001.binding.RecyclerRefreshBinding2;
import com.lantemex.sharehubclientv3001.binding.RecyclerToolbarBinding;
import com.lantemex.sharehubclientv3001.binding.RefreshListBinding4;
import com.lantemex.sharehubclientv3001.binding.RefreshListBinding6;
import com.lantemex.sharehubclientv3001.binding.ScreenShotBinding;
import com.lantemex.sharehubclientv3001.binding.SearchListBinding;
import com.lantemex.sharehubclientv3001.binding.SearchRefreshBinding2;
import com.lantemex.sharehubclientv3001.binding.SelectionItemBinding;
import com.lantemex.sharehubclientv3001.binding.SettingItemBinding;
import com.lantemex.sharehubclientv3001.binding.SettingsBinding2;
import com.lantemex.sharehubclientv3001.binding.SettingsBinding3;
import com.lantemex.sharehubclientv3001.binding.SettingsBindingImpl;
import com.lantemex.sharehubclientv3001.binding.SettingsFormBinding;
import com.lantemex.sharehubclientv3001.binding.ShareDetailBinding;
import com.lantemex.sharehubclientv3001.binding.ShareDetailBinding2;
import com.lantemex.sharehubclientv3001.binding.ShareItemBinding;
import com.lantemex.sharehubclientv3001.binding.ShareItemBinding2;
import com.lantemex.sharehubclientv3001.binding.ShareItemBinding3;
import com.lantemex.sharehubclientv3001.binding.SimpleItemBinding;
import com.lantemex.sharehubclientv3001.binding.StatusTextBinding;
import com.lantemex.sharehubclientv3001.binding.TabListBindingImpl;
import com.lantemex.sharehubclientv3001.binding.TextInfoBinding;
import com.lantemex.sharehubclientv3001.binding.TextItemBinding2;
import com.lantemex.sharehubclientv3001.binding.TextStatusBinding;
import com.lantemex.sharehubclientv3001.binding.TitleBarBinding;
import com.lantemex.sharehubclientv3001.binding.TitleBarBinding2;
import com.lantemex.sharehubclientv3001.binding.ToolbarEditButtonBinding;
import com.lantemex.sharehubclientv3001.binding.ToolbarEditTextBinding;
import com.lantemex.sharehubclientv3001.binding.ToolbarFormBinding2;
import com.lantemex.sharehubclientv3001.binding.ToolbarListBindingImpl;
import com.lantemex.sharehubclientv3001.binding.ToolbarRefreshBinding;
import com.lantemex.sharehubclientv3001.binding.UserNameBinding;
import com.lantemex.sharehubclientv3001.binding.WebPageBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields. The only state is the static table, which is filled once in the static
 * block below and only read after that, so every instance shares it. The framework calls the two
 * getDataBinder overloads and collectDependencies. The three private bind methods are reached only
 * through the single-view overload.
 */
public class ShareHubDataBinderMapper extends DataBinderMapper {
    // layout resource id -> internal index used by the bind methods
    private static final SparseIntArray layoutIdToIndex = new SparseIntArray(106);

    static {
        // Indices start at 1, not 0, because SparseIntArray.get returns 0 for a key that was never
        // put. getDataBinder treats a value that is not above 0 as an unknown layout, so a layout
        // given index 0 here could never be bound.
        layoutIdToIndex.put(R.layout.activity_about, 1);
        // Each index written here must match exactly one case label in the bind method for its
        // block. If a layout is added with a new index but no matching case, the lookup succeeds,
        // the switch finds nothing, and the result is null.
        layoutIdToIndex.put(R.layout.activity_add_device, 2);
        // Keys are resource ids, so putting the same layout twice would keep only the later index.
        // Two layouts given the same index would both reach the same case and fail its tag check
        // for one of them.
        layoutIdToIndex.put(R.layout.activity_add_members, 3);
        layoutIdToIndex.put(R.layout.activity_appointment_detail, 4);
        layoutIdToIndex.put(R.layout.activity_bind_phone, 5);
        layoutIdToIndex.put(R.layout.activity_classroom_meeting_detail, 6);
        layoutIdToIndex.put(R.layout.activity_classroom_meeting_info, 7);
        layoutIdToIndex.put(R.layout.activity_creaet_rush_to_answer, 8);
        layoutIdToIndex.put(R.layout.activity_create_classroom, 9);
        layoutIdToIndex.put(R.layout.activity_create_select_person, 10);
        layoutIdToIndex.put(R.layout.activity_create_start_vote, 11);
        layoutIdToIndex.put(R.layout.activity_device_appointment_list, 12);
        layoutIdToIndex.put(R.layout.activity_device_manage, 13);
        layoutIdToIndex.put(R.layout.activity_device_record, 14);
        layoutIdToIndex.put(R.layout.activity_edit_personal_info, 15);
        layoutIdToIndex.put(R.layout.activity_file_picker, 16);
        layoutIdToIndex.put(R.layout.activity_folder_detail, 17);
        layoutIdToIndex.put(R.layout.activity_join_classroom, 18);
        layoutIdToIndex.put(R.layout.activity_login, 19);
        layoutIdToIndex.put(R.layout.activity_main, 20);
        layoutIdToIndex.put(R.layout.activity_manaul_select_person, 21);
        layoutIdToIndex.put(R.layout.activity_meeting_room, 22);
        layoutIdToIndex.put(R.layout.activity_open_record_share, 23);
        layoutIdToIndex.put(R.layout.activity_personal_info, 24);
        layoutIdToIndex.put(R.layout.activity_preview, 25);
        layoutIdToIndex.put(R.layout.activity_record_detail, 26);
        layoutIdToIndex.put(R.layout.activity_record_share, 27);
        layoutIdToIndex.put(R.layout.activity_reserve_meeting_room, 28);
        layoutIdToIndex.put(R.layout.activity_rush_to_answer_join_detail, 29);
        layoutIdToIndex.put(R.layout.activity_select_move_folder, 30);
        layoutIdToIndex.put(R.layout.activity_select_person_join_detail, 31);
        layoutIdToIndex.put(R.layout.activity_setting, 32);
        layoutIdToIndex.put(R.layout.activity_share, 33);
        layoutIdToIndex.put(R.layout.activity_start_library_data, 34);
        layoutIdToIndex.put(R.layout.activity_start_questionnaire_detail, 35);
        layoutIdToIndex.put(R.layout.activity_start_rush_to_answer, 36);
        layoutIdToIndex.put(R.layout.activity_start_select_person, 37);
        layoutIdToIndex.put(R.layout.activity_submit_reserve, 38);
        layoutIdToIndex.put(R.layout.activity_task_detail, 39);
        layoutIdToIndex.put(R.layout.activity_user_list, 40);
        layoutIdToIndex.put(R.layout.activity_vote_join_detail, 41);
        layoutIdToIndex.put(R.layout.activity_vote_join_list, 42);
        layoutIdToIndex.put(R.layout.activity_web_view, 43);
        // Entries are listed in alphabetical order of layout name and numbered in that order.
        // Order has no effect on lookups. It only decides which block of fifty a layout lands in,
        // so renumbering after an insertion must move the matching case labels along with it.
        layoutIdToIndex.put(R.layout.add_data, 44);
        layoutIdToIndex.put(R.layout.add_interaction, 45);
        layoutIdToIndex.put(R.layout.alert_edittext, 46);
        layoutIdToIndex.put(R.layout.fragment_big_screen_shoot, 47);
        layoutIdToIndex.put(R.layout.fragment_classroom_meeting, 48);
        layoutIdToIndex.put(R.layout.fragment_data, 49);
        // Index 50 is the last one routed to bindFirstLayoutGroup. Under integer division, (50 -
        // 1) / 50 is 0, while the next entry gives (51 - 1) / 50 = 1.
        layoutIdToIndex.put(R.layout.fragment_data_library, 50);
        // fragment_interaction opens the second block. The block is chosen purely by arithmetic on
        // the index, so indices 51 to 100 must all have their cases inside bindSecondLayoutGroup.
        layoutIdToIndex.put(R.layout.fragment_interaction, 51);
        layoutIdToIndex.put(R.layout.fragment_interaction_library, 52);
        layoutIdToIndex.put(R.layout.fragment_manage, 53);
        layoutIdToIndex.put(R.layout.fragment_member, 54);
        layoutIdToIndex.put(R.layout.fragment_record, 55);
        layoutIdToIndex.put(R.layout.fragment_share, 56);
        layoutIdToIndex.put(R.layout.fragment_start, 57);
        layoutIdToIndex.put(R.layout.fragment_task, 58);
        layoutIdToIndex.put(R.layout.fragment_task_library, 59);
        layoutIdToIndex.put(R.layout.fragment_user_list, 60);
        layoutIdToIndex.put(R.layout.fragment_verify, 61);
        layoutIdToIndex.put(R.layout.fragment_verify_user, 62);
        layoutIdToIndex.put(R.layout.item_add_members, 63);
        layoutIdToIndex.put(R.layout.item_attach, 64);
        layoutIdToIndex.put(R.layout.item_audio_video_file_file_picker, 65);
        layoutIdToIndex.put(R.layout.item_bar_chart, 66);
        layoutIdToIndex.put(R.layout.item_big_screen_shoot, 67);
        layoutIdToIndex.put(R.layout.item_choice_text, 68);
        layoutIdToIndex.put(R.layout.item_classroom_meeting, 69);
        layoutIdToIndex.put(R.layout.item_device_appointment_content, 70);
        layoutIdToIndex.put(R.layout.item_device_appointment_title, 71);
        layoutIdToIndex.put(R.layout.item_device_manage, 72);
        layoutIdToIndex.put(R.layout.item_drop_down, 73);
        layoutIdToIndex.put(R.layout.item_folder_title, 74);
        layoutIdToIndex.put(R.layout.item_image_file_picker, 75);
        layoutIdToIndex.put(R.layout.item_instance_list, 76);
        layoutIdToIndex.put(R.layout.item_interaction, 77);
        layoutIdToIndex.put(R.layout.item_join_interaction, 78);
        layoutIdToIndex.put(R.layout.item_library, 79);
        layoutIdToIndex.put(R.layout.item_manual_select_person, 80);
        layoutIdToIndex.put(R.layout.item_members, 81);
        layoutIdToIndex.put(R.layout.item_members_title, 82);
        layoutIdToIndex.put(R.layout.item_move_file, 83);
        layoutIdToIndex.put(R.layout.item_question_serial_num, 84);
        layoutIdToIndex.put(R.layout.item_record, 85);
        layoutIdToIndex.put(R.layout.item_record_detail, 86);
        layoutIdToIndex.put(R.layout.item_reserve_meeting_room_select, 87);
        layoutIdToIndex.put(R.layout.item_reserve_meeting_room_time, 88);
        layoutIdToIndex.put(R.layout.item_sign_detail_title, 89);
        layoutIdToIndex.put(R.layout.item_sign_detail_user, 90);
        layoutIdToIndex.put(R.layout.item_start_library_data, 91);
        layoutIdToIndex.put(R.layout.item_task_content, 92);
        layoutIdToIndex.put(R.layout.item_task_title, 93);
        layoutIdToIndex.put(R.layout.item_user, 94);
        layoutIdToIndex.put(R.layout.item_verify_content, 95);
        layoutIdToIndex.put(R.layout.item_verify_title, 96);
        layoutIdToIndex.put(R.layout.item_verify_user, 97);
        layoutIdToIndex.put(R.layout.item_vote_answer, 98);
        layoutIdToIndex.put(R.layout.item_vote_list, 99);
        // Index 100 still belongs to the second block, since (100 - 1) / 50 = 1. popup_add_data is
        // therefore the final case of bindSecondLayoutGroup, not the first of the third.
        layoutIdToIndex.put(R.layout.popup_add_data, 100);
        // The third block starts here: (101 - 1) / 50 = 2. The remaining six layouts are handled
        // by bindThirdLayoutGroup.
        layoutIdToIndex.put(R.layout.popup_add_data_interaction, 101);
        layoutIdToIndex.put(R.layout.popup_add_interaction, 102);
        layoutIdToIndex.put(R.layout.popup_add_photo, 103);
        layoutIdToIndex.put(R.layout.popup_control, 104);
        layoutIdToIndex.put(R.layout.popup_link_validity, 105);
        // popup_user_manage takes the highest index, 106. That equals the count of entries and the
        // initial capacity given to the SparseIntArray, so the table holds every entry without
        // growing. One more layout would only make it grow.
        layoutIdToIndex.put(R.layout.popup_user_manage, 106);
    }

    /**
     * Handles indices 1 through 50. For each, it compares the view's tag with a fixed string built
     * from the layout name. Only on an exact match does it create the binding from
     * bindingComponent and view. Any other tag throws IllegalArgumentException naming the layout
     * and echoing the received tag, so a view inflated from a different resource is rejected
     * instead of being bound to this class.
     */
    private final ViewDataBinding bindFirstLayoutGroup(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        // Each comparison puts the literal first, so equals runs on the string constant.
        // getDataBinder has already rejected a null tag before this point. A tag that is not a
        // String simply fails the match and reaches the throw.
        switch (internalId) {
            // Trace: activity_about has index 1, and (1 - 1) / 50 = 0 sends it here. If the root
            // view's tag is "layout/activity_about_0", the result is a new ItemActionBinding;
            // otherwise the exception below fires. The class constructed in each case is the only
            // link between a layout and its binding type.
            case 1:
                if ("layout/activity_about_0".equals(tag)) {
                    return new ItemActionBinding(bindingComponent, view);
                }
                // Each throw also ends its case, so no case falls through into the next one. The
                // message names the layout, so a mismatch can be traced back to the inflated
                // resource.
                throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_add_device_0".equals(tag)) {
                    return new ActivityAddDeviceBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_add_members_0".equals(tag)) {
                    return new MeetingDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_members is invalid. Received: " + tag);
            case 4:
                if ("layout/activity_appointment_detail_0".equals(tag)) {
                    return new ProfileSettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_appointment_detail is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_bind_phone_0".equals(tag)) {
                    return new EditContentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_bind_phone is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_classroom_meeting_detail_0".equals(tag)) {
                    return new RadioToolbarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_classroom_meeting_detail is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_classroom_meeting_info_0".equals(tag)) {
                    return new ItemDetailBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_classroom_meeting_info is invalid. Received: " + tag);
            case 8:
                // The tag literal uses the same spelling as the resource constant in the table,
                // creaet included. Both must change together if the layout file is renamed, or
                // every inflation of it will throw here.
                if ("layout/activity_creaet_rush_to_answer_0".equals(tag)) {
                    return new InputFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_creaet_rush_to_answer is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_create_classroom_0".equals(tag)) {
                    return new SettingsFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_create_classroom is invalid. Received: " + tag);
            case 10:
                // Matching is exact and case-sensitive. A tag for activity_create_select_person
                // that differs only in letter case, or that lacks the trailing part of the string,
                // still ends in the exception.
                if ("layout/activity_create_select_person_0".equals(tag)) {
                    return new ToolbarEditButtonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_create_select_person is invalid. Received: " + tag);
            case 11:
                if ("layout/activity_create_start_vote_0".equals(tag)) {
                    return new RadioGroupBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_create_start_vote is invalid. Received: " + tag);
            case 12:
                if ("layout/activity_device_appointment_list_0".equals(tag)) {
                    return new DeviceListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_device_appointment_list is invalid. Received: " + tag);
            case 13:
                if ("layout/activity_device_manage_0".equals(tag)) {
                    return new DeviceDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_device_manage is invalid. Received: " + tag);
            case 14:
                if ("layout/activity_device_record_0".equals(tag)) {
                    return new PreviewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_device_record is invalid. Received: " + tag);
            case 15:
                if ("layout/activity_edit_personal_info_0".equals(tag)) {
                    return new ToolbarEditTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_personal_info is invalid. Received: " + tag);
            case 16:
                if ("layout/activity_file_picker_0".equals(tag)) {
                    return new ListItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_file_picker is invalid. Received: " + tag);
            case 17:
                if ("layout/activity_folder_detail_0".equals(tag)) {
                    return new TitleBarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_folder_detail is invalid. Received: " + tag);
            case 18:
                if ("layout/activity_join_classroom_0".equals(tag)) {
                    return new TitleBarBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_join_classroom is invalid. Received: " + tag);
            case 19:
                if ("layout/activity_login_0".equals(tag)) {
                    return new EditFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            case 20:
                if ("layout/activity_main_0".equals(tag)) {
                    // Trace for index 20: activity_main gives (20 - 1) / 50 = 0. A tag of
                    // "layout/activity_main_0" yields a SettingsBindingImpl built from the same
                    // component and view passed in.
                    return new SettingsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
            case 21:
                if ("layout/activity_manaul_select_person_0".equals(tag)) {
                    return new RecyclerListBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_manaul_select_person is invalid. Received: " + tag);
            case 22:
                if ("layout/activity_meeting_room_0".equals(tag)) {
                    return new SettingsBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_meeting_room is invalid. Received: " + tag);
            case 23:
                if ("layout/activity_open_record_share_0".equals(tag)) {
                    return new ToolbarFormBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_open_record_share is invalid. Received: " + tag);
            case 24:
                if ("layout/activity_personal_info_0".equals(tag)) {
                    return new ShareItemBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_personal_info is invalid. Received: " + tag);
            case 25:
                if ("layout/activity_preview_0".equals(tag)) {
                    return new FileItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_preview is invalid. Received: " + tag);
            case 26:
                if ("layout/activity_record_detail_0".equals(tag)) {
                    return new RecyclerRefreshBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_record_detail is invalid. Received: " + tag);
            case 27:
                if ("layout/activity_record_share_0".equals(tag)) {
                    return new PageDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_record_share is invalid. Received: " + tag);
            case 28:
                if ("layout/activity_reserve_meeting_room_0".equals(tag)) {
                    return new RecyclerToolbarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_reserve_meeting_room is invalid. Received: " + tag);
            case 29:
                if ("layout/activity_rush_to_answer_join_detail_0".equals(tag)) {
                    return new ToolbarListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_rush_to_answer_join_detail is invalid. Received: " + tag);
            case 30:
                if ("layout/activity_select_move_folder_0".equals(tag)) {
                    return new ListPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_move_folder is invalid. Received: " + tag);
            case 31:
                if ("layout/activity_select_person_join_detail_0".equals(tag)) {
                    return new RecyclerContainerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_person_join_detail is invalid. Received: " + tag);
            case 32:
                if ("layout/activity_setting_0".equals(tag)) {
                    return new ProgressBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
            case 33:
                if ("layout/activity_share_0".equals(tag)) {
                    return new LoginToolbarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
            case 34:
                if ("layout/activity_start_library_data_0".equals(tag)) {
                    return new ToolbarRefreshBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_start_library_data is invalid. Received: " + tag);
            case 35:
                if ("layout/activity_start_questionnaire_detail_0".equals(tag)) {
                    return new ShareDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_start_questionnaire_detail is invalid. Received: " + tag);
            case 36:
                if ("layout/activity_start_rush_to_answer_0".equals(tag)) {
                    // The wrong-tag error is an IllegalArgumentException, while a missing tag
                    // raises a plain RuntimeException in getDataBinder. A handler catching
                    // IllegalArgumentException therefore sees only the wrong-tag case.
                    return new ItemListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_start_rush_to_answer is invalid. Received: " + tag);
            case 37:
                if ("layout/activity_start_select_person_0".equals(tag)) {
                    return new ShareDetailBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_start_select_person is invalid. Received: " + tag);
            case 38:
                if ("layout/activity_submit_reserve_0".equals(tag)) {
                    return new SettingsBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_submit_reserve is invalid. Received: " + tag);
            case 39:
                if ("layout/activity_task_detail_0".equals(tag)) {
                    return new FrameRefreshBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_task_detail is invalid. Received: " + tag);
            case 40:
                if ("layout/activity_user_list_0".equals(tag)) {
                    return new ScreenShotBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_list is invalid. Received: " + tag);
            case 41:
                if ("layout/activity_vote_join_detail_0".equals(tag)) {
                    return new ActivityVoteJoinDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_vote_join_detail is invalid. Received: " + tag);
            case 42:
                if ("layout/activity_vote_join_list_0".equals(tag)) {
                    return new TabListBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_vote_join_list is invalid. Received: " + tag);
            case 43:
                if ("layout/activity_web_view_0".equals(tag)) {
                    return new WebPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
            case 44:
                if ("layout/add_data_0".equals(tag)) {
                    return new OptionsPanelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for add_data is invalid. Received: " + tag);
            case 45:
                if ("layout/add_interaction_0".equals(tag)) {
                    return new ShareItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for add_interaction is invalid. Received: " + tag);
            case 46:
                if ("layout/alert_edittext_0".equals(tag)) {
                    return new InputFieldBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for alert_edittext is invalid. Received: " + tag);
            case 47:
                if ("layout/fragment_big_screen_shoot_0".equals(tag)) {
                    // fragment_big_screen_shoot (index 47) and item_big_screen_shoot (index 67)
                    // have similar names but sit in different blocks and construct different
                    // classes: ImageListBinding2 here, ItemBigScreenShootBinding in the second
                    // method.
                    return new ImageListBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_big_screen_shoot is invalid. Received: " + tag);
            case 48:
                if ("layout/fragment_classroom_meeting_0".equals(tag)) {
                    return new ClassroomFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_classroom_meeting is invalid. Received: " + tag);
            case 49:
                if ("layout/fragment_data_0".equals(tag)) {
                    return new SelectionItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_data is invalid. Received: " + tag);
            case 50:
                if ("layout/fragment_data_library_0".equals(tag)) {
                    // fragment_data_library, index 50, is the last case this method handles. It
                    // produces a RefreshListBinding6 when the tag matches.
                    return new RefreshListBinding6(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_data_library is invalid. Received: " + tag);
        }
        // Reached only when internalId is outside 1 to 50. getDataBinder never sends such an index
        // here, because its division routes only 1 to 50 to this method and each of those has a
        // case.
        return null;
    }

    /**
     * Uses the same tag check and construction as the first method, for indices 51 through 100.
     * internalId is still the full index, not an offset within the block, which is why its case
     * labels start at 51.
     */
    private final ViewDataBinding bindSecondLayoutGroup(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch (internalId) {
            case 51:
                // Trace: fragment_interaction is index 51, and (51 - 1) / 50 = 1, so getDataBinder
                // calls this method. A tag of "layout/fragment_interaction_0" yields a
                // MeetingListBinding2; anything else throws.
                if ("layout/fragment_interaction_0".equals(tag)) {
                    return new MeetingListBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_interaction is invalid. Received: " + tag);
            case 52:
                if ("layout/fragment_interaction_library_0".equals(tag)) {
                    return new SearchRefreshBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_interaction_library is invalid. Received: " + tag);
            case 53:
                if ("layout/fragment_manage_0".equals(tag)) {
                    return new ItemPageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_manage is invalid. Received: " + tag);
            case 54:
                if ("layout/fragment_member_0".equals(tag)) {
                    return new FragmentMemberBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_member is invalid. Received: " + tag);
            case 55:
                if ("layout/fragment_record_0".equals(tag)) {
                    return new RecordListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_record is invalid. Received: " + tag);
            case 56:
                if ("layout/fragment_share_0".equals(tag)) {
                    return new ProjectionStatusBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
            case 57:
                if ("layout/fragment_start_0".equals(tag)) {
                    return new MainListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_start is invalid. Received: " + tag);
            case 58:
                if ("layout/fragment_task_0".equals(tag)) {
                    return new SearchListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_task is invalid. Received: " + tag);
            case 59:
                if ("layout/fragment_task_library_0".equals(tag)) {
                    return new RefreshListBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_task_library is invalid. Received: " + tag);
            case 60:
                if ("layout/fragment_user_list_0".equals(tag)) {
                    return new GridScreenBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_list is invalid. Received: " + tag);
            case 61:
                if ("layout/fragment_verify_0".equals(tag)) {
                    // fragment_verify builds a MeetingListBinding, while fragment_interaction
                    // above builds MeetingListBinding2. The trailing digit selects a different
                    // class, so check the import when editing either case.
                    return new MeetingListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_verify is invalid. Received: " + tag);
            case 62:
                if ("layout/fragment_verify_user_0".equals(tag)) {
                    return new RecyclerListBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_verify_user is invalid. Received: " + tag);
            case 63:
                if ("layout/item_add_members_0".equals(tag)) {
                    return new InputFieldBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_add_members is invalid. Received: " + tag);
            case 64:
                if ("layout/item_attach_0".equals(tag)) {
                    return new ImageItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_attach is invalid. Received: " + tag);
            case 65:
                // Some cases construct a class named after their own layout, as here; most
                // construct a class with a different name. The code treats both the same, so the
                // case body is the place to read which binding a layout uses.
                if ("layout/item_audio_video_file_file_picker_0".equals(tag)) {
                    return new ItemAudioVideoFileFilePickerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_audio_video_file_file_picker is invalid. Received: " + tag);
            case 66:
                if ("layout/item_bar_chart_0".equals(tag)) {
                    return new ItemImageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_bar_chart is invalid. Received: " + tag);
            case 67:
                if ("layout/item_big_screen_shoot_0".equals(tag)) {
                    return new ItemBigScreenShootBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_big_screen_shoot is invalid. Received: " + tag);
            case 68:
                if ("layout/item_choice_text_0".equals(tag)) {
                    return new StatusTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_choice_text is invalid. Received: " + tag);
            case 69:
                if ("layout/item_classroom_meeting_0".equals(tag)) {
                    return new MenuLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_classroom_meeting is invalid. Received: " + tag);
            case 70:
                if ("layout/item_device_appointment_content_0".equals(tag)) {
                    return new TextInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_device_appointment_content is invalid. Received: " + tag);
            case 71:
                if ("layout/item_device_appointment_title_0".equals(tag)) {
                    return new ItemTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_device_appointment_title is invalid. Received: " + tag);
            case 72:
                if ("layout/item_device_manage_0".equals(tag)) {
                    return new DrawerMenuBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_device_manage is invalid. Received: " + tag);
            case 73:
                if ("layout/item_drop_down_0".equals(tag)) {
                    return new TextStatusBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_drop_down is invalid. Received: " + tag);
            case 74:
                if ("layout/item_folder_title_0".equals(tag)) {
                    return new ItemNameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_folder_title is invalid. Received: " + tag);
            case 75:
                if ("layout/item_image_file_picker_0".equals(tag)) {
                    return new CheckableItemBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_image_file_picker is invalid. Received: " + tag);
            case 76:
                if ("layout/item_instance_list_0".equals(tag)) {
                    return new ImageControlBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_instance_list is invalid. Received: " + tag);
            case 77:
                if ("layout/item_interaction_0".equals(tag)) {
                    return new CardItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_interaction is invalid. Received: " + tag);
            case 78:
                if ("layout/item_join_interaction_0".equals(tag)) {
                    return new ItemJoinInteractionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_join_interaction is invalid. Received: " + tag);
            case 79:
                if ("layout/item_library_0".equals(tag)) {
                    return new ItemMenuBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_library is invalid. Received: " + tag);
            case 80:
                if ("layout/item_manual_select_person_0".equals(tag)) {
                    return new ItemManualSelectPersonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_manual_select_person is invalid. Received: " + tag);
            case 81:
                if ("layout/item_members_0".equals(tag)) {
                    return new ProfileMenuBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_members is invalid. Received: " + tag);
            case 82:
                if ("layout/item_members_title_0".equals(tag)) {
                    return new ItemTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_members_title is invalid. Received: " + tag);
            case 83:
                if ("layout/item_move_file_0".equals(tag)) {
                    return new UserNameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_move_file is invalid. Received: " + tag);
            case 84:
                if ("layout/item_question_serial_num_0".equals(tag)) {
                    return new ItemDividerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_question_serial_num is invalid. Received: " + tag);
            case 85:
                if ("layout/item_record_0".equals(tag)) {
                    return new PlanItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_record is invalid. Received: " + tag);
            case 86:
                if ("layout/item_record_detail_0".equals(tag)) {
                    return new ItemInfoBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_record_detail is invalid. Received: " + tag);
            case 87:
                if ("layout/item_reserve_meeting_room_select_0".equals(tag)) {
                    return new ItemDetailBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_reserve_meeting_room_select is invalid. Received: " + tag);
            case 88:
                if ("layout/item_reserve_meeting_room_time_0".equals(tag)) {
                    return new TextItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_reserve_meeting_room_time is invalid. Received: " + tag);
            case 89:
                if ("layout/item_sign_detail_title_0".equals(tag)) {
                    return new BadgeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_sign_detail_title is invalid. Received: " + tag);
            case 90:
                if ("layout/item_sign_detail_user_0".equals(tag)) {
                    return new SimpleItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_sign_detail_user is invalid. Received: " + tag);
            case 91:
                if ("layout/item_start_library_data_0".equals(tag)) {
                    return new ItemStartLibraryDataBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_start_library_data is invalid. Received: " + tag);
            case 92:
                if ("layout/item_task_content_0".equals(tag)) {
                    return new ItemTaskContentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_task_content is invalid. Received: " + tag);
            case 93:
                if ("layout/item_task_title_0".equals(tag)) {
                    return new ItemTaskTitleBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_task_title is invalid. Received: " + tag);
            case 94:
                if ("layout/item_user_0".equals(tag)) {
                    return new ItemImageBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_user is invalid. Received: " + tag);
            case 95:
                if ("layout/item_verify_content_0".equals(tag)) {
                    return new CheckableItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_verify_content is invalid. Received: " + tag);
            case 96:
                if ("layout/item_verify_title_0".equals(tag)) {
                    // item_verify_title and item_verify_user, indices 96 and 97, map to
                    // CheckItemBinding2 and CheckItemBinding3 respectively. item_verify_content,
                    // index 95, uses CheckableItemBinding2.
                    return new CheckItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_verify_title is invalid. Received: " + tag);
            case 97:
                if ("layout/item_verify_user_0".equals(tag)) {
                    return new CheckItemBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_verify_user is invalid. Received: " + tag);
            case 98:
                if ("layout/item_vote_answer_0".equals(tag)) {
                    return new SettingItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_vote_answer is invalid. Received: " + tag);
            case 99:
                if ("layout/item_vote_list_0".equals(tag)) {
                    return new ShareItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_vote_list is invalid. Received: " + tag);
            case 100:
                // popup_add_data, index 100, is the last case this method handles. Its binding is
                // a ButtonPanelBinding.
                if ("layout/popup_add_data_0".equals(tag)) {
                    return new ButtonPanelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_add_data is invalid. Received: " + tag);
        }
        // As in the first method, only an index outside 51 to 100 would reach this, and
        // getDataBinder does not pass one.
        return null;
    }

    /**
     * Covers the final six indices, 101 to 106. Its block reaches 150, so new layouts numbered up
     * to 150 belong here. Index 151 would need a fourth method and a new case in getDataBinder's
     * switch.
     */
    private final ViewDataBinding bindThirdLayoutGroup(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch (internalId) {
            case 101:
                // Trace: popup_add_data_interaction has index 101, and (101 - 1) / 50 = 2 selects
                // this method. The tag "layout/popup_add_data_interaction_0" produces an
                // InteractionPanelBinding.
                if ("layout/popup_add_data_interaction_0".equals(tag)) {
                    return new InteractionPanelBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_add_data_interaction is invalid. Received: " + tag);
            case 102:
                if ("layout/popup_add_interaction_0".equals(tag)) {
                    return new InteractionPanelBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_add_interaction is invalid. Received: " + tag);
            case 103:
                if ("layout/popup_add_photo_0".equals(tag)) {
                    return new ActionsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_add_photo is invalid. Received: " + tag);
            case 104:
                if ("layout/popup_control_0".equals(tag)) {
                    return new PopupControlBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_control is invalid. Received: " + tag);
            case 105:
                if ("layout/popup_link_validity_0".equals(tag)) {
                    // popup_link_validity builds ItemActionsBinding, which differs by one letter
                    // from the ItemActionBinding used for activity_about at index 1. Both are
                    // imported, so a slip in either name still compiles.
                    return new ItemActionsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_link_validity is invalid. Received: " + tag);
            case 106:
                // popup_user_manage at 106 gives (106 - 1) / 50 = 2 by integer division. It is the
                // highest index in the table and the last case here.
                if ("layout/popup_user_manage_0".equals(tag)) {
                    return new PopupUserManageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for popup_user_manage is invalid. Received: " + tag);
        }
        // Returns null for an index from 107 to 150 that has no case. An example would be a layout
        // added to the table as 107 with no matching case below.
        return null;
    }

    /**
     * Entry point for a single inflated root view. The result is non-null only for a known layout
     * whose view tag matches. An unknown layout id returns null. A known id with a missing or
     * wrong tag throws instead of returning null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Any layoutId that was never put in the table reads back as 0 here, because of
        // SparseIntArray's default.
        int localizedLayoutId = layoutIdToIndex.get(layoutId);
        // The test is > 0 rather than != 0. All stored values lie between 1 and 106, so both would
        // act the same for this table.
        if (localizedLayoutId > 0) {
            // The tag is read only after the layout is known, so views of layouts outside the
            // table are never inspected.
            Object tag = view.getTag();
            if (tag == null) {
                // A known layout whose root view has no tag fails with a RuntimeException instead
                // of returning null. The bind methods rely on this check having been made.
                throw new RuntimeException("view must have a tag");
            }
            // each bind method handles a block of 50 layouts
            switch ((localizedLayoutId - 1) / 50) {
                // Integer division buckets the indices: 1 to 50 give 0, 51 to 100 give 1, and 101
                // to 150 give 2. For index 37 (activity_start_select_person), 36 / 50 = 0 selects
                // this call.
                case 0:
                    return bindFirstLayoutGroup(bindingComponent, view, localizedLayoutId, tag);
                // Example: index 84 (item_question_serial_num) gives 83 / 50 = 1.
                // bindSecondLayoutGroup then builds an ItemDividerBinding when the tag matches.
                case 1:
                    return bindSecondLayoutGroup(bindingComponent, view, localizedLayoutId, tag);
                // Index 104 (popup_control) gives 103 / 50 = 2 and reaches bindThirdLayoutGroup,
                // which returns a PopupControlBinding.
                case 2:
                    return bindThirdLayoutGroup(bindingComponent, view, localizedLayoutId, tag);
            }
        }
        // Reached when the layout is unknown. It would also be reached for a known layout whose
        // bucket is above 2, but with indices capped at 106 that does not occur.
        return null;
    }

    /**
     * Overload for a root made of several views. It never builds a binding. It returns null for a
     * null or empty array, an unknown layout, or a first view that has a tag. It throws only when
     * the layout is known and the first view's tag is null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The tests are ordered so that views[0] is read only after views is known to be non-null
        // and non-empty. The || chain stops at the first true test.
        if (views == null || views.length == 0 || layoutIdToIndex.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Example: a known layout such as activity_login, passed with a two-view array whose first
        // view has no tag, ends here with the same message as the single-view overload.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Lists other mappers to use alongside this one. Each call builds a new list holding a new
     * instance.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 matches the one element added.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        // The base adapters library's own mapper, referred to by its fully qualified name. It is
        // the only dependency returned, so any further mapper would have to be added to this list.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // A fresh ArrayList is returned on each call, so a caller that modifies it does not affect
        // later calls.
        return result;
    }
}
