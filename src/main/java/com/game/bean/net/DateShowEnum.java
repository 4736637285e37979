/*
 * Two display modes, each with a text name and an integer code; DialogDateShow saves the code, not
 * the name, so changing 1 or 2 changes what already saved choices mean.
 */
package com.game.bean.net;

/**
 * How day counts are shown: as days only, or as years, months and days. The value is what the
 * "DateShowEnum" preference stores.
 */
public enum DateShowEnum {
    ds_day("day", 1),
    ds_year_month_day("year_month_day", 2);

    public String name;
    public int value;

    private DateShowEnum(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return this.name;
    }

    public int getValue() {
        return this.value;
    }
}
