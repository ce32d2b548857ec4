/*
 * Carries a wallpaper's id and category name between activities as a Parcelable.
 */
package com.lorralia.model

import android.os.Parcel
import android.os.Parcelable

/** [id] is the image URL. */
data class ModelWallpaper(val id: String, val category_name: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(category_name)
    }

    override fun describeContents() = 0

    /**
     * Named CREATOR so that it compiles to the static field the framework looks up.
     */
    companion object CREATOR : Parcelable.Creator<ModelWallpaper> {
        /**
         * Reads the fields in write order; a null string read back throws.
         */
        override fun createFromParcel(source: Parcel) = ModelWallpaper(source.readString()!!, source.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<ModelWallpaper>(size)
    }
}
