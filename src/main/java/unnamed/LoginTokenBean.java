package unnamed;

/** The one-key login's answer: the token the server's login takes. */
public class LoginTokenBean {
    public String token;
}
