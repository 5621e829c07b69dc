package com.game.motionelf.fragment;

import android.os.Parcel;
import android.os.Parcelable;

import com.game.motionelf.b.ChannelEntry;

/**
 * One download channel of a game (official site or a store mirror), as the download panel lists
 * it and as it travels in a Bundle under "cdn".
 */
public class CDN extends ChannelEntry implements Parcelable {

    public CDN() {
    }

    /**
     * The icon resource id is stored through setVersionCode, so for channels built here
     * getVersionCode holds the icon resource. The icon url stays unset.
     */
    public CDN(String name, int iconRes, String url) {
        setAppName(name);
        setVersionCode(iconRes);
        setDownloadUrl(url);
    }

    /**
     * Reads the fields in writeToParcel's order: name, int, icon url, then download url.
     * Reordering either side breaks every CDN passed in a Bundle.
     */
    private CDN(Parcel in) {
        setAppName(in.readString());
        setVersionCode(in.readInt());
        setIconUrl(in.readString());
        setDownloadUrl(in.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(getAppName());
        out.writeInt(getVersionCode());
        out.writeString(getIconUrl());
        out.writeString(getDownloadUrl());
    }

    public static final Parcelable.Creator<CDN> CREATOR = new Parcelable.Creator<CDN>() {
        @Override
        public CDN createFromParcel(Parcel in) {
            return new CDN(in);
        }

        @Override
        public CDN[] newArray(int size) {
            return new CDN[size];
        }
    };
}
