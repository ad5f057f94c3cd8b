/*
 * Sets up the request client once when the process starts and makes the single Application object
 * reachable through a static getter. It keeps the signed-in user in SpUtils so the id survives
 * restarts. At start, initApp runs only when the AppConfig.IS_AGREE value is non-empty; otherwise
 * it waits for a later explicit call. getUid and setInfo read and write the same AppConfig.UID
 * key, and an empty string there means logged out.
 */
package com.tellarix.memorandum;

import android.app.Application;
import android.text.TextUtils;

import com.tellarix.memorandum.config.AppConfig;
import com.tellarix.memorandum.config.UrlConfig;
import com.tellarix.memorandum.ui.login.bean.UserBean;
import com.tellarix.memorandum.util.SpUtils;
import com.tellarix.requestlib.RequestManager;

/**
 * The application: sets up the request client before the first screen asks anything, and keeps
 * the logged-in user's id across starts.
 */
public class LeApplication extends Application {
    /**
     * Set in onCreate, so it is null for anything that runs before the Application has been
     * created.
     */
    private static LeApplication instance;

    public static LeApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Runs before the consent check, so the request client is set up whether or not the user
        // has agreed.
        RequestManager.init(this, UrlConfig.BASE_URL);
        if (!TextUtils.isEmpty(SpUtils.getString(AppConfig.IS_AGREE, ""))) {
            initApp();
        }
    }

    /**
     * Set-up that waits for the user's consent. The sign-in, map and pay SDKs run as stand-ins
     * here (stubs/) and need none.
     */
    public void initApp() {
    }

    /**
     * The logged-in user's id, "" when logged out.
     */
    public String getUid() {
        return SpUtils.getString(AppConfig.UID, "");
    }

    /**
     * Stores the user after login; null logs out.
     */
    public void setInfo(UserBean user) {
        // Logging out clears only the id; nickname, avatar and member setting stay stored, and
        // getUid alone decides whether a user counts as logged in.
        if (user == null) {
            SpUtils.putString(AppConfig.UID, "");
            return;
        }
        SpUtils.putString(AppConfig.UID, user.id);
        SpUtils.putString(AppConfig.nickname, user.nickname);
        SpUtils.putString(AppConfig.avatar, user.avatar);
        SpUtils.putString(AppConfig.membersetting_name, user.membersettingName);
    }
}
