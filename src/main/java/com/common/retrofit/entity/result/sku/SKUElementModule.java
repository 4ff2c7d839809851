/*
 * Pairs one value string with a selected flag. The no-argument constructor leaves value null and
 * selected false, and both setters change the instance in place.
 */
package com.common.retrofit.entity.result.sku;

public class SKUElementModule {
    private String value;
    private boolean selected;

    public SKUElementModule() {
    }

    public SKUElementModule(String value, boolean selected) {
        this.value = value;
        this.selected = selected;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
