/*
 * Gson target for a note list grouped by key: notepad holds NotepadDTO groups, each pairing a
 * String key with a value list of ValueDTO notes.
 */
package com.tellarix.memorandum.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotepadsBean {

    @SerializedName("notepad")
    public List<NotepadDTO> notepad;

    public static class NotepadDTO {

        @SerializedName("key")
        public String key;
        @SerializedName("value")
        public List<ValueDTO> value;

        public static class ValueDTO {

            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
            @SerializedName("content")
            public String content;
            /**
             * Within one entry, createtime2 arrives as a String while createtime is read as an
             * int.
             */
            @SerializedName("createtime2")
            public String createtime2;
            @SerializedName("createtime")
            public int createtime;
        }
    }
}
