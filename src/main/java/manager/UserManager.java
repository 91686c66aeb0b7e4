package manager;

import android.text.TextUtils;

import com.belvarex.common.app.BCApplication;
import com.belvarex.common.db.DBUtil;
import com.belvarex.common.util.SpUtils;
import com.belvarex.skit.R;
import com.belvarex.skit.bean.ConfigModel;
import com.belvarex.skit.bean.UltraGroupModel;
import com.belvarex.skit.dao.UserModel;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.List;

/**
 * The signed-in user, the app config and the session settings. Users are kept in the local
 * user_info table; the current one has isLogin = 1.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public IWXAPI wxApi;

    private UserModel user;
    private ConfigModel config;
    private List<UltraGroupModel> ultraGroups;
    private int splashStatus;
    private int nightMode;

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The API server's base URL: the app's base_url setting. */
    public String getBaseUrl() {
        return BCApplication.getInstance().getString(R.string.base_url);
    }

    public int getSplashStatus() {
        return splashStatus;
    }

    public void setSplashStatus(int splashStatus) {
        this.splashStatus = splashStatus;
    }

    public void setNightMode(int nightMode) {
        this.nightMode = nightMode;
    }

    public boolean isLogin() {
        UserModel current = getUser();
        return current != null && current.getIsLogin() == 1 && !TextUtils.isEmpty(current.getToken());
    }

    public UserModel getUser() {
        if (user == null) {
            for (UserModel model : DBUtil.getUserService().queryAll()) {
                if (model.getIsLogin() == 1) {
                    user = model;
                }
            }
        }
        return user;
    }

    /** Makes the given user the signed-in one and stores it; any other stored user is signed out. */
    public void setUser(UserModel model) {
        for (UserModel other : DBUtil.getUserService().queryAll()) {
            if (other.getIsLogin() == 1 && other.getUserId() != model.getUserId()) {
                other.setIsLogin(0);
                DBUtil.getUserService().insertOrUpdate(other);
            }
        }
        if (TextUtils.isEmpty(model.getToken()) && user != null && user.getUserId() == model.getUserId()) {
            model.setToken(user.getToken());
        }
        model.setIsLogin(1);
        DBUtil.getUserService().insertOrUpdate(model);
        user = model;
    }

    /** Signs the current user out; the account stays in the table for switching back. */
    public void clearUser() {
        UserModel current = getUser();
        if (current != null) {
            current.setIsLogin(0);
            DBUtil.getUserService().insertOrUpdate(current);
        }
        user = null;
    }

    /** Drops the cached user so the next read comes from the table. */
    public void refresh() {
        user = null;
    }

    public long getUserId() {
        UserModel current = getUser();
        return current == null ? 0 : current.getUserId();
    }

    public String getToken() {
        UserModel current = getUser();
        return current == null ? "" : current.getToken();
    }

    public ConfigModel getConfig() {
        if (config == null) {
            String json = SpUtils.getString("app_config");
            if (!TextUtils.isEmpty(json)) {
                config = new Gson().fromJson(json, ConfigModel.class);
            }
        }
        return config;
    }

    public void setConfig(ConfigModel config) {
        this.config = config;
        SpUtils.putString("app_config", new Gson().toJson(config));
    }

    public List<UltraGroupModel> getUltraGroups() {
        return ultraGroups;
    }

    public void setUltraGroups(List<UltraGroupModel> ultraGroups) {
        this.ultraGroups = ultraGroups;
    }
}
