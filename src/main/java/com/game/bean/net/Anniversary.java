/*
 * Mutable data holder for one anniversary, with public fields and plain getters and setters; the
 * date is a long so that it can carry epoch milliseconds without overflow.
 */
package com.game.bean.net;

/**
 * One stored anniversary entry. The date is saved as epoch milliseconds.
 */
public class Anniversary {
    public int id;
    public String name;
    public long date;

    public long getDate() {
        return this.date;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
