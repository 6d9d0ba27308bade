/*
 * Runs a meeting control screen that mirrors the thumbnails on up to two remote screens over a
 * WebSocket and lets the user close, hide, show, reorder and move them. Server update events reach
 * onGetMessage. It rebuilds the visible and hidden item lists for screen 0 or 1, then adds,
 * removes or reloads child views of the matching ControlLayout so that child index i shows item i.
 * Popup menus and drag gestures use currentScreen and selectedPosition to pick an item from those
 * lists and send a request. The local view changes only when the next update arrives. The radio
 * group decides which layout sits in the container, and so sets currentScreen.
 */
package com.lantemex.sharehubclientv3001.view.meeting;

import android.graphics.Color;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lantemex.sharehubclientv3001.R;
import com.lantemex.sharehubclientv3001.base.AppState;
import com.lantemex.sharehubclientv3001.base.BaseAppCompatActivity;
import com.lantemex.sharehubclientv3001.common.Event;
import com.lantemex.sharehubclientv3001.data.websocket.CloseRequestWSData;
import com.lantemex.sharehubclientv3001.data.websocket.HideAllWSData;
import com.lantemex.sharehubclientv3001.data.websocket.HideRequestWSData;
import com.lantemex.sharehubclientv3001.data.websocket.MoveRequestWSData;
import com.lantemex.sharehubclientv3001.data.websocket.ShowAllWSData;
import com.lantemex.sharehubclientv3001.data.websocket.ShowRequestWSData;
import com.lantemex.sharehubclientv3001.data.websocket.UpdateWSData;
import com.lantemex.sharehubclientv3001.data.websocket.UserCloseRequestWSData;
import com.lantemex.sharehubclientv3001.data.websocket.UserHideRequestWSData;
import com.lantemex.sharehubclientv3001.data.websocket.UserShowRequestWSData;
import com.lantemex.sharehubclientv3001.data.websocket.WSReceiveData;
import com.lantemex.sharehubclientv3001.data.websocket.WSSendData;
import com.lantemex.sharehubclientv3001.model.ImagePairViewModel;
import com.lantemex.sharehubclientv3001.model.ThumbnailItem;
import com.lantemex.sharehubclientv3001.util.LogUtils;
import com.lantemex.sharehubclientv3001.util.SharedPreferencesUtils;
import com.lantemex.sharehubclientv3001.view.cutsomView.ControlImageView;
import com.lantemex.sharehubclientv3001.view.cutsomView.ControlLayout;
import com.lantemex.sharehubclientv3001.websocket.WebSocketClient;
import com.lantemex.sharehubclientv3001.adapter.GroupActionListener;
import com.lantemex.sharehubclientv3001.adapter.PopupHelper;
import com.orient.me.util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity whose fields hold the state of both screens at once; handlers choose the primary or
 * secondary copy by currentScreen.
 */
public class ControlActivity2 extends BaseAppCompatActivity {

    // layout

    private ControlLayout primaryLayout;
    /**
     * Each layout is built once and kept, so its thumbnails survive while the other screen is
     * displayed.
     */
    private ControlLayout secondaryLayout;
    /**
     * Holds exactly one of the two layouts at a time; the radio group listener empties it and adds
     * the other.
     */
    private FrameLayout layoutContainer;

    /**
     * Rebuilt only by screen 0 updates; group popup callbacks index into it by the position the
     * popup reports.
     */
    private List<ImagePairViewModel> userList = new ArrayList<>();

    private AppState session = AppState.getInstance();

    /**
     * 第一个界面中的图片列表
     */
    private List<ThumbnailItem> primaryItems = new ArrayList<>();

    /**
     * 第二个界面中的图片列表
     */
    private List<ThumbnailItem> secondaryItems = new ArrayList<>();

    /**
     * 第一个界面中隐藏的图片列表
     */
    private List<ThumbnailItem> primaryHiddenItems = new ArrayList<>();

    /**
     * 第二个界面中隐藏的图片列表
     */
    private List<ThumbnailItem> secondaryHiddenItems = new ArrayList<>();


    /**
     * Its layout_menu view is the drop target watched by dragListener and lists the current
     * screen's hidden items.
     */
    private PopupWindow layoutPopup; // 会议层面菜单
    private PopupWindow itemPopup; // 媒体层面菜单
    private PopupWindow groupPopup;// 群组层面菜单

    /**
     * Number of thumbnail views in each layout after the last update; the next update compares it
     * with the new list size to decide whether to add, remove or only reload views.
     */
    private int primaryShownCount = 0;
    private int secondaryShownCount = 0;

    /**
     * 通过PopWindow的工厂来生成指定界面
     */
    PopupHelper popupHelper = new PopupHelper();

    /**
     * 记录了最后点击图片的位置
     */
    private int selectedPosition = -1;

    /**
     * 拖拽时的原始位置
     */
    private int dragSourcePosition;

    /**
     * 拖拽时是否拖拽到了目标的位置
     */
    private boolean dragOverTarget;

    /**
     * Child index of the thumbnail a drag last entered, or -1 when none; reset at the end of each
     * drag.
     */
    int dropPosition = -1;

    /**
     * 当前处于哪个界面（0或者1）
     */
    private int currentScreen = 0;

    /**
     * Set by the show-all/hide-all menu per screen and read when the layout popup opens to turn
     * editing off or on.
     */
    private boolean allHiddenScreen0 = false;
    private boolean allHiddenScreen1 = false;

    WebSocketClient webSocketClient = WebSocketClient.getInstance();

    //最外层解除监听
    private View.OnDragListener dragListener = new View.OnDragListener() {
        // Handles drags of hidden items out of the layout menu; a drop outside the menu asks the
        // server to show that item again.
        @Override
        public boolean onDrag(View v, DragEvent event) {
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    // The local state is read as an index into the current screen's hidden list
                    // and kept for ACTION_DRAG_ENDED.
                    dragSourcePosition = (int) event.getLocalState();
                    LogUtils.info("开始拖拽");

                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    LogUtils.info("拖拽的view进入监听的view时");
                    // While the drag is over the menu the flag is false; leaving the menu sets it
                    // true, so only a release outside the menu triggers a show request.
                    dragOverTarget = false;
                    LogUtils.info("释放拖拽的view");

                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    LogUtils.info("拖拽的view离开监听的view时");
                    dragOverTarget = true;

                    break;
                case DragEvent.ACTION_DRAG_ENDED: {
                    LogUtils.info("释放拖拽的view");
                    if (dragOverTarget) {
                        if (currentScreen == 0) {
                            // The requested position is the last index of the visible list, e.g.
                            // with 4 visible items it sends 3.
                            webSocketClient.send(new ShowRequestWSData("show", primaryHiddenItems.get(dragSourcePosition).getFolder(), primaryHiddenItems.get(dragSourcePosition).getName(), primaryItems.size() - 1, currentScreen));

                        } else {
                            webSocketClient.send(new ShowRequestWSData("show", secondaryHiddenItems.get(dragSourcePosition).getFolder(), secondaryHiddenItems.get(dragSourcePosition).getName(), secondaryItems.size() - 1, currentScreen));
                        }
                        // The menu closes after the request; the shown item appears once the
                        // server sends its next update.
                        if (layoutPopup != null) {
                            layoutPopup.dismiss();
                        }
                    }

                }
            }
            // Returning true for every action keeps this view receiving the rest of the drag's
            // events.
            return true;
        }
    };

    private void hideSystemUi() {
        // Sticky immersive mode hides the navigation and status bars; a swipe brings them back
        // only briefly.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                        View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_control);
        hideSystemUi();
        // Keeps the display awake for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setupViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a ControlLayout that fills the container but does not attach it; the radio group
     * listener adds it.
     */
    private void initPrimaryLayout(){
        primaryLayout = new ControlLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        primaryLayout.setLayoutParams(params);
    }

    private void initSecondaryLayout(){
        secondaryLayout = new ControlLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        secondaryLayout.setLayoutParams(params);
    }


    /**
     * Order matters here: the container and both layouts exist before the radio button is checked
     * at the end, because that check attaches a layout to the container.
     */
    private void setupViews() {
        layoutContainer = findViewById(R.id.layout_container);

        // 请求第一个画面的websocket
        webSocketClient.send(new WSSendData("updateRequest"));

        // The layout and layout type from AppState are committed to preferences under the keys
        // "layout" and "layoutType" when they are present.
        if (AppState.getInstance().getLayout() != null) {
            SharedPreferencesUtils.getInstance(ControlActivity2.this).putValueCommit("layout", (Object) AppState.getInstance().getLayout());
        }
        if (AppState.getInstance().getDeviceName() != null) {
            SharedPreferencesUtils.getInstance(ControlActivity2.this).putValueCommit("layoutType", (Object) AppState.getInstance().getDeviceName());
        }


        initPrimaryLayout();
        initSecondaryLayout();

        // Popup kind 2 is the layout menu; its selection listener shows or hides every item on the
        // current screen.
        if (layoutPopup == null) {
            layoutPopup = popupHelper.createPopup(this, 2);
            layoutPopup.getContentView().findViewById(R.id.layout_menu).setOnDragListener(dragListener);
            popupHelper.setSelectionListener(new PopupHelper.ShowHideAllListener() {
                @Override
                public void onDeselected() {
                    // Records the hidden state for this screen so the next opening of the menu can
                    // set it not editable.
                    if(currentScreen == 0) {
                        allHiddenScreen0 = true;
                    }else{
                        allHiddenScreen1 = true;
                    }
                    webSocketClient.send(new HideAllWSData(currentScreen));
                }

                @Override
                public void onSelected() {
                    if(currentScreen == 0) {
                        allHiddenScreen0 = false;
                    }else{
                        allHiddenScreen1 = false;
                    }
                    webSocketClient.send(new ShowAllWSData(currentScreen));
                }
            });

        }

        // Popup kind 0 is the item menu; its three actions close, hide or move the item at
        // selectedPosition in the current screen's visible list.
        if (itemPopup == null) {
            itemPopup = popupHelper.createPopup(this, 0);
            popupHelper.setActionListener(new PopupHelper.ItemMenuListener() {
                @Override
                public void onFirstAction() {
                    if (itemPopup != null) {
                        itemPopup.dismiss();
                    }
                    // Picks the visible list of the screen on view, so the index matches the child
                    // index stored on click.
                    List<ThumbnailItem> items = currentScreen == 0 ? primaryItems : secondaryItems;
                    webSocketClient.send(new CloseRequestWSData("close", items.get(selectedPosition).getFolder(), items.get(selectedPosition).getName()));
                }

                @Override
                public void onSecondAction() {
                    if (itemPopup != null) {
                        itemPopup.dismiss();
                    }
                    // Runs only when an item was selected, and clears the selection afterwards so
                    // a second tap sends nothing.
                    if (selectedPosition != -1) {
                        if (currentScreen == 0) {
                            webSocketClient.send(new HideRequestWSData("hide", primaryItems.get(selectedPosition).getFolder(), primaryItems.get(selectedPosition).getName()));

                        } else {
                            webSocketClient.send(new HideRequestWSData("hide", secondaryItems.get(selectedPosition).getFolder(), secondaryItems.get(selectedPosition).getName()));
                        }
                        selectedPosition = -1;
                    }
                }

                @Override
                public void onThirdAction() {
                    if (itemPopup != null) {
                        itemPopup.dismiss();
                    }
                    // Passes the other screen's number as the target: an item on screen 0 goes to
                    // screen 1, and the reverse.
                    if (selectedPosition != -1) {
                        if (currentScreen == 0) {
                            sendMoveRequest(selectedPosition, 1);

                        } else {
                            sendMoveRequest(selectedPosition, 0);

                        }
                    }
                }
            });
        }

        // Popup kind 1 is the group menu; each action takes a userList position and acts on all of
        // that user's items on the current screen.
        if (groupPopup == null) {
            groupPopup = popupHelper.createPopup(this, 1);
            popupHelper.setItemListener(new GroupActionListener() {
                @Override
                public void onFirstAction(int position) {
                    webSocketClient.send(new UserCloseRequestWSData("closeGroup", userList.get(position).getUserId(), currentScreen));
                    groupPopup.dismiss();
                }

                @Override
                public void onSecondAction(int position) {
                    groupPopup.dismiss();
                    webSocketClient.send(new UserHideRequestWSData("hideGroup", userList.get(position).getUserId(), currentScreen));
                }

                @Override
                public void onThirdAction(int position) {
                    groupPopup.dismiss();
                    webSocketClient.send(new UserShowRequestWSData("showGroup", userList.get(position).getUserId(), currentScreen));

                }
            });

        }

        // Opening the layout menu first asks for a fresh update, then sets whether the menu is
        // editable from the current screen's hide-all flag, then shows it at the end edge.
        findViewById(R.id.iv_avatar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutPopup != null) {
                    webSocketClient.send(new WSSendData("updateRequest"));
                    if (currentScreen == 0) {
                        // When everything on screen 0 was hidden through the menu, the menu is
                        // made not editable.
                        if (allHiddenScreen0) {
                            popupHelper.setEditable(false);

                        } else {
                            popupHelper.setEditable(true);
                        }
                    } else {
                        if (allHiddenScreen1) {
                            popupHelper.setEditable(false);

                        } else {
                            popupHelper.setEditable(true);
                        }

                    }

                    layoutPopup.showAtLocation(layoutContainer, Gravity.END, 0, 0);

                }
            }
        });


        // Shows the group menu at the end edge of the container.
        findViewById(R.id.iv_user).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (groupPopup != null) {
                    groupPopup.showAtLocation(layoutContainer, Gravity.END, 0, 0);

                }
            }
        });


        findViewById(R.id.img_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        RadioGroup group = findViewById(R.id.group);
        RadioButton primaryButton = findViewById(R.id.rb_primary);
        // Switching screens sets currentScreen before the layout swap; every later handler reads
        // that field to choose its lists.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_primary) {
                    currentScreen = 0;
                    layoutContainer.removeAllViews();
                    // Creates the layout again if it is missing, then adds it as the container's
                    // only child.
                    if(primaryLayout == null){
                        initPrimaryLayout();
                    }
                    layoutContainer.addView(primaryLayout);

                } else {
                    currentScreen = 1;
                    layoutContainer.removeAllViews();
                    if(secondaryLayout == null){
                        initSecondaryLayout();
                    }
                    layoutContainer.addView(secondaryLayout);

                }
            }
        });
        // The screen picker is visible only when the session is paired; otherwise the user stays
        // on screen 0.
        if (session.isPaired()) {
            group.setVisibility(View.VISIBLE);
        } else {
            group.setVisibility(View.GONE);

        }
        // Checked after the listener is set, so that listener can attach primaryLayout and set
        // screen 0.
        primaryButton.setChecked(true);

    }

    /**
     * EventBus delivers these events on the main thread, so view changes here need no extra
     * posting.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(Event event) {
        if (event instanceof UpdateWSData) {
            UpdateWSData gsonData = (UpdateWSData) event;
            // The server host and the session HTTP port go into every ThumbnailItem, from which
            // its thumbnail URL is taken.
            String host = session.getServiceInfo().getHost().getHostAddress();
            // Only screen 0 updates rebuild userList, so the group menu lists the users from the
            // last screen 0 update.
            if (gsonData.getScreenId() == 0) {
                primaryItems.clear();
                primaryHiddenItems.clear();
                userList.clear();
                for (UpdateWSData.UserData userData : gsonData.getUserData()) {
                    userList.add(new ImagePairViewModel(userData.getUserId(), Color.parseColor(userData.getShowColor()),
                            "android", userData.getUserName()));
                    for (UpdateWSData.UserData.DisplayInstance instance : userData.getDisplayInstances()) {
                        ThumbnailItem thumbnailItem = new ThumbnailItem(Color.parseColor(userData.getShowColor()),
                                instance.getMediaType(), userData.getUserId(), instance.getInstance(),
                                host, session.getHttpPort(), instance.getIndex()
                        );

                        // Dismissed instances go to the hidden list shown in the layout menu; the
                        // others are drawn as thumbnails.
                        if(instance.isDismiss()){
                            primaryHiddenItems.add(thumbnailItem);
                        }else {
                            primaryItems.add(thumbnailItem);
                        }

                    }
                }

                popupHelper.setFileItems(userList);
                // Hidden items reach the menu only when this update is for the screen on view, so
                // the menu lists that screen's hidden items.
                if(currentScreen == 0) {
                    Collections.sort(primaryHiddenItems);
                    popupHelper.setImageItems(primaryHiddenItems);
                }
                // Sorting before the view update keeps child order matched to list order, which
                // taps and drags use as indexes.
                Collections.sort(primaryItems);
                // Growth case, e.g. 2 views shown and 5 items now: the loop runs i = 3 to 5,
                // appends views for items 2, 3 and 4, then reloads children 0 and 1.
                if (primaryItems.size() > primaryShownCount) {
                    for (int i = primaryShownCount + 1; i <= primaryItems.size(); i++) {
                        addImageView(gsonData.getScreenId(), primaryItems.get(i - 1));
                    }

                    for (int i = 0; i < primaryShownCount; i++) {
                        ControlImageView image = (ControlImageView)primaryLayout.getChildAt(i);
                        image.loadImage(primaryItems.get(i).getThumbnailUrl(), primaryItems.get(i).getId());
                    }

                } else {
                    // Shrink case, e.g. 5 views shown and 3 items now: the last child is removed
                    // twice (i = 3, 4), then the remaining 3 are reloaded.
                    if (primaryItems.size() < primaryShownCount) {
                        for (int i = primaryItems.size(); i < primaryShownCount; i++) {
                            primaryLayout.removeViewAt(primaryLayout.getChildCount()-1);
                        }

                        for (int i = 0; i < primaryLayout.getChildCount(); i++) {
                            ControlImageView image = (ControlImageView)primaryLayout.getChildAt(i);
                            image.loadImage(primaryItems.get(i).getThumbnailUrl(), primaryItems.get(i).getId());
                        }
                        
                    } else {
                        // Same count: each existing view just loads the new URL and id of its
                        // item.
                        for (int i = 0; i < primaryShownCount; i++) {
                            ControlImageView image = (ControlImageView)primaryLayout.getChildAt(i);
                            String updateUrl = primaryItems.get(i).getThumbnailUrl();
                            LogUtils.info("currentScreen:" + currentScreen + " updateUrl:" + updateUrl);
                            image.loadImage(updateUrl, primaryItems.get(i).getId());
                        }
                    }
                }
                // Stored so the next update can compare against the number of views now in the
                // layout.
                primaryShownCount = primaryItems.size();

            } else {
                // Screen 1 updates leave userList and the group menu unchanged.
                secondaryItems.clear();
                secondaryHiddenItems.clear();
                for (UpdateWSData.UserData userData : gsonData.getUserData()) {
                    for (UpdateWSData.UserData.DisplayInstance instance : userData.getDisplayInstances()) {
                        ThumbnailItem thumbnailItem = new ThumbnailItem(Color.parseColor(userData.getShowColor()),
                                instance.getMediaType(), userData.getUserId(), instance.getInstance(),
                                host, session.getHttpPort(), instance.getIndex()
                        );
                        if(instance.isDismiss()){
                            secondaryHiddenItems.add(thumbnailItem);
                        }else {
                            secondaryItems.add(thumbnailItem);
                        }
                    }
                }

                if(currentScreen == 1) {
                    Collections.sort(secondaryHiddenItems);
                    popupHelper.setImageItems(secondaryHiddenItems);
                }
                Collections.sort(secondaryItems);
                // Same add, remove or reload steps as screen 0, applied to secondaryLayout and its
                // count.
                if (secondaryItems.size() > secondaryShownCount) {
                    for (int i = secondaryShownCount + 1; i <= secondaryItems.size(); i++) {
                        addImageView(gsonData.getScreenId(), secondaryItems.get(i - 1));
                    }

                    for (int i = 0; i < secondaryShownCount; i++) {
                        ControlImageView image = (ControlImageView)secondaryLayout.getChildAt(i);
                        image.loadImage(secondaryItems.get(i).getThumbnailUrl(), secondaryItems.get(i).getId());
                    }
                } else if (secondaryItems.size() < secondaryShownCount) {
                        for (int i = secondaryItems.size(); i < secondaryShownCount; i++) {
                           secondaryLayout.removeViewAt(secondaryLayout.getChildCount()-1);
                        }
                        for (int i = 0; i < secondaryLayout.getChildCount(); i++) {
                            ControlImageView image = (ControlImageView)secondaryLayout.getChildAt(i);
                            image.loadImage(secondaryItems.get(i).getThumbnailUrl(), secondaryItems.get(i).getId());
                        }


                } else {
                        for (int i = 0; i < secondaryShownCount; i++) {
                            ControlImageView image = (ControlImageView)secondaryLayout.getChildAt(i);
                            String updateUrl = secondaryItems.get(i).getThumbnailUrl();
                            LogUtils.info("currentScreen:" + currentScreen + " updateUrl:" + updateUrl);
                            image.loadImage(updateUrl, secondaryItems.get(i).getId());
                        }

                    }

                // Stored so the next screen 1 update can compare against the views now shown.
                secondaryShownCount = secondaryItems.size();
            }




        } else if (event instanceof WSReceiveData) {
            WSReceiveData wsReceiveData = (WSReceiveData) event;
            // A closeMeeting action from the server closes this screen.
            if (wsReceiveData.getAction().equals("closeMeeting")) {
                finish();
            }
        }
    }

    /**
     * 向服务器发送move请求，当currentScreen为第一个界面时，currentScreen为1；反之为0
     */
    private void sendMoveRequest(int position, int currentScreen) {
        if (currentScreen == 1) {
            webSocketClient.send(new MoveRequestWSData("move", primaryItems.get(position).getFolder(), primaryItems.get(position).getName(), "", "", currentScreen));

        } else {
            webSocketClient.send(new MoveRequestWSData("move", secondaryItems.get(position).getFolder(), secondaryItems.get(position).getName(), "", "", currentScreen));

        }
    }

    /**
     * Creates one thumbnail view with 10dp margins, wires tap, long press and drag handlers, and
     * appends it to the layout of screenId, so child order follows call order.
     */
    private void addImageView(int screenId, ThumbnailItem item) {
        String url = item.getThumbnailUrl();
        LogUtils.info("currentScreen:" + currentScreen + " controlUrl:" + url);
        ControlImageView imageView = new ControlImageView(url, item.getId(), this);

        ControlLayout.LayoutParams controlParams = new ControlLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // Each thumbnail gets a 10dp margin on every side.
        controlParams.leftMargin = DensityUtil.dp2px(10.0F);
        controlParams.rightMargin = DensityUtil.dp2px(10.0F);
        controlParams.topMargin = DensityUtil.dp2px(10.0F);
        controlParams.bottomMargin = DensityUtil.dp2px(10.0F);

        imageView.setLayoutParams(controlParams);

        imageView.setOnClick(new ControlImageView.ClickListener() {
            @Override
            public void onClick(View view) {
                if (currentScreen == 0) {
                    // The index is looked up on each tap, not captured at creation, so it stays
                    // right after views are removed.
                    selectedPosition = primaryLayout.findChildIndex(view);

                } else {
                    selectedPosition = secondaryLayout.findChildIndex(view);

                }
                LogUtils.info("itemPosition:" + selectedPosition);
                if (itemPopup != null) {
                    // A tap while the item menu is open only closes it; otherwise the menu opens
                    // in the current screen's mode.
                    if (itemPopup.isShowing()) {
                        itemPopup.dismiss();

                    } else {
                        popupHelper.setMode(currentScreen);
                        itemPopup.showAtLocation(layoutContainer, Gravity.END, 0, 0);

                    }

                }

            }
        });

        imageView.setOnLongClick(new ControlImageView.LongClickListener() {
            @Override
            public void onLongClick(View v) {
                // The dragged view itself is the local state, so every thumbnail's drag listener
                // can tell the source from the others.
                v.startDrag(null, new View.DragShadowBuilder(v), v, 0);
            }
        });


        imageView.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_STARTED: {
                        // Only the source thumbnail hides itself while it is being dragged.
                        if(event.getLocalState() == v) {
                            v.setVisibility(View.INVISIBLE);
                        }
                        break;
                    }

                    case DragEvent.ACTION_DRAG_ENTERED:
                        // Entering any other thumbnail records its index as the drop target; the
                        // last one entered wins.
                        if(event.getLocalState() != v) {
                            if(currentScreen == 0){
                                dropPosition = primaryLayout.findChildIndex(v);
                            }else{
                                dropPosition = secondaryLayout.findChildIndex(v);
                            }
                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENDED: {
                        // Only the source view acts on drag end, so exactly one move request goes
                        // out per drag; it then shows itself again and clears the drop target.
                        if(event.getLocalState() == v){
                            if(currentScreen == 0) {
                                sendMoveData(primaryLayout.findChildIndex((View) event.getLocalState()), dropPosition);
                            }else{
                                sendMoveData(secondaryLayout.findChildIndex((View) event.getLocalState()), dropPosition);
                            }
                            v.setVisibility(View.VISIBLE);
                            dropPosition = -1;
                        }
                        break;
                    }

                }
                return true;
            }
        });
        if (screenId == 0) {
            primaryLayout.addView(imageView);
        } else {
            secondaryLayout.addView(imageView);
        }
    }

    /**
     * ①sourcePosition ！=  -1; ②targetPosition != -1
     * 满足以上两个条件就发送数据
     */
    private void sendMoveData(int sourcePosition, int targetPosition) {
        LogUtils.info("sendMoveData: fromPosition:" + sourcePosition + " toPosition: " + targetPosition);
        if (sourcePosition != -1 && targetPosition != -1) {
            if(currentScreen == 0) {
                webSocketClient.send(new MoveRequestWSData("move", primaryItems.get(sourcePosition).getFolder(),
                        primaryItems.get(sourcePosition).getName(), primaryItems.get(targetPosition).getFolder(),
                        primaryItems.get(targetPosition).getName(), currentScreen));
            }else{
                webSocketClient.send(new MoveRequestWSData("move", secondaryItems.get(sourcePosition).getFolder(),
                        secondaryItems.get(sourcePosition).getName(), secondaryItems.get(targetPosition).getFolder(),
                        secondaryItems.get(targetPosition).getName(), currentScreen));
            }
        }
    }


}
