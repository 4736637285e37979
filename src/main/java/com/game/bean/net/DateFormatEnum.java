/*
 * Lists eight date layouts, each pairing a SimpleDateFormat-style pattern in name with a numeric
 * code in value, from 1 to 8 in declaration order.
 */
package com.game.bean.net;

public enum DateFormatEnum {
    df_year_month_day_line("yyyy-MM-dd", 1),
    df_day_month_year_line("dd-MM-yyyy", 2),
    df_year_month_day_comma("yyyy,MM,dd", 3),
    df_month_day_year_comma("MM,dd,yyyy", 4),
    df_year_month_day_spot("yyyy.MM.dd", 5),
    df_day_month_year_spot("dd.MM.yyyy", 6),
    df_year_month_day_slash("yyyy/MM/dd", 7),
    df_day_month_year_slash("dd/MM/yyyy", 8);
    
    /**
     * Holds the pattern text, not the constant's identifier; the built-in name() still returns the
     * identifier.
     */
    public String name;
    public int value;

    private DateFormatEnum(String name, int value) {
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
