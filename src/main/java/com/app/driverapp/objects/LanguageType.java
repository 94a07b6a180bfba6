/*
 * Name and language code of one selectable language, filled by Gson from the name and languageCode
 * keys; each field stays null when its key is missing.
 */
package com.app.driverapp.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Entry of assets/language_code.json.
 */
public class LanguageType {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("languageCode")
    @Expose
    private String languageCode;

    public String getName() {
        return name;
    }

    public String getLanguageCode() {
        return languageCode;
    }
}
