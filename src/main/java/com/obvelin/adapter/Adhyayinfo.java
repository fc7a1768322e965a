/*
 * Holds one row mapped by Gson from the annotated JSON keys; being Serializable, it can travel
 * inside an Intent.
 */
package com.obvelin.adapter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Adhyayinfo implements Serializable {

    @SerializedName("adhyay_id")
    public String id;

    @SerializedName("adhyay_title")
    public String name;

    @SerializedName("adhyay_info")
    public String content;

    @SerializedName("adhyay_desc")
    public String jitdesc;

}
