/*
 * Holds a selected file's id, name, MIME type, URI, files string and size; it is shown in lists by
 * name and passed between components as a Parcelable.
 */
package com.tellarix.memorandum.util.filesel;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.tellarix.requestlib.PostFileInfo;

public class SelFileInfo implements IGetViewData, Parcelable {
    public String id;
    public String name;
    public String mimeType;
    public Uri uri;
    public String files;
    public long size;

    public SelFileInfo() {
    }

    @Override
    public String getViewText() {
        return this.name;
    }

    /**
     * Delegates to FileSelHelper and returns a PostFileInfo, not a SelFileInfo.
     */
    public static PostFileInfo formUri(Context context, Uri uri){
        return FileSelHelper.getSelFileByUri(context,uri);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly; a new field goes at the same
        // position in both.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.mimeType);
        dest.writeParcelable(this.uri, flags);
        dest.writeString(this.files);
        dest.writeLong(this.size);
    }

    protected SelFileInfo(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.mimeType = in.readString();
        // Uri's class loader is passed so its Parcelable creator can be resolved.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.files = in.readString();
        this.size = in.readLong();
    }

    public static final Creator<SelFileInfo> CREATOR = new Creator<SelFileInfo>() {
        @Override
        public SelFileInfo createFromParcel(Parcel source) {
            return new SelFileInfo(source);
        }

        @Override
        public SelFileInfo[] newArray(int size) {
            return new SelFileInfo[size];
        }
    };
}
