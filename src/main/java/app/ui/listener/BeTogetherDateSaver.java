package app.ui.listener;

import android.view.View;

import app.util.SpUtils;

import com.game.ui.HomeFragment;

import java.util.Date;

public class BeTogetherDateSaver implements f.c.a.h.e_2 {

    public final HomeFragment fragment;

    @Override
    public void a(Date date, View view) {
        long altogetherDate = date.getTime();
        // commit() writes synchronously, so the value is stored before updateAltogetherText runs.
        SpUtils.getInstance().prefs.edit().putLong("beTogether", altogetherDate).commit();

        fragment.updateAltogetherText();
    }

    public BeTogetherDateSaver(HomeFragment fragment) {
        this.fragment = fragment;
    }

}
