/*
 * Category record that Gson maps from the keys cat_id, cat_type and cat_name; the boxed Integer
 * fields stay null when a key is missing, and Serializable lets it go into a Bundle or Intent
 * extra.
 */
package com.app.driverapp.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Category implements Serializable {
    @SerializedName("cat_id")
    @Expose
    private Integer catId;
    @SerializedName("cat_type")
    @Expose
    private Integer catType;
    @SerializedName("cat_name")
    @Expose
    private String catName;

    public Integer getCatId() {
        return catId;
    }

    public Integer getCatType() {
        return catType;
    }

    public String getCatName() {
        return catName;
    }
}
