/*
 * Serializable Gson target for one note's details, with the same top-level keys as DetailNoteBean.
 * Its NotepadContentDTO rows start with url and url2 as "", with empty label, images and images2
 * lists, and with is_type at 2.
 */
package com.tellarix.memorandum.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NotepadDetailBean  implements Serializable {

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

    public static class NotepadContentDTO implements Serializable{
        /**
         * Gson uses this no-argument constructor, so the field initializers below run first and
         * any key absent from the JSON keeps its default; for example, a row with no is_type stays
         * 2.
         */
        public NotepadContentDTO() {
        }

        @SerializedName("id")
        public int id;
        @SerializedName("is_month")
        public int isMonth;
        @SerializedName("text")
        public String text;
        @SerializedName("url")
        public String url="";
        @SerializedName("url2")
        public String url2="";

        @SerializedName("label")
        public List<String> label = new ArrayList<>();
        @SerializedName("images")
        public List<String> images = new ArrayList<>();
        /**
         * images2 holds FileBean entries, whose own constructor also starts urls and urls2 as "".
         */
        @SerializedName("images2")
        public List<FileBean> images2 = new ArrayList<>();

        @SerializedName("labels")
        public String labels;

        @SerializedName("is_type")
        public int is_type=2;
    }
}
