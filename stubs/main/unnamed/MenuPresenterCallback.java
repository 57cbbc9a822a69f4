/* Stand-in for appcompat's MenuPresenter.Callback. */
package unnamed;

public interface MenuPresenterCallback {
    void onMenuClosed(MenuBuilderImpl menu, boolean allMenusAreClosing);

    boolean onSubMenuOpened(MenuBuilderImpl subMenu);
}
