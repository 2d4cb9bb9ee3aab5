/*
 * Settings screen built in code with the framework's PreferenceFragment. The activity adds the
 * fragment on first creation only. The fragment points the PreferenceManager at AppConfig's
 * preferences file, then builds two switches whose defaults come from boolean resources. The
 * switches save their own values under AppConfig's keys.
 */
package com.dorbeza.app.settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.preference.SwitchPreference;

import com.dorbeza.app.R;
import com.dorbeza.app.util.AppConfig;

import core.mvp.base.BaseActivity;

/**
 * The settings screen: the news rows as cards, and the news list in one column. Stored in the
 * preferences AppConfig reads.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Settings");
        // After a recreation the FragmentManager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // android.R.id.content is the activity's root content view, so the fragment fills the
            // whole screen.
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Must run before the switches are created and attached, so they read and write
            // AppConfig's file rather than the default one.
            getPreferenceManager().setSharedPreferencesName(AppConfig.PREFS_NAME);
            PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getActivity());
            screen.addPreference(createSwitch(AppConfig.KEY_CARD_LAYOUT, "Card layout",
                    "Show the news as cards", R.bool.card_layout_default));
            screen.addPreference(createSwitch(AppConfig.KEY_SINGLE_COLUMN, "Single column",
                    "Show the news in one column", R.bool.single_column_default));
            setPreferenceScreen(screen);
        }

        private SwitchPreference createSwitch(String key, String title, String summary, int defaultRes) {
            SwitchPreference preference = new SwitchPreference(getActivity());
            preference.setKey(key);
            preference.setTitle(title);
            preference.setSummary(summary);
            // Used only while no value is saved under the key. Once the user flips the switch, the
            // saved value wins.
            preference.setDefaultValue(getResources().getBoolean(defaultRes));
            return preference;
        }
    }
}
