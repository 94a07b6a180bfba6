/*
 * Holds one product variant from JSON, with Gson mapping each snake_case key to its field through
 * @SerializedName, and @Expose marking every field for builders that require it. Fields are boxed,
 * so a key absent from the JSON leaves the field null instead of zero, and callers unboxing a
 * getter must allow for that. Serializable lets an instance be passed whole in an Intent or
 * Bundle.
 */
package com.app.driverapp.objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActiveVariant implements Serializable {
    @SerializedName("variant_id")
    @Expose
    private Integer variantId;
    @SerializedName("variant_name")
    @Expose
    private String variantName;
    @SerializedName("variant_type")
    @Expose
    private Integer variantType;
    /**
     * A Double, so fractional quantities such as 0.5 parse without loss.
     */
    @SerializedName("variant_qty")
    @Expose
    private Double variantQty;
    @SerializedName("variant_position")
    @Expose
    private Integer variantPosition;
    @SerializedName("price_type")
    @Expose
    private Integer priceType;

    public Integer getVariantId() {
        return variantId;
    }

    public void setVariantId(Integer variantId) {
        this.variantId = variantId;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(String variantName) {
        this.variantName = variantName;
    }

    public Integer getVariantType() {
        return variantType;
    }

    public void setVariantType(Integer variantType) {
        this.variantType = variantType;
    }

    public Double getVariantQty() {
        return variantQty;
    }

    public void setVariantQty(Double variantQty) {
        this.variantQty = variantQty;
    }

    public Integer getVariantPosition() {
        return variantPosition;
    }

    public void setVariantPosition(Integer variantPosition) {
        this.variantPosition = variantPosition;
    }

    public Integer getPriceType() {
        return priceType;
    }

    public void setPriceType(Integer priceType) {
        this.priceType = priceType;
    }
}
