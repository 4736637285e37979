/*
 * Pairs one DateFormatEnum choice with a boolean select flag; both fields are public and can also
 * be reached through plain getters and setters.
 */
package com.game.bean.net;

public class DateFormat {
    public DateFormatEnum dateFormatEnum;
    public boolean select;

    public DateFormatEnum getDateFormatEnum() {
        return this.dateFormatEnum;
    }

    public boolean getSelect() {
        return this.select;
    }

    public void setDateFormatEnum(DateFormatEnum dateFormatEnum) {
        this.dateFormatEnum = dateFormatEnum;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
