/*
 * Lets the user turn the ongoing notification on or off with one switch, saved under the
 * "notification" key of the "setting" preferences. Each change acts on the notification at once
 * through MainActivity's static helpers and then commits the new value.
 */
package com.beltetec.allinone.messageallinone;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

public class SettingActivity extends AppCompatActivity {
    private Switch aSwitch;

    private boolean isActive;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notify_layout);

        aSwitch = (Switch) findViewById(R.id.notifi_switch);


        SharedPreferences sharedPreferences = this.getSharedPreferences("setting", MODE_PRIVATE);
        isActive = sharedPreferences.getBoolean("notification", true);

        // The state is set before the listener is attached, so loading the saved value does not
        // trigger a show or hide.
        if (isActive) {
            aSwitch.setChecked(true);
        } else {
            aSwitch.setChecked(false);
        }

        // One editor serves every toggle. commit writes synchronously, so the next AddNotification
        // reads the new value.
        final SharedPreferences.Editor edit = sharedPreferences.edit();

        aSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    MainActivity.ShowNotification();
                    edit.putBoolean("notification", true);
                    edit.commit();
                } else {
                    MainActivity.HideNotification();
                    edit.putBoolean("notification", false);
                    edit.commit();
                }
            }
        });

    }
}
