/* Stand-in for androidx.lifecycle's ViewModelProviderImpl: the stored view model under key, or a new
 * one from the factory. */
package unnamed;

public final class ViewModelProviderCore {
    private final ViewModelStore store;
    private final ViewModelFactory factory;
    private final ExtrasProvider extras;

    public ViewModelProviderCore(ViewModelStore store, ViewModelFactory factory, ExtrasProvider extras) {
        this.store = store;
        this.factory = factory;
        this.extras = extras;
    }

    public final ViewModelBase getViewModel(KClassRef modelClass, String key) {
        ViewModelBase viewModel = store.get(key);
        if (modelClass.javaClass.isInstance(viewModel)) {
            return viewModel;
        }
        viewModel = factory.create(modelClass, extras);
        store.put(key, viewModel);
        return viewModel;
    }
}
