/*
 * Holds the categories and active variants that Gson reads from the categories and active_variants
 * keys of a JSON reply, alongside the inherited code and error message.
 */
package com.app.driverapp.objects.Responses;

import com.app.driverapp.objects.ActiveVariant;
import com.app.driverapp.objects.Category;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance needs every Category and ActiveVariant in the lists to be
 * serializable as well.
 */
public class AppDataResponse extends CodeResponse implements Serializable {

    @Expose
    @SerializedName("categories")
    private List<Category> categories = null;
    @Expose
    @SerializedName("active_variants")
    private List<ActiveVariant> activeVariants = null;

    public List<Category> getCategories() {
        return categories;
    }

    public void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public List<ActiveVariant> getActiveVariants() {
        return activeVariants;
    }

    public void setActiveVariants(List<ActiveVariant> activeVariants) {
        this.activeVariants = activeVariants;
    }

}
