/*
 * Gson fills these public fields from the JSON keys of the same name: a string id, two string
 * numbers and a boolean.
 */
package com.tellarix.memorandum.ui.my.bean;

import com.google.gson.annotations.SerializedName;

public class CszBean {

    @SerializedName("id")
    public String id;
    @SerializedName("number1")
    public String number1;
    @SerializedName("number2")
    public String number2;
    @SerializedName("aBloon")
    public boolean aBloon;
}
