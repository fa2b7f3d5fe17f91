/*
 * Holds a minimum version name with enable and force flags, and lets it travel inside an Android
 * Parcel. writeToParcel writes the string and then the two flags, and CREATOR reads them back in
 * that same order, so the two sides must change together.
 */
package au.com.evvilin.parki.unisa.domain.model

import android.os.Parcel
import android.os.Parcelable

open class VersionCheck(
        var minVersionName: String,
        var enable: Boolean,
        var force: Boolean): Model, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VersionCheck> = object : Parcelable.Creator<VersionCheck> {
            override fun createFromParcel(source: Parcel): VersionCheck {
                return VersionCheck(
                        minVersionName = source.readString()!!,
                        enable = source.readInt() != 0,
                        force = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<VersionCheck?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(minVersionName)
        // Booleans are written as 1 or 0, and any nonzero int reads back as true.
        dest.writeInt(if (enable) 1 else 0)
        dest.writeInt(if (force) 1 else 0)
    }

}
