/*
 * Holds the server base address, a set of relative API paths, and server(), which can swap the
 * scheme and host of a full url for the value of a system property. The paths have no leading
 * slash and BASE_URL ends in '/', so joining them by plain concatenation gives exactly one slash.
 */
package com.tellarix.memorandum.config;

public class UrlConfig {
    public static final String BASE_URL = "https://notes-server.example/";

    /**
     * The one setting that points the app at other servers: the system property
     * memorandum.server (e.g. "http://127.0.0.1:8090/"). When it is set, the scheme and host of
     * url are replaced by it; unset, url stands.
     */
    public static String server(String url) {
        // The property is read on every call, so setting or clearing it changes the result of
        // later calls.
        String server = System.getProperty("memorandum.server");
        if (server == null || server.isEmpty()) {
            return url;
        }
        int host = url.indexOf("://");
        int path = host < 0 ? -1 : url.indexOf('/', host + 3);
        // path + 1 drops the url's own slash, so the property value must end in '/' to keep one
        // between host and path; a url with no slash after its host yields the property value
        // alone.
        return server + (path < 0 ? "" : url.substring(path + 1));
    }
    public static final String start = "api/Home/start";
    public static final String GET_CODE = "api/Login/get_sendsms";
    public static final String LOGIN = "api/Login/login";
    public static final String REGISTER = "api/Login/register";
    public static final String FIND_PASSWORD = "api/Login/submitpassword";
    public static final String shengyu_day_money = "api/Home/shengyu_day_money";
    public static final String is_member_end = "api/Home/is_member_end";
    public static final String membersetting_lst = "api/Home/membersetting_lst";
    public static final String zhifu = "api/Home/zhifu";
    public static final String yue_zhifu = "api/Home/yue_zhifu";
    public static final String yue_details_shoufei = "api/Home/yue_details_shoufei";
    public static final String upd_my_data = "api/Home/upd_my_data";
    public static final String my_data = "api/Home/my_data";
    public static final String app_download_ocr = "api/Home/app_download_ocr";
    public static final String notepad_lst = "api/Home/notepad_lst";

    public static final String band_mobile = "api/Login/band_mobile"; //绑定手机号
    public static final String czsetting_lst = "api/Home/czsetting_lst"; //充值套餐列表
    public static final String member_buy_order = "api/Home/member_buy_order"; //充值会员
    public static final String yue_buy_order = "api/Home/yue_buy_order"; //充值服务费
    public static final String UPLOAD = "api/Home/shanchuan"; //上传文件
    public static final String add_notepad = "api/Home/add_notepad"; //添加笔记
    public static final String notepad_details = "api/Home/notepad_details"; //笔记详情
    public static final String upd_notepad = "api/Home/upd_notepad"; //修改笔记
    public static final String add_upd_notepad_content = "api/Home/add_upd_notepad_content"; //添加修改笔记内容
    public static final String notepad_del = "api/Home/notepad_del"; //删除笔记
    public static final String add_folder = "api/Home/add_folder"; //添加文件夹
    public static final String del_folder = "api/Home/del_folder"; //删除文件夹
    public static final String upd_folder_name = "api/Home/upd_folder_name"; //修改文件夹名称
    public static final String create_zip = "api/Home/create_zip"; //压缩
    public static final String notepad_excel = "api/Home/notepad_excel"; //导出excel
    public static final String notepad_word = "api/Home/notepad_word"; //导出word
    public static final String move_notepad = "api/Home/move_notepad"; //移动笔记
    public static final String wxregister = "api/Login/wxregister"; //微信登录
    public static final String content = "api/Home/content";


}
