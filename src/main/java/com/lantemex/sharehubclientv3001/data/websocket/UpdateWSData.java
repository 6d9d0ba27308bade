/*
 * Gson-mapped incoming websocket update: a layout id, a screen id and a list of users, each of
 * whom carries a colour string and a list of display entries. The two ints start at -1 and keep
 * that value when their keys are missing from the message, because the implicit no-arg constructor
 * runs before Gson fills in the keys that are present.
 */
package com.lantemex.sharehubclientv3001.data.websocket;

import com.google.gson.annotations.SerializedName;
import com.lantemex.sharehubclientv3001.common.Event;

import java.util.List;

public class UpdateWSData extends WSReceiveData implements Event {
    @SerializedName("LayoutId")
    private int layoutId = -1;
    @SerializedName("ScreenID")
    private int screenId = -1;
    @SerializedName("Users")
    private List<UserData> userData;

    public int getLayoutId() {
        return layoutId;
    }

    public int getScreenId() {
        return screenId;
    }

    public List<UserData> getUserData() {
        return userData;
    }

    public class UserData {
        @SerializedName("Id")
        private String userId;
        @SerializedName("Name")
        private String userName;
        @SerializedName("ColorStr")
        private String showColor;
        /**
         * Read from the Signals key; like the outer list, it is null when that key is absent.
         */
        @SerializedName("Signals")
        private List<DisplayInstance> displayInstances;

        public List<DisplayInstance> getDisplayInstances() {
            return displayInstances;
        }

        public String getShowColor() {
            return showColor;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public class DisplayInstance {
            @SerializedName("Index")
            private int index;
            @SerializedName("Instance")
            private String instance;
            @SerializedName("Type")
            private int mediaType;
            /**
             * Filled from the Thumbnail key and returned by isDismiss, so the JSON name and the
             * accessor name differ.
             */
            @SerializedName("Thumbnail")
            private boolean dismiss;

            public int getIndex() {
                return index;
            }

            public String getInstance() {
                return instance;
            }

            public int getMediaType() {
                return mediaType;
            }

            public boolean isDismiss() {
                return dismiss;
            }
        }
    }
}
