/* Stand-in for appcompat's BaseMenuPresenter. */
package unnamed;

public final class BaseMenuPresenterImpl {
    public MenuPresenterCallback callback;
    public MenuBuilderImpl menu;
}
