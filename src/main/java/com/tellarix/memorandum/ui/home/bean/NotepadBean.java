/*
 * Gson target for a notepad listing reply that holds two lists: folder, a tree of folders, and
 * notepad, a flat list of top-level NotepadDTO entries. Each FolderDTO holds a two_folder list of
 * TwoFolderDTO, and each of those holds a three_folder list of ThreeFolderDTO, so the tree has
 * three nesting levels. Every level carries its own level and pid ints. A FolderDTO also lists its
 * own notes in notepad.
 */
package com.tellarix.memorandum.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotepadBean {

    @SerializedName("folder")
    public List<FolderDTO> folder;
    @SerializedName("notepad")
    public List<NotepadDTO> notepad;

    public static class FolderDTO {

        /**
         * FolderDTO.id is a String, while TwoFolderDTO and ThreeFolderDTO read id as an int. Gson
         * turns a JSON number 7 into "7" here, but an int id given a non-numeric string fails
         * parsing.
         */
        @SerializedName("id")
        public String id;
        @SerializedName("level")
        public int level;
        @SerializedName("uid")
        public int uid;
        @SerializedName("name")
        public String name;
        @SerializedName("pid")
        public int pid;
        @SerializedName("createtime")
        public int createtime;
        @SerializedName("num")
        public int num;
        @SerializedName("gx")
        public boolean gx;
        @SerializedName("xs")
        public int xs;
        @SerializedName("is_add")
        public boolean is_add;
        @SerializedName("two_folder")
        public List<TwoFolderDTO> twoFolder;
        /**
         * The qualified NotepadBean.NotepadDTO selects the top-level class, whose id is a String.
         * A plain NotepadDTO written here would resolve to the nested FolderDTO.NotepadDTO, whose
         * id is an int.
         */
        @SerializedName("notepad")
        public List<NotepadBean.NotepadDTO> notepad;

        public static class TwoFolderDTO {

            @SerializedName("id")
            public int id;
            @SerializedName("level")
            public int level;
            @SerializedName("uid")
            public int uid;
            @SerializedName("name")
            public String name;
            @SerializedName("pid")
            public int pid;
            @SerializedName("createtime")
            public int createtime;
            @SerializedName("num")
            public int num;
            @SerializedName("three_folder")
            public List<ThreeFolderDTO> threeFolder;

            public static class ThreeFolderDTO {

                @SerializedName("id")
                public int id;
                @SerializedName("level")
                public int level;
                @SerializedName("uid")
                public int uid;
                @SerializedName("name")
                public String name;
                @SerializedName("pid")
                public int pid;
                @SerializedName("createtime")
                public int createtime;
                @SerializedName("num")
                public int num;
            }
        }

        /**
         * Has the same keys as the top-level NotepadDTO, except that id is an int.
         */
        public static class NotepadDTO {

            @SerializedName("id")
            public int id;
            @SerializedName("name")
            public String name;
            @SerializedName("content")
            public String content;
            @SerializedName("xs")
            public int xs;
            @SerializedName("createtime")
            public String createtime;
            @SerializedName("is_add")
            public boolean is_add;
        }
    }

    public static class NotepadDTO {
        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("content")
        public String content;
        @SerializedName("xs")
        public int xs;
        @SerializedName("createtime")
        public String createtime;
        @SerializedName("is_add")
        public boolean is_add;
    }
}
