/*
 * Makes a SKU combination Parcelable so it can travel together with its attribute list. The list
 * is written through each SKUModule's own writeToParcel and read back through SKUModule.CREATOR,
 * and number follows it in the parcel.
 */
package com.common.retrofit.entity.result.sku;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One SKU combination: one SKUModule per attribute, each holding its selectValue, and the stock
 * number for that combination.
 */
public class SelectSKUModule implements Parcelable {
    private List<SKUModule> list;
    private int number;

    public SelectSKUModule() {
    }

    protected SelectSKUModule(Parcel in) {
        // Must read list before number to match writeToParcel; reading through SKUModule.CREATOR
        // rebuilds each element as a SKUModule.
        list = in.createTypedArrayList(SKUModule.CREATOR);
        number = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(list);
        dest.writeInt(number);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SelectSKUModule> CREATOR = new Creator<SelectSKUModule>() {
        @Override
        public SelectSKUModule createFromParcel(Parcel in) {
            return new SelectSKUModule(in);
        }

        @Override
        public SelectSKUModule[] newArray(int size) {
            return new SelectSKUModule[size];
        }
    };

    public List<SKUModule> getList() {
        return list;
    }

    public void setList(List<SKUModule> list) {
        this.list = list;
    }

    public int getNumber() {
        return number;
    }

    /**
     * number is a plain int with no range check, so a negative value is stored as given.
     */
    public void setNumber(int number) {
        this.number = number;
    }
}
