package unnamed;

/** The signed-in user's profile (PersonalService.userInfo). */
public class UserInfo {
    public String userId;
    public String name;
    public String avatarUrl;
    public String mobile;
    public String city;
    public String address;
}
