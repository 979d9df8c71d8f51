/*
 * Holds a text value with two boolean flags and writes it to a Parcel as a string followed by two
 * ints.
 */
package com.elsalix.nexus.agentic.runtime.ipc

import android.os.Parcel
import android.os.Parcelable

import unnamed.RenderFrameCreator

data class RenderFrame(
    val text: String,
    val isFirst: Boolean,
    val isFinal: Boolean,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = RenderFrameCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The creator must read the fields back in this same order.
        dest.writeString(text)
        dest.writeInt(if (isFirst) 1 else 0)
        dest.writeInt(if (isFinal) 1 else 0)
    }
}
