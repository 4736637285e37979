/*
 * Each platform carries its numeric code as a string, so an int type code must be converted, as
 * V2AdSrc.getSdkTypeEnum does, before lookup by value.
 */
package com.valdavo.bean;

/**
 * Ad platforms with the codes the config and the state reports use.
 */
public enum SdkTypeEnum {
    GDT("1"), XD("2"), CSJ("3"), TW("4"), KS("5"), YM("6"), CS("7"), MTG("8");

    private final String value;

    SdkTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
