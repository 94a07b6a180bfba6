/*
 * Holds shared integer codes and string keys: notification types, task statuses, screen, tab and
 * mode ids, permission and activity request codes, language codes and item types. Two nested enums
 * turn server integers into timeline event and price types, each by a linear scan of its constants
 * with a fallback constant for values that match nothing. Anything compared against these
 * constants matches by value, so changing a number or a key changes what it matches.
 */
package com.app.driverapp.utils;

/**
 * App-wide constants.
 */
public class Constant {

    /**
     * Notification type codes are not contiguous; 1 and 4 have no constant.
     */
    public static final int TYPE_NOTI_MESSAGE           = 0;
    public static final int TYPE_NOTI_ASSIGN            = 2;
    public static final int TYPE_NOTI_DISPATCH_CHANGE_STATUS            = 3;
    public static final int TYPE_NOTI_DELETED           = 5;

    /**
     * Status codes are compared as numbers, and STATUS_STARTING and STATUS_PROCESSING below both
     * equal 2, so an equality check cannot tell them apart.
     */
    public static final int STATUS_WAITE_ARRIVED  = 7;
    public static final int STATUS_STARTING  = 2;
    public static final int STATUS_CANCELED  = 6;
    public static final int STATUS_ARRIVED  = 3;
    public static final int STATUS_SUCCESS  = 4;
    public static final int STATUS_FAILED   = 5;
    public static final int ANALYTIC_TASK = 1;
    public static final int ANALYTIC_DRIVEN = 2;

    /**
     * This code, READ_EXTERNAL_PERMISSION, PERMISSIONS_CAMERA and the REQUEST_ and RESULT_ values
     * below all differ from one another, so a result callback can tell which request returned.
     */
    public static final int PERMISSION_LOCATION  = 19028;
    public static final int DEVICE_OS  = 1;
    /**
     * Any value stored under one of these string keys must be read back with the same constant.
     */
    public static final String KEY_OPEN_NOTI = "key_open_noti";
    public static final String TRACKING = "tracking";
    public static final String KEY_SCREEN        = "key_screen";
    public static final int LIST_CHAT_SCREEN  = 5;
    public static final int MAP_TASK_SCREEN  = 7;
    public static final int CHAT_MESSAGE_SCREEN  = 6;
    public static final int TASK_HISTORY_SCREEN  = 1;
    public static final String KEY_ROOM_CHAT = "key_room_chat";
    public static final String KEY_NAME_ROOM = "key_name_room";
    public static final String KEY_UNREAD  = "key_unread";
    /**
     * These codes are negative, which keeps them apart from the positive status and type codes in
     * this class.
     */
    public static final int CODE_LOGOUT  = -1002;
    public static final int CODE_LOGIN_OTHER_DEVICE= -1003;
    public static final int ADAPTER_TASK = 1;
    /**
     * The analytic tab uses -1, while the task and chat tabs use 0 and 1.
     */
    public static final int ANALYTIC_TAB = -1;
    public static final int CHAT_TAB = 1;
    public static final int TASK_TAB = 0;
    public static final int ADAPTER_TASK_HISTORY = 2;
    public static final int TASK_HISTORY_DETAIL = 3;
    public static final int TERM_SCREEN = 4;
    public static final int TASK_DETAIL = 2;
    public static final int TASK_ASSIGN = 4;
    public static final int TUTORIAL_SCREEN = 2;
    public static final int SETTING_SCREEN = 3;
    public static final int LIST_MODE = 2;
    public static final int MAP_MODE = 1;
    /**
     * Language codes run from 0 to 2, and AppDevice.getLocalLanguage always returns ENGLISH.
     */
    public static final int ENGLISH = 0;
    public static final int STATUS_ACCEPTED = 1;
    public static final int STATUS_PROCESSING = 2;
    public static final String STATUS = "status";
    public static final int VIETNAMESE = 1;
    public static final int SPANISH = 2;
    public static final String DROP_ITEM = "drop_item";
    public static final String CURRENT_LOCATION = "current_location";
    public static final String DROP_ID = "drop_id";
    public static final String DROP_IDS = "drop_ids";
    public static final String LOAD_FILE = "load_file";
    public static final int PERMISSIONS_CAMERA = 10020;
    public static final int RESULT_CAPTURE_PHOTO = 101;
    public static final int RESULT_GALLERY_PHOTO = 202;

    public static final int REQUEST_CAPTURE_PHOTO = 111;
    public static final int REQUEST_GALLERY_PHOTO = 222;
    public static final int REQUEST_MULTI_PHOTO = 223;

    public static final int REQUEST_PHONE_CALL = 207;

    /**
     *  Request permission read external data.
     */
    public static final int READ_EXTERNAL_PERMISSION = 10001;

    public static final int TYPE_ITEM_PRODUCT   = 0;
    public static final int TYPE_ITEM_REWARD    = 1;
    public static final int TYPE_ITEM_DEAL = 2;

    /**
     * Server timeline event codes; the numbering has gaps, with 1, 11, 19 to 22 and 24 to 54
     * absent.
     */
    public enum TypeOrderTimeLine {

        TYPE_EMPTY(-1),
        TYPE_DISPATCH_ASSIGN_DRIVER(2),
        TYPE_DRIVER_SIGN(3),
        TYPE_DRIVER_VERIFICATION(4),
        TYPE_DRIVER_ATTACHMENT(5),
        TYPE_DRIVER_ADD_NOTE(6),
        TYPE_DRIVER_STARTED(7),
        TYPE_DRIVER_ARRIVED(8),
        TYPE_DRIVER_SUCCESSFUL(9),
        TYPE_DRIVER_FAILED(10),
        TYPE_DISPATCH_DECLINE_VERIFICATION(12),
        TYPE_DISPATCH_REASSIGN(13),
        TYPE_DISPATCH_ADD_NOTE(14),
        TYPE_DISPATCH_STARTED(15),
        TYPE_DISPATCH_ARRIVED(16),
        TYPE_DISPATCH_SUCCESSFUL(17),
        TYPE_DISPATCH_FAILED(18),
        TYPE_DISPATCH_CANCELED(23),
        TYPE_CUSTOMER_DOCUMENTS(55);

        /**
         * This static lookup overloads the instance getter by its parameter. For example, 9 gives
         * TYPE_DRIVER_SUCCESSFUL, while 11 or any other unlisted code gives TYPE_EMPTY, as does
         * -1.
         */
        public static TypeOrderTimeLine getTypeValue(final int pValue) {
            for (TypeOrderTimeLine type : values()) {
                if (type.getTypeValue() == pValue) {
                    return type;
                }
            }
            return TYPE_EMPTY;
        }

        private int mTypeValue;

        TypeOrderTimeLine(int mTypeValue) {
            this.mTypeValue = mTypeValue;
        }

        public int getTypeValue() {
            return mTypeValue;
        }
    }

    public enum PriceType {

        GRAM(1),

        PRE_PACKAGE(2),

        OTHER(0);

        /**
         * Unlisted codes fall back to OTHER, which also owns 0, so an unknown code and 0 both give
         * OTHER; 2 gives PRE_PACKAGE.
         */
        public static PriceType getTypeValue(final int pValue) {
            for (PriceType type : values()) {
                if (type.getTypeValue() == pValue) {
                    return type;
                }
            }
            return OTHER;
        }

        private int mTypeValue;

        PriceType(int mTypeValue) {
            this.mTypeValue = mTypeValue;
        }

        public int getTypeValue() {
            return mTypeValue;
        }
    }

}
