/*
 * Parameterless request that names the api/Home/membersetting_lst endpoint and declares no fields.
 */
package com.tellarix.memorandum.ui.my.request;

import com.tellarix.requestlib.BaseRequest;

/**
 * vip 设置列表
 */

public class MembersettingLstRequest extends BaseRequest {

    @Override
    public String getUrl() {
        return "api/Home/membersetting_lst";
    }
}
