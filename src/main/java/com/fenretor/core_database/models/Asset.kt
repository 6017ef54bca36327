/*
 * Parcelable asset record filled by Gson, where the JSON key "file" lands in assetId and "full"
 * lands in file; keys missing from the JSON keep empty strings.
 */
package com.fenretor.core_database.models

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Parcelize
data class Asset(
    @SerializedName("file")
    var assetId: String = "",
    @SerializedName("full")
    var file: String = "",
    @SerializedName("name")
    var assetName: String = ""
) : Parcelable
