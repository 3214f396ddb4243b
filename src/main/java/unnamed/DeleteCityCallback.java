package unnamed;

/** Answer of the delete-default-city dialog. */
public interface DeleteCityCallback {
    void clickConfirm();

    void clickCancel();
}
