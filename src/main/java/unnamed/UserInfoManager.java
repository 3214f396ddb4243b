/*
 * Keeps the logged-in user's LoginData in memory and mirrors it as JSON in PreferenceStore under
 * USER_INFO_KEY. Each getter and setter first loads the stored copy when the memory copy is null,
 * so values survive a restart. Each setter changes one field and rewrites the whole object. After
 * clearUserInfo, reads return the fields of a fresh, empty LoginData.
 */
package unnamed;

import android.text.TextUtils;

import com.quatatec.adengine.utils.GsonUtils;

public class UserInfoManager {

    public static final String USER_INFO_KEY = "user_info_key";

    /**
     * INSTANCE is created when this holder class is first initialised, and both getInstance
     * methods return that one object.
     */
    public static class InstanceHolder {
        public static UserInfoManager INSTANCE = new UserInfoManager();

        public static UserInfoManager getInstance() {
            return INSTANCE;
        }
    }

    public static UserInfoManager getInstance() {
        return UserInfoManager.InstanceHolder.getInstance();
    }

    public LoginData userInfo = null;

    /**
     * Passing null clears only the memory copy. The stored JSON is kept, so the next getter
     * reloads it.
     */
    public void setUserInfo(LoginData loginData) {
        userInfo = loginData;
        if(loginData != null) {
            saveUserInfoJson(GsonUtils.init().toJson(userInfo));
        }
    }

    public void setAvatarUrl(String url) {
        // loadUserInfo never returns null, so the field write below always has an object.
        if(userInfo == null) {
            userInfo = loadUserInfo();
        }
        userInfo.avatarUrl = url;
        setUserInfo(userInfo);
    }

    public String getAvatarUrl() {
        if(userInfo == null) {
            userInfo = loadUserInfo();
        }
        return userInfo.avatarUrl;
    }

    public void setAddress(String address) {
        if(userInfo == null) {
            userInfo = loadUserInfo();
        }
        userInfo.address = address;
        setUserInfo(userInfo);
    }

    public String getAddress() {
        if(userInfo == null) {
            userInfo = loadUserInfo();
        }
        return userInfo.address;
    }

    public void setCity(String city) {
        if(userInfo == null) {
            userInfo = loadUserInfo();
        }
        userInfo.city = city;
        setUserInfo(userInfo);
    }

    public String getCity() {
        if(userInfo == null) {
            userInfo = loadUserInfo();
        }
        return userInfo.city;
    }


    public void setMobile(String mobile) {
        if(userInfo == null) {
            userInfo = loadUserInfo();
        }
        userInfo.mobile = mobile;
        setUserInfo(userInfo);
    }

    public String getMobile() {
        if(userInfo == null) {
            userInfo = loadUserInfo();
        }
        return userInfo.mobile;
    }

    public void setName(String name) {
        if(userInfo == null) {
            userInfo = loadUserInfo();
        }
        userInfo.name = name;
        setUserInfo(userInfo);
    }

    public String getName() {
        if(userInfo == null) {
            userInfo = loadUserInfo();
        }
        return userInfo.name;
    }
    public String getToken() {
        if(userInfo == null)
            userInfo = loadUserInfo();

        return userInfo.token;
    }

    public String getUserId() {
        if(userInfo == null)
            userInfo = loadUserInfo();

        return userInfo.userId;
    }

    /**
     * Returns the parsed stored object, or a new empty LoginData when nothing is stored or the
     * JSON fails to parse. It does not assign the field itself.
     */
    public LoginData loadUserInfo() {
        String json = PreferenceStore.getInstance().getString(USER_INFO_KEY, "");
        LoginData tmp = null;
        if(!TextUtils.isEmpty(json)) {
            try {
                tmp = GsonUtils.init().fromJsonObject(json, LoginData.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return tmp != null ? tmp : new LoginData();
    }

    private void saveUserInfoJson(String json) {
        PreferenceStore.getInstance().putString(USER_INFO_KEY, json);
    }

    public void clearUserInfo(){
        // An empty string makes loadUserInfo fall back to a new LoginData on the next read.
        saveUserInfoJson("");
        userInfo = null;
    }
}
