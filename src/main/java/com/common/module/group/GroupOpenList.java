/*
 * Wraps a list of group entries together with two int counters, people and num, and parcels them
 * in the order people, num, list. The Parcel constructor reads them back in that same order. Each
 * entry goes through GroupListScrollModule's own writeToParcel and CREATOR.
 */
package com.common.module.group;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupOpenList implements Parcelable {

    int  people;
    int  num;
    List<GroupListScrollModule> list ;

    public GroupOpenList() {
    }

    protected GroupOpenList(Parcel in) {
        people = in.readInt();
        num = in.readInt();
        // A list written as null comes back as null.
        list = in.createTypedArrayList(GroupListScrollModule.CREATOR);
    }

    public int getPeople() {
        return people;
    }

    public int getNum() {
        return num;
    }

    public List<GroupListScrollModule> getList() {
        return list;
    }

    public static final Creator<GroupOpenList> CREATOR = new Creator<GroupOpenList>() {
        @Override
        public GroupOpenList createFromParcel(Parcel in) {
            return new GroupOpenList(in);
        }

        @Override
        public GroupOpenList[] newArray(int size) {
            return new GroupOpenList[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeInt(people);
        dest.writeInt(num);
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
