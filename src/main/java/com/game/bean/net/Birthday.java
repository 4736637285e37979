/*
 * Carries one birthday entry for the add/edit screen: an id, a name, a long date value and an
 * auto-remind flag, each with a plain getter and setter; screens pass it between them as Gson
 * JSON.
 */
package com.game.bean.net;

public class Birthday {
    /**
     * Boxed, so it stays null on a new Birthday() until it is set.
     */
    public Integer id;
    public String name;
    public long birthday;
    public boolean autoRemind;

    public boolean getAutoRemind() {
        return this.autoRemind;
    }

    public long getBirthday() {
        return this.birthday;
    }

    public Integer getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setAutoRemind(boolean autoRemind) {
        this.autoRemind = autoRemind;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
