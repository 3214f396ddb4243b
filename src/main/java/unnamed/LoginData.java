package unnamed;

/** The signed-in user as the login requests return it; UserInfoManager keeps it. */
public class LoginData {
    public String userId;
    public String token;
    public String name;
    public String avatarUrl;
    public String mobile;
    public String city;
    public String address;
}
