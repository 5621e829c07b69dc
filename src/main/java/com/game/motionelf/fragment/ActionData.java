package com.game.motionelf.fragment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An action a promotion entry asks for, passed in a Bundle under "action": type says what to
 * do, value what to do it with (a game id, a category, a web address).
 */
public class ActionData implements Parcelable {
    public int type = 0;
    public String value = "";

    public ActionData() {
    }

    public ActionData(int type, String value) {
        this.type = type;
        this.value = value;
    }

    /**
     * Reads the fields in the order writeToParcel writes them, the int type first and then the
     * string value. Changing one order without the other shifts every field that follows.
     */
    private ActionData(Parcel in) {
        this.type = in.readInt();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Keep this order in step with the Parcel constructor.
        out.writeInt(this.type);
        out.writeString(this.value);
    }

    public static final Parcelable.Creator<ActionData> CREATOR = new Parcelable.Creator<ActionData>() {
        @Override
        public ActionData createFromParcel(Parcel in) {
            return new ActionData(in);
        }

        @Override
        public ActionData[] newArray(int size) {
            return new ActionData[size];
        }
    };
}
