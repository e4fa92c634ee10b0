package unnamed;

/** Told when a registration or login sent by LoginAsyncTask succeeded, with the user id it gave. */
public interface LoginSuccessListener {
    void onLoginSuccess(String userId);
}
