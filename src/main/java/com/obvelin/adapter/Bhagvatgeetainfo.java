/*
 * One Gson-mapped row whose fields take the annotated JSON keys; being Serializable, it can be
 * passed inside an Intent.
 */
package com.obvelin.adapter;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Bhagvatgeetainfo implements Serializable {

    @SerializedName("geeta_id")
    public String id;

    @SerializedName("geeta_title")
    public String name;

    @SerializedName("geeta_desc")
    public String content;

}
