/*
 * Reads the two values out of the raw map once, in the constructor. Later changes to the map are
 * not reflected in the getters.
 */
package com.tellarix.memorandum.ui.my.bean;

import java.util.Map;

/**
 * The answer of PayTask.payV2: the values under resultStatus and result. A missing key gives null.
 */
public class PayResult {
    private String resultStatus;

    private String result;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
