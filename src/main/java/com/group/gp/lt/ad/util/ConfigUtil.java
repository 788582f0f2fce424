/*
 * Loads the asset file into one shared Properties on the first getString and answers every later
 * lookup from it. It opens the asset through AdManager's activity, so AdManager.init must have run
 * first.
 */
package com.group.gp.lt.ad.util;

import android.content.Context;

import com.group.gp.lt.Logger;
import com.group.gp.lt.ad.AdManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 配置: the game's config, the asset file cha.chg of key=value lines, read once.
 */
public class ConfigUtil {

    private static final String CONFIG_FILE = "cha.chg";
    private static Properties config;

    public static String getString(String key, String defaultValue) {
        return load(AdManager.getActivity()).getProperty(key, defaultValue);
    }

    /**
     * Synchronized, so two first calls on different threads cannot both create and load config.
     */
    private static synchronized Properties load(Context context) {
        if (config == null) {
            // config is assigned before the read, so when the file is missing it stays an empty
            // Properties rather than null: the load is not tried again and every getString returns
            // its default.
            config = new Properties();
            try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
                config.load(in);
            } catch (IOException e) {
                Logger.warn("[Config]" + CONFIG_FILE + " not found");
                Logger.logException(e);
            }
        }
        return config;
    }
}
