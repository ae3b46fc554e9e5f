package com.beltetec.allinone.messageallinone;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static RecyclerView list(MainActivity home, int id) {
        return (RecyclerView) home.findViewById(id);
    }

    @Test
    public void homeScreenListsInstalledSupportedAppsByLabel() throws Exception {
        Host.boot("com.whatsapp", "com.example.notes");
        MainActivity home = start();
        assertEquals(Arrays.asList("Whatsapp |  | 0"), Host.rows(list(home, R.id.home_main_rv_install)));
    }
}
