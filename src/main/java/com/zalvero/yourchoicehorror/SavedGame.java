package com.zalvero.yourchoicehorror;

import com.google.gson.annotations.SerializedName;

/**
 * Represents an item in the SavedGame table
 */
public class SavedGame {

    /**
     * SavedGame constructor
     */
    public SavedGame() {

    }

    /// <summary>
    /// Initializes a new SavedGame item
    /// </summary>
    public SavedGame(String uniqueName, String data, String id){
        setUniqueName(uniqueName);
        setData(data);
        setId(id);
    }

    @Override
    public String toString() {
        return getUniqueName();
    }

    /**
     * Item unique name
     */
    @SerializedName("uniqueName")
    private String mUniqueName;

    /**
     * Item text
     */
    @SerializedName("data")
    private String mData = "nothing";

    /**
     * Item Id
     */
    @SerializedName("id")
    private String mId;


    /**
     * Gets the unique name of the item
     * @return
     */
    public String getUniqueName() {
        return mUniqueName;
    }

    /**
     * Sets the unique name of the item
     * @param uniqueName
     */
    public final void setUniqueName(String uniqueName) {
        mUniqueName = uniqueName;
    }

    /**
     * Gets the data of the item
     * @return
     */
    public String getData() {
        return mData;
    }

    /**
     * Sets the data of the item
     * @param data
     */
    public final void setData(String data) {
        mData = data;
    }

    /**
     * Gets the item id
     * @return
     */
    public String getId() {
        return mId;
    }

    /**
     * Sets the item id
     * @param id
     */
    public final void setId(String id) {
        mId = id;
    }


    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SavedGame)) return false;
        String otherName = ((SavedGame) o).mUniqueName;
        return mUniqueName == null ? otherName == null : mUniqueName.equals(otherName);
    }

    @Override
    public int hashCode() {
        return mUniqueName == null ? 0 : mUniqueName.hashCode();
    }

}
