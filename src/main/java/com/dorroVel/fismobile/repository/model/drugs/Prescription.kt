package com.dorroVel.fismobile.repository.model.drugs

import android.os.Parcel
import android.os.Parcelable

data class Prescription(val price: Double?, val days: Int, val drug: Drug?, val id: String? = null) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int): Unit = TODO()
}
