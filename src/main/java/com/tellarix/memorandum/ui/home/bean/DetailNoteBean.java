/*
 * Gson maps a note's JSON into this Serializable object: the top-level fields hold ids, names,
 * address, point and time values, and notepad_content becomes a list of NotepadContentDTO rows.
 * Each field is bound to its JSON key by @SerializedName, so a Java field can be renamed freely,
 * but changing a key string changes what is read.
 */
package com.tellarix.memorandum.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DetailNoteBean implements Serializable {

    @SerializedName("id")
    public int id;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("uid")
    public int uid;
    @SerializedName("name")
    public String name;
    @SerializedName("address")
    public String address;
    @SerializedName("point")
    public String point;
    @SerializedName("edittime")
    public int edittime;
    @SerializedName("createtime2")
    public String createtime2;
    @SerializedName("createtime")
    public String createtime;
    @SerializedName("notepad_content")
    public List<NotepadContentDTO> notepadContent;

    public static class NotepadContentDTO implements Serializable {

        @SerializedName("id")
        public int id;
        /**
         * Declared as Object, so Gson picks the Java type from the JSON. A string stays a String,
         * an object becomes a map, an array becomes a list and a number becomes a Double.
         */
        @SerializedName("content")
        public Object content;
        @SerializedName("is_month")
        public int isMonth;
        @SerializedName("is_type")
        public int isType;
        @SerializedName("url")
        public String url;
        @SerializedName("url2")
        public String url2;
        @SerializedName("content_type")
        public String contentType;
        @SerializedName("text")
        public String text;
        @SerializedName("content2")


        public Object content2;
        @SerializedName("content3")
        public Object content3;
        @SerializedName("label")
        public List<String> label;
    }
}
