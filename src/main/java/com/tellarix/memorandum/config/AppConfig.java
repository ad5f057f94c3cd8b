/*
 * Holds only public static final constants: four int codes named for picking and cropping photos,
 * and string values, most of them short lowercase keys.
 */
package com.tellarix.memorandum.config;

public class AppConfig {
    /**
     * The four codes differ in value (1001, 1002, 1003, 1011), so each can be told apart where one
     * result code is compared.
     */
    public static final int SELECT_PHOTO = 1001;
    public static final int SELECT_PHOTOO = 1002;
    public static final int SELECT_PHOTO3 = 1003;
    public static final int PHOTO_CROP = 1011;
    public static final String IS_AGREE = "is_agree";
    public static final String USER_TOKEN = "user_token";
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";//微信id
    public static final String membersetting_id = "membersetting_id";
    public static final String membersetting_name = "membersetting_name";
    public static final String TOKEN = "token";
    public static final String UID = "uid";

    public static final String nickname = "nickname";
    public static final String avatar = "avatar"; //头像
    public static final String tx = "tx";
    public static final String tx1 = "tx1";

}
